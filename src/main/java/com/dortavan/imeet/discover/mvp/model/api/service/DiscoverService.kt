/*
 * Declares the feed's HTTP endpoints as a Retrofit interface; Retrofit builds the implementation,
 * and SquareModel obtains it through the repository manager. Every method returns an RxJava
 * Observable of BaseResponse. Every argument is sent as a URL query parameter, POST and DELETE
 * calls included, so no request carries a body. Paged endpoints take Page as a page number and
 * wrap their lists in BasePagerResponse.
 */
package com.dortavan.imeet.discover.mvp.model.api.service

import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.FriendCircleBean
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse

import io.reactivex.Observable

import me.dalvetor.wandroid.mvp.model.entity.CommentResponse

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL has. Item-specific calls send the item as ItemId.
 */
interface DiscoverService {

    //获取广场最新的动态
    @GET("/api/DongTai/List")
    fun getSquareData(
        @Query("Page") page: Int,
        @Query("Language") language: String
    ): Observable<BaseResponse<BasePagerResponse<List<FriendCircleBean>>>>

    //获取我的动态
    @GET("/api/DongTai/ListByMe")
    fun getMyListData(
        @Query("Page") page: Int,
        @Query("Language") language: String
    ): Observable<BaseResponse<BasePagerResponse<List<FriendCircleBean>>>>

    //取消对当前朋友圈热心
    @DELETE("/api/DongTai/DeleteRedHeart")
    fun unPraise(
        @Query("ItemId") id: String,
        @Query("Tmember") uId: String
    ): Observable<BaseResponse<Any>>

    //发送当前热心朋友圈
    @POST("/api/DongTai/CreateRedHeart")
    fun praise(
        @Query("ItemId") id: String,
        @Query("Tmember") uId: String
    ): Observable<BaseResponse<Any>>

    //添加评论
    @POST("/api/DongTai/AddPingLun")
    fun addTalk(
        @Query("ItemId") mood: String,
        @Query("Content") content: String,
        @Query("Pid") pid: String
    ): Observable<BaseResponse<Any>>

    //翻译
    @POST("/api/DongTai/TransContent")
    fun transContent(
        @Query("ItemId") itemId: String,
        @Query("Content") content: String,
        @Query("TargetMember") targetMember: String
    ): Observable<BaseResponse<String>>

    //获取当前朋友圈的打赏列表数据
    @GET("/api/DongTai/List")
    fun getDiscoverRewardListData(
        @Query("ItemId") id: String,
        @Query("Page") page: Int
    ): Observable<BaseResponse<BasePagerResponse<List<FriendCircleBean>>>>

    //获取当前朋友圈的点赞列表数据
    @GET("/api/DongTai/GetLikeList")
    fun getDiscoverPraiseListData(
        @Query("ItemId") id: String,
        @Query("Page") page: Int
    ): Observable<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>>

    //获取当前朋友圈的评论列表数据
    @GET("/api/DongTai/ListComment")
    fun getDiscoverTalkListData(
        @Query("ItemId") id: String,
        @Query("Page") page: Int
    ): Observable<BaseResponse<BasePagerResponse<List<CommentResponse>>>>

}
