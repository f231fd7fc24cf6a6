// Stand-in for SmartRefreshLayout 1.x (scwang90): the layout as its listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
