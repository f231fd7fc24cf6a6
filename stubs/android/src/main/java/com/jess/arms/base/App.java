// Stand-in for MVPArms (JessYan): an Application that hands out the AppComponent.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
