package com.dortavan.imeet.encounter.mvp.model.api.service

import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.encounter.mvp.model.entity.SearchResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Encounter cards, the online square and member search. As in DiscoverService, every argument goes
 * out as a query parameter; a member is named by their Name.
 */
interface EncounterService {

    //邂逅卡片
    @GET("/api/Index/GetEncounterList")
    fun getCardData(@Query("Page") page: Int): Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>>

    //在线广场
    @GET("/api/Index/GetOnlineList")
    fun getBrowseData(@Query("Page") page: Int): Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>>

    //邂逅页面点赞
    @POST("/api/Index/CreateRedHeart")
    fun collect(@Query("Tmember") id: String): Observable<BaseResponse<Any>>

    //取消点赞
    @POST("/api/Index/DeleteRedHeart")
    fun uncollect(@Query("Tmember") id: String): Observable<BaseResponse<Any>>

    //热门搜索标签
    @get:GET("/api/Index/GetHotSearch")
    val searchData: Observable<BaseResponse<List<SearchResponse>>>

    //按条件搜索会员
    @GET("/api/Index/Search")
    fun getSearchDataByKey(
        @Query("SearchKey") searchKey: String,
        @Query("Gender") gender: Int,
        @Query("AgeStart") ageStart: String,
        @Query("AgeEnd") ageEnd: String,
        @Query("Country") country: String,
        @Query("Page") page: Int
    ): Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>>
}
