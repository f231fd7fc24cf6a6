/*
 * Base application that initialises EasyHttp with shared timeouts, serialized disk caching and no
 * proxy. When a user is already logged in at launch, it also adds member, gender, app version and
 * token as common headers.
 */
package com.dortavan.imeet.base.app

import android.app.Application

import com.dortavan.imeet.base.utils.AppUtils
import com.dortavan.imeet.base.utils.CacheUtil
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.cache.converter.SerializableDiskConverter
import com.zhouyou.http.model.HttpHeaders

import java.net.Proxy

abstract class BaseApplication : com.jess.arms.base.BaseApplication() {
    /**
     * Filled only once in onCreate, so a login or token change later in this process does not
     * update these headers.
     */
    val headers = HttpHeaders()

    override fun onCreate() {
        super.onCreate()
        EasyHttp.init(this) // 默认初始化
        if (CacheUtil.isLogin) {
            headers.put("Member", CacheUtil.getUser().getName())
            headers.put("Gender", StaticIMeetCommon.getGender(CacheUtil.getUser().getGender()))
            headers.put("Version", AppUtils.getAppVersionCode().toString())
            headers.put("Token", CacheUtil.getToken())
        }
        // Timeouts are in milliseconds: 30 s for read and write, 20 s for connect.
        EasyHttp.getInstance()
            .debug("IMeetHttp", true)
            .addCommonHeaders(headers) // 公共请求头
            .setReadTimeOut(30 * 1000) // 全局的读取超时时间
            .setWriteTimeOut(30 * 1000) // 全局的写入超时时间
            .setConnectTimeout(20 * 1000) // 全局的连接超时时间
            .setCacheDiskConverter(SerializableDiskConverter()) //默认缓存使用序列化转化
            .setOkproxy(Proxy.NO_PROXY)
    }
}
