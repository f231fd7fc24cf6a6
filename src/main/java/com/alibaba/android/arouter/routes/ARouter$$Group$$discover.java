/*
 * Fills the route map ARouter passes in with the five /discover paths, two fragments and three
 * activities. ARouter loads this table only when a path whose first segment is discover is first
 * used, and finds the class through the group name in the root table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dortavan.imeet.discover.mvp.ui.fragment.DiscoverFragment;import com.dortavan.imeet.discover.mvp.ui.fragment.FriendsCircleFragment;import com.dortavan.imeet.discover.mvp.ui.activity.AddDiscoverActivity;
import com.dortavan.imeet.discover.mvp.ui.activity.ProfileHomePageActivity;
import com.dortavan.imeet.discover.mvp.ui.activity.FriendsCircleDetailActivity;
import java.util.Map;

/**
 * ARouter's table of group "discover" (written by hand in the form arouter-compiler gives).
 */
public class ARouter$$Group$$discover implements IRouteGroup {
  /**
   * Each put uses the same string as the map key and as the path argument, and a repeated key
   * would replace the earlier entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Navigating a FRAGMENT route returns a new instance of the class instead of starting a
    // screen. MainActivity's first tab uses this path.
    atlas.put("/discover/DiscoverFragment", RouteMeta.build(RouteType.FRAGMENT, DiscoverFragment.class, "/discover/DiscoverFragment", "discover", null, -1, -2147483648));
    atlas.put("/discover/FriendsCircleFragment", RouteMeta.build(RouteType.FRAGMENT, FriendsCircleFragment.class, "/discover/FriendsCircleFragment", "discover", null, -1, -2147483648));
    // The path's last segment differs from the class name, so callers must use the path exactly as
    // written here.
    atlas.put("/discover/DiscoverAddActivity", RouteMeta.build(RouteType.ACTIVITY, AddDiscoverActivity.class, "/discover/DiscoverAddActivity", "discover", null, -1, -2147483648));
    atlas.put("/discover/ProfileHomePageActivity", RouteMeta.build(RouteType.ACTIVITY, ProfileHomePageActivity.class, "/discover/ProfileHomePageActivity", "discover", null, -1, -2147483648));
    atlas.put("/discover/FriendsCircleDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FriendsCircleDetailActivity.class, "/discover/FriendsCircleDetailActivity", "discover", null, -1, -2147483648));
  }
}
