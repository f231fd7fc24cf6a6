/*
 * Registers a Gank info provider under an ARouter path so other modules can look it up by that
 * path; getInfo builds a new GankInfo on each call, and init keeps the Context it is given.
 */
package com.dortavan.imeet.discover.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortavan.imeet.commonservice.gank.bean.GankInfo;
import com.dortavan.imeet.commonservice.gank.service.GankInfoService;

@Route(path = "/discover/service/DiscoverInfoService",name = "干货集中营信息服务")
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
