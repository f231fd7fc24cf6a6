/*
 * A Retrofit interface with one GET of the splash image path, emitted as an Observable of
 * SplashImageInfo.
 */
package com.dortavan.imeet.app.mvp.model.service

import com.dortavan.imeet.app.mvp.model.entity.SplashImageInfo
import io.reactivex.Observable
import retrofit2.http.GET

interface CommonService {
    @GET("/api/Index/GetSplashImage")
    fun getSplashImage(): Observable<SplashImageInfo>
}
