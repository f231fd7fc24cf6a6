/*
 * ARouter provider contract whose single method, getInfo, hands callers a ZhihuInfo from whichever
 * module implements it.
 */
package com.dortavan.imeet.commonservice.zhihu.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dortavan.imeet.commonservice.zhihu.bean.ZhihuInfo;

public interface ZhihuInfoService extends IProvider {
    ZhihuInfo getInfo();
}
