package com.dortavan.imeet.discover.app

import android.content.Context
import com.jess.arms.http.GlobalHttpHandler
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.utils.AppUtils
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.HttpUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * GlobalHttpHandler
 */
class GlobalHttpHandlerImpl//构造函数
(val context: Context) : GlobalHttpHandler {

    /**
     * 这里可以提前对 Http 请求返回的结果进行处理
     * 登录接口返回时, 将 set-cookie 编码后缓存
     */
    override fun onHttpResultResponse(httpResult: String?, chain: Interceptor.Chain, response: Response): Response {
        // The path excludes host and query string, so the match below ignores query parameters.
        val url = chain.request().url().encodedPath()
        // Substring match, so any path containing this text also has its cookies stored.
        if (url.contains("user/login")) {
            val cookies = response.headers("set-cookie")
            // Without set-cookie headers the previously cached cookie is kept untouched.
            if (!cookies.isEmpty()) {
                //将cookie编码成字符串后存入缓存
                // All set-cookie values are encoded together into one string before caching.
                CacheUtil.setCookie(HttpUtils.encodeCookie(cookies))
            }
        }
        // The response is returned as is, so callers still get the original body and headers.
        return response
    }

    /**
     * 这里可以在请求服务器之前可以拿到 [Request] 做一些操作
     * 如: 给 [Request] 统一添加 token 或者 header 以及参数加密等操作
     *
     * @param chain
     * @param request 这个比 [okhttp3.Interceptor.Chain.request] 功能更强大
     * @return
     */
    override fun onHttpRequestBefore(chain: Interceptor.Chain, request: Request): Request {

        // Headers are added only for a logged-in user; otherwise the request is sent unchanged.
        return if (CacheUtil.isLogin()) {
            val cookie = CacheUtil.getCookie()
            // addHeader appends, so a header already present on the request is sent twice rather
            // than replaced. The cookie cached from the login response goes along when there is one.
            chain.request()
                    .newBuilder()
                    .addHeader("Member", CacheUtil.getUser().name)
                    .addHeader("Gender", StaticIMeetCommon.getGender(CacheUtil.getUser().gender))
                    .addHeader("Version", AppUtils.getAppVersionCode().toString())
                    .addHeader("Token", CacheUtil.getToken())
                    .apply { if (!cookie.isNullOrEmpty()) addHeader("Cookie", cookie) }
                    .build()
        } else {
            request
        }
    }

}
