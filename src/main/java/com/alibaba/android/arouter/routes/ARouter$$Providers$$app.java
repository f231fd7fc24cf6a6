package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.solbetro.develop.app.match.service.MessageServiceImpl;

import java.util.Map;

/**
 * ARouter's providers table of this app (written by hand in the form arouter-compiler gives): service interface to its
 * provider, for navigation(Class).
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("me.jessyan.armscomponent.commonservice.message.service.MessageService", RouteMeta.build(RouteType.PROVIDER, MessageServiceImpl.class, "/message/service/MessageInfoService", "message", null, -1, -2147483648));
  }
}
