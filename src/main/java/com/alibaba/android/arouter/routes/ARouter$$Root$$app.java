package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * ARouter's root table of this app (written by hand in the form arouter-compiler gives): group name to its table.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("discover", ARouter$$Group$$discover.class);
    routes.put("encounter", ARouter$$Group$$encounter.class);
  }
}
