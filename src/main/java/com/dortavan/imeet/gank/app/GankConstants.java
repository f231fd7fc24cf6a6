package com.dortavan.imeet.gank.app;

/**
 * <pre>
 *     desc   : Gank 常量
 * </pre>
 */
public interface GankConstants {
    //每次请求的条数
    int NUMBER_OF_PAGE = 10;
}
