/*
 * Registers the four /encounter routes, two fragments and two activities, into the map ARouter
 * passes in when a path of group encounter is first looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dortavan.imeet.encounter.mvp.ui.fragment.EncounterCardFragment;
import com.dortavan.imeet.encounter.mvp.ui.fragment.SquareFragment;
import com.dortavan.imeet.mvp.ui.activity.search.SearchActivity;
import com.dortavan.imeet.mvp.ui.activity.search.SearchResultActivity;
import java.util.Map;

/**
 * ARouter's table of group "encounter" (written by hand in the form arouter-compiler gives).
 */
public class ARouter$$Group$$encounter implements IRouteGroup {
  /**
   * Lookup uses only the path keys, so the order of the puts does not matter.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument share this spelling, so a caller must use it letter for
    // letter.
    atlas.put("/encounter/EmcounterCardFragment", RouteMeta.build(RouteType.FRAGMENT, EncounterCardFragment.class, "/encounter/EmcounterCardFragment", "encounter", null, -1, -2147483648));
    atlas.put("/encounter/SquareFragment", RouteMeta.build(RouteType.FRAGMENT, SquareFragment.class, "/encounter/SquareFragment", "encounter", null, -1, -2147483648));
    // The two search activities live in another package but are reached under this group.
    // MainActivity's search button opens this path.
    atlas.put("/encounter/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/encounter/SearchActivity", "encounter", null, -1, -2147483648));
    atlas.put("/encounter/SearchResultActivity", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/encounter/SearchResultActivity", "encounter", null, -1, -2147483648));
  }
}
