// Stand-in for SmartRefreshLayout 1.x (scwang90): the states a pull goes through in pure scroll mode.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled
}
