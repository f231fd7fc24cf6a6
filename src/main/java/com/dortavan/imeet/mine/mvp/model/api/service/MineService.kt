package com.dortavan.imeet.mine.mvp.model.api.service

import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

/**
 * The member's own account calls. As in DiscoverService, arguments go out as query parameters;
 * only the sign-up with a portrait is sent as multipart/form-data.
 */
interface MineService {

    //登录
    @POST("/api/Member/Login")
    fun login(
        @Query("Name") name: String,
        @Query("Password") password: String
    ): Observable<BaseResponse<LoginResponse>>

    //获取会员信息
    @GET("/api/Member/GetMember")
    fun getMember(@Query("Name") name: String): Observable<BaseResponse<UserInfoResponse>>

    //注册(带头像)
    @Multipart
    @POST("/api/Member/Register")
    fun register(
        @PartMap map: HashMap<String, RequestBody>,
        @Part file: MultipartBody.Part
    ): Observable<BaseResponse<LoginResponse>>
}
