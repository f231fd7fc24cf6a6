package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dortavan.imeet.mine.mvp.ui.activity.ToUserActivity;

import java.util.Map;

/**
 * ARouter's table of group "mine" (written by hand in the form arouter-compiler gives).
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/ToUserActivity", RouteMeta.build(RouteType.ACTIVITY, ToUserActivity.class, "/mine/ToUserActivity", "mine", null, -1, -2147483648));
  }
}
