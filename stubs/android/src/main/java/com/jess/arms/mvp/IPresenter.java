// Stand-in for MVPArms (JessYan): the Presenter contract of the MVP layer.
package com.jess.arms.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
