/*
 * Registers the two /message routes: a provider path for MessageServiceImpl and the fragment shown
 * as the messages tab.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solbetro.develop.app.match.service.MessageServiceImpl;
import com.solbetro.develop.app.match.ui.main.chat.ConversationFragment;

import java.util.Map;

/**
 * ARouter's table of group "message" (written by hand in the form arouter-compiler gives).
 */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same path and class also appear in the providers table under the service interface's
    // name, so ARouter can find the provider by path or by type.
    atlas.put("/message/service/MessageInfoService", RouteMeta.build(RouteType.PROVIDER, MessageServiceImpl.class, "/message/service/MessageInfoService", "message", null, -1, -2147483648));
    // The path names MessageFragment while the class is ConversationFragment. MainActivity's
    // second tab uses this path.
    atlas.put("/message/MessageFragment", RouteMeta.build(RouteType.FRAGMENT, ConversationFragment.class, "/message/MessageFragment", "message", null, -1, -2147483648));
  }
}
