/*
 * Holds constants for the gold module: ten items per request, the android type name, service
 * identifiers and two detail key names.
 */
package com.dortavan.imeet.gold.app;

/**
 * <pre>
 *     desc   : gold 常量
 * </pre>
 */
public interface GoldConstants {
    //每次请求的条数
    int NUMBER_OF_PAGE = 10;

    String GOLD_TYPE_ANDROID = "android";

    String LEANCLOUD_ID = "YOUR_LEANCLOUD_APP_ID";

    String LEANCLOUD_SIGN = "YOUR_LEANCLOUD_SIGN";

    String DETAIL_URL = "detail_url";
    String DETAIL_TITLE = "detail_title";
}
