/*
 * Provides the GoldInfoService through an ARouter route at the given path; init keeps the passed
 * Context, and getInfo builds a new GoldInfo on each call.
 */
package com.dortavan.imeet.mine.component.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortavan.imeet.commonservice.gold.bean.GoldInfo;
import com.dortavan.imeet.commonservice.gold.service.GoldInfoService;

@Route(path = "/mine/service/MineInfoService",name="稀土掘金信息服务")
public class GoldInfoServiceImpl implements GoldInfoService {
    private Context mContext;

    @Override
    public GoldInfo getInfo() {
        return new GoldInfo("");
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
