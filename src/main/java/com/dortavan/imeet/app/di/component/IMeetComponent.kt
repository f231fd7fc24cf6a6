/*
 * Declares an app-level Dagger component, scoped by IMeetScope, that depends on AppComponent and
 * re-exposes its shared objects, such as the HTTP client, Gson, caches, thread pool and repository
 * manager. IMeetModule declares no bindings, so each provision method here is satisfied only if
 * AppComponent exposes a matching type; otherwise Dagger fails at build time. Components that
 * depend on this one see only the types listed here.
 */
package com.dortavan.imeet.app.di.component

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.integration.cache.Cache
import com.dortavan.imeet.app.di.module.IMeetModule
import com.dortavan.imeet.app.di.scope.IMeetScope
import dagger.Component
import java.io.File
import java.util.concurrent.ExecutorService
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import okhttp3.OkHttpClient

@IMeetScope
@Component(dependencies = [AppComponent::class], modules = [IMeetModule::class])
interface IMeetComponent{

    fun cacheFactory(): Cache.Factory

    /**
     * A shared key-value store whose values come back as Any, so readers must cast them to the
     * type that was stored.
     */
    fun extras(): Cache<String, Any>

    @Deprecated(message = "Use {@link AppManager#getAppManager()} instead")
    fun appManager(): AppManager

    fun application(): Application

    /**
     * 提供http的帮助类
     *
     * @return [OkHttpClient]
     */
    fun okHttpClient(): OkHttpClient

    /**
     * 提供图片加载框架管理器
     *
     * @return [ImageLoader]
     */
    fun imageLoader(): ImageLoader

    /**
     * 用来处理 RxJava 中发生的所有错误，RxJava 中发生的每个错误都会回调此接口
     * RxJava 必要要使用 ErrorHandleSubscriber（net 包中）时才会回调
     *
     * @return [RxErrorHandler]
     */
    fun rxErrorHandler(): RxErrorHandler

    /**
     * 提供缓存文件
     *
     * @return [File]
     */
    fun cacheFile(): File

    /**
     * 提供并管理 Json 序列化和 Json 反序列化的实现类
     *
     * @return [Gson]
     */
    fun gson(): Gson

    /**
     * 提供数据仓库管理器
     *
     * @return [IRepositoryManager]
     */
    fun repositoryManager(): IRepositoryManager

    /**
     * 返回一个全局公用的线程池，适用于大多数异步需求。
     * 避免多个线程池创建带来的资源消耗。
     *
     * @return [ExecutorService]
     */
    fun executorService(): ExecutorService
}
