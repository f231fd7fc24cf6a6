package com.dortavan.imeet.base.app

import android.content.Context

import com.jess.arms.http.GlobalHttpHandler
import com.dortavan.imeet.base.utils.AppUtils
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.HttpUtils

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class GlobalHttpHandlerImpl constructor(val context: Context) : GlobalHttpHandler {

    override fun onHttpResultResponse(
        httpResult: String?,
        chain: Interceptor.Chain,
        response: Response
    ): Response {
        val uri = chain.request().url().encodedPath()
        // This is a substring match, so any path containing "user/login" stores cookies. With no
        // Set-Cookie headers, the previous cookie is kept.
        if (uri.contains("user/login")) {
            val headers = response.headers("set-cookie")
            if (headers.isNotEmpty()) {
                CacheUtil.setCookie(HttpUtils.encodeCookie(response.headers("set-cookie")))
            }
        }
        return response
    }

    override fun onHttpRequestBefore(chain: Interceptor.Chain, request: Request): Request {
        // Login data is read on every request, so a new token applies to the next call. addHeader
        // appends, so a header already present ends up with two values. The cookie cached from the
        // login response goes along when there is one.
        return if (CacheUtil.isLogin) {
            val cookie = CacheUtil.getCookie()
            chain.request()
                .newBuilder()
                .addHeader("Member", CacheUtil.getUser().getName())
                .addHeader(
                    "Gender",
                    StaticIMeetCommon.getGender(CacheUtil.getUser().getGender())
                )
                .addHeader("Version", AppUtils.getAppVersionCode().toString())
                .addHeader("Token", CacheUtil.getToken())
                .apply { if (!cookie.isNullOrEmpty()) addHeader("Cookie", cookie) }
                .build()
        } else {
            // When logged out, the request passes through unchanged.
            request
        }
    }
}
