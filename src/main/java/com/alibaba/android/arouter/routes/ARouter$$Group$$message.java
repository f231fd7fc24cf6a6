package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solbetro.develop.app.match.service.MessageServiceImpl;

import java.util.Map;

/**
 * ARouter's table of group "message" (written by hand in the form arouter-compiler gives).
 */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/service/MessageInfoService", RouteMeta.build(RouteType.PROVIDER, MessageServiceImpl.class, "/message/service/MessageInfoService", "message", null, -1, -2147483648));
  }
}
