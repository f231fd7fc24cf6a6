/*
 * ARouter provider contract whose single method, getInfo, hands callers a GoldInfo from whichever
 * module implements it.
 */
package com.dortavan.imeet.commonservice.gold.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dortavan.imeet.commonservice.gold.bean.GoldInfo;

public interface GoldInfoService extends IProvider {
    GoldInfo getInfo();
}
