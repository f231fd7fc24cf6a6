/*
 * Holds the page size shared by paged Gank loads: ten items.
 */
package com.dortavan.imeet.discover.app;

public interface GankConstants {
    int NUMBER_OF_PAGE = 10;//每页加载条数
}
