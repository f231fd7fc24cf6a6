// Stand-in for SmartRefreshLayout 1.x (scwang90): the edge below the content, as the listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
