/*
 * Holds one shared constant: the page size for list loads.
 */
package com.dortavan.imeet.base.app;

public interface GankConstants {

    int NUMBER_OF_PAGE = 10;  //每次加载10条

}
