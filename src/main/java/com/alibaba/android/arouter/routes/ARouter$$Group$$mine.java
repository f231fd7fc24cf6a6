/*
 * Registers the twenty-two /mine routes into the map ARouter passes in. All are activities except
 * MallFragment and MineFragment, which MainActivity shows as its third and fourth tabs. ARouter
 * loads this table when a path whose first segment is mine is first used, and the root table maps
 * that group name to this class. Every entry follows one pattern: the key equals the path
 * argument, the group is "mine", there are no parameter types, the priority is -1 and the extra is
 * Integer.MIN_VALUE, which are the defaults of ARouter's @Route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dortavan.imeet.mine.mvp.ui.activity.ToUserActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.LoginActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.RegisterActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.SetActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.WebActivity;
import com.dortavan.imeet.mine.mvp.ui.fragment.MallFragment;
import com.dortavan.imeet.mine.mvp.ui.activity.UserEditActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.CountryActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.UpdateLanguageActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.AboutActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.OrderActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MallActivity;
import com.dortavan.imeet.mine.mvp.ui.fragment.MineFragment;
import com.dortavan.imeet.mine.mvp.ui.activity.MyUpgradeActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MyTrendsListActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MyAccountActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MyTranslateActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.RecordActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MyFollowListActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MyGiftListActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MyImageActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.ReportActivity;

import java.util.Map;

/**
 * ARouter's table of group "mine" (written by hand in the form arouter-compiler gives).
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  /**
   * A new route here needs an import and one put whose key and path match. The first path segment
   * must be mine so that ARouter opens this table for it.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Navigating an ACTIVITY route starts the class as a screen through an Intent.
    atlas.put("/mine/ToUserActivity", RouteMeta.build(RouteType.ACTIVITY, ToUserActivity.class, "/mine/ToUserActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/mine/LoginActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/mine/RegisterActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/SetActivity", RouteMeta.build(RouteType.ACTIVITY, SetActivity.class, "/mine/SetActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/mine/WebActivity", "mine", null, -1, -2147483648));
    // This is a FRAGMENT route, so navigation creates a MallFragment and returns it. MainActivity
    // shows it as its third tab.
    atlas.put("/mine/MallFragment", RouteMeta.build(RouteType.FRAGMENT, MallFragment.class, "/mine/MallFragment", "mine", null, -1, -2147483648));
    atlas.put("/mine/UserEditActivity", RouteMeta.build(RouteType.ACTIVITY, UserEditActivity.class, "/mine/UserEditActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/CountryActivity", RouteMeta.build(RouteType.ACTIVITY, CountryActivity.class, "/mine/CountryActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/UpdateLanguageActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateLanguageActivity.class, "/mine/UpdateLanguageActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/mine/AboutActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/OrderActivity", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/mine/OrderActivity", "mine", null, -1, -2147483648));
    // MallActivity is a separate activity route that sits beside the MallFragment tab in the same
    // group.
    atlas.put("/mine/MallActivity", RouteMeta.build(RouteType.ACTIVITY, MallActivity.class, "/mine/MallActivity", "mine", null, -1, -2147483648));
    // This fragment route is MainActivity's fourth tab.
    atlas.put("/mine/MineFragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/MineFragment", "mine", null, -1, -2147483648));
    atlas.put("/mine/MyUpgradeActivity", RouteMeta.build(RouteType.ACTIVITY, MyUpgradeActivity.class, "/mine/MyUpgradeActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/MyTrendsListActivity", RouteMeta.build(RouteType.ACTIVITY, MyTrendsListActivity.class, "/mine/MyTrendsListActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/MyAccountActivity", RouteMeta.build(RouteType.ACTIVITY, MyAccountActivity.class, "/mine/MyAccountActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/MyTranslateActivity", RouteMeta.build(RouteType.ACTIVITY, MyTranslateActivity.class, "/mine/MyTranslateActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/RecordActivity", RouteMeta.build(RouteType.ACTIVITY, RecordActivity.class, "/mine/RecordActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/MyFollowListActivity", RouteMeta.build(RouteType.ACTIVITY, MyFollowListActivity.class, "/mine/MyFollowListActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/MyGiftListActivity", RouteMeta.build(RouteType.ACTIVITY, MyGiftListActivity.class, "/mine/MyGiftListActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/MyImageActivity", RouteMeta.build(RouteType.ACTIVITY, MyImageActivity.class, "/mine/MyImageActivity", "mine", null, -1, -2147483648));
    // Map.put replaces any earlier value, so if two puts shared a key the later one would win.
    atlas.put("/mine/ReportActivity", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/mine/ReportActivity", "mine", null, -1, -2147483648));
  }
}
