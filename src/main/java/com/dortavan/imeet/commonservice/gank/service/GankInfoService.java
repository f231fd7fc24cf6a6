/*
 * ARouter provider contract whose single method, getInfo, hands callers a GankInfo from whichever
 * module implements it.
 */
package com.dortavan.imeet.commonservice.gank.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dortavan.imeet.commonservice.gank.bean.GankInfo;

public interface GankInfoService extends IProvider {
    GankInfo getInfo();
}
