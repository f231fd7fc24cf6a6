// Stand-in for MVPArms (JessYan): the Model contract of the MVP layer.
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
