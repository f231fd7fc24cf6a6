/*
 * Builds the sign-up request as a multipart upload. The file at the userPortrait path becomes one
 * file part, and the text fields plus the device model become a map of plain-text parts passed to
 * MineService.register.
 */
package com.dortavan.imeet.mine.mvp.model

import android.app.Application
import android.os.Build

import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.mine.mvp.contract.RegisterContract
import com.dortavan.imeet.mine.mvp.model.api.service.MineService

import io.reactivex.Observable

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

// Http Protocol: multipart/form-data
@ActivityScope
class RegisterModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
        RegisterContract.Model {

    @Inject lateinit var mApplication: Application
    @Inject lateinit var mGson: Gson

    override fun toSignUp(user: UserInfoResponse): Observable<BaseResponse<LoginResponse>> {
        //将要上传的图片封装至RequestBody中
        val file = File(user.userPortrait)

        // The file is only wrapped here. OkHttp reads it when the body is written, so a bad path
        // fails only after subscription.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)

        //添加多个参数
        val userPortrait = MultipartBody.Part.createFormData("file", file.name, requestFile)

        // Each key becomes the multipart field name, so changing its spelling or case changes the
        // field name the server receives.
        val map = HashMap<String, RequestBody>()
        map.put("Name", RequestBody.create(MediaType.parse("text/plain"), user.name))
        map.put("password", RequestBody.create(MediaType.parse("text/plain"), user.password))
        map.put("Birthday", RequestBody.create(MediaType.parse("text/plain"), user.birthday))
        map.put("Email", RequestBody.create(MediaType.parse("text/plain"), user.email))
        // SN is filled from Build.MODEL, the device's model string, not from the user object.
        map.put("SN", RequestBody.create(MediaType.parse("text/plain"), Build.MODEL))
        return mRepositoryManager.obtainRetrofitService(MineService::class.java).register(map,userPortrait)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
