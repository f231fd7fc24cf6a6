/*
 * Adds login state to the app's HTTP traffic. After a response whose path contains user/login, it
 * stores any set-cookie headers through CacheUtil. Before a request, when CacheUtil reports a
 * login, it adds member, gender, version and token headers, plus the stored cookie. The two hooks
 * share state only through CacheUtil, so a cookie saved at login is sent on later requests.
 */
package com.dortavan.imeet.encounter.app

import android.content.Context

import com.jess.arms.http.GlobalHttpHandler
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.utils.AppUtils
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.HttpUtils

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class GlobalHttpHandlerImpl(val context: Context) : GlobalHttpHandler {

    /**
     * 返回的接口请求响应，对其进行处理。如果不需要处理，直接返回即可。
     */
    override fun onHttpResultResponse(httpResult: String?, chain: Interceptor.Chain, response: Response): Response {

        // encodedPath is the URL path without host or query, so the substring test also matches
        // prefixed paths such as /api/user/login.
        val path = chain.request().url().encodedPath()
        if (path.contains("user/login")) {
            // 登录成功后保存服务端下发的 cookie
            if (response.headers("set-cookie").isNotEmpty()) {
                val cookie = response.headers("set-cookie")
                // Every set-cookie value is passed as one list to HttpUtils.encodeCookie before it
                // is stored.
                CacheUtil.setCookie(HttpUtils.encodeCookie(cookie))
            }
        }
        // The response is returned unchanged.
        return response
    }

    /**
     * 此处可以在请求前，对请求做操作。
     */
    override fun onHttpRequestBefore(chain: Interceptor.Chain, request: Request): Request {
        if (CacheUtil.isLogin) {
            // Read once, so the empty check and the header use the same value; with no cookie, the
            // Cookie header is left out.
            val cookie = CacheUtil.cookie
            //自己根据业务添加的参数
            return chain.request()
                    .newBuilder()
                    .addHeader("Member", CacheUtil.getUser().getName())
                    .addHeader("Gender", StaticIMeetCommon.getGender(CacheUtil.getUser().gender))
                    .addHeader("Version", AppUtils.getAppVersionCode().toString())
                    .addHeader("Token", CacheUtil.getToken())
                    .apply { if (!cookie.isNullOrEmpty()) addHeader("Cookie", cookie) }
                    .build()
        }
        // When not logged in, the request goes out without the extra headers.
        return request
    }

}
