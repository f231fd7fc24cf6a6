/*
 * Serves as a provider that ARouter finds by its route path: init stores the Context it receives,
 * and getInfo returns a freshly built GankInfo from a fixed argument every time.
 */
package com.dortavan.imeet.encounter.component.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortavan.imeet.commonservice.gank.bean.GankInfo;
import com.dortavan.imeet.commonservice.gank.service.GankInfoService;

@Route(path = "/encounter/service/EtcounterInfoService",name = "干货集中营信息服务")
public class GankInfoServiceImpl implements GankInfoService {
    private Context mContext;

    @Override
    public GankInfo getInfo() {
        return new GankInfo("");
    }

    @Override
    public void init(Context context) {
        mContext=context;
    }
}
