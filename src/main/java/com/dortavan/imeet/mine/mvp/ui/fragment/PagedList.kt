/*
 * Runs one server-paged list. The caller's request function gets the page number and a callback.
 * reload() starts again at page 1 under the loading page, and the recycler's load-more listener
 * calls load() for each later page. The page counter is the only state the two paths share. It
 * advances only after a successful page, so a failed page is asked for again on the next load.
 */
package com.dortavan.imeet.mine.mvp.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.commonres.utils.RecyclerViewUtils
import com.dortavan.imeet.commonres.weight.loadCallBack.EmptyCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.ErrorCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.LoadingCallback
import com.dortavan.imeet.mine.R
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * A paged list of the Me screens in the view's swiperecyclerview: pages from 1, the loading, empty and
 * error states over the list (a tap reloads), the footer asks for the next page while a page came full.
 */
class PagedList<T>(
    view: View,
    val adapter: BaseQuickAdapter<T, BaseViewHolder>,
    private val request: (Int, HttpCallBack<BaseResponse<BasePagerResponse<List<T>>>>) -> Unit
) {
    private var pageNo = 1
    private val recyclerView: SwipeRecyclerView = view.findViewById(R.id.swiperecyclerview)
    /**
     * Declared after recyclerView because Kotlin runs property initializers in order, and register
     * needs the view to exist.
     */
    private val loadsir: LoadService<*> = LoadSir.getDefault().register(recyclerView) { reload() }

    init {
        RecyclerViewUtils().initRecyclerView(view.context, recyclerView, SwipeRecyclerView.LoadMoreListener { load() })
        recyclerView.adapter = adapter
    }

    fun reload() {
        pageNo = 1
        loadsir.showCallback(LoadingCallback::class.java)
        load()
    }

    private fun load() {
        request(pageNo, object : HttpCallBack<BaseResponse<BasePagerResponse<List<T>>>>() {
            override fun onSuccess(response: BaseResponse<BasePagerResponse<List<T>>>) {
                // A non-1 code takes the same path as a network failure, with errorMsg as the
                // exception message.
                if (response.code != 1) return onError(IllegalStateException(response.errorMsg))
                val list = response.obj.list
                // Page 1 replaces whatever is shown, so reload() also clears stale rows; later
                // pages append.
                if (pageNo == 1) adapter.setNewData(list) else adapter.addData(list)
                if (adapter.data.isEmpty()) loadsir.showCallback(EmptyCallback::class.java) else loadsir.showSuccess()
                // hasMore is true only for a page of more than 10 items: 11 keeps the footer
                // asking, while 10 or fewer ends paging, and an empty page is also flagged as no
                // data.
                pageNo++
                recyclerView.loadMoreFinish(list.isEmpty(), list.size > 10)
            }

            override fun onError(e: Exception) {
                // If page 1 fails, the list is swapped for the error page; a later failure only
                // marks the footer failed and keeps the loaded rows.
                if (pageNo == 1) loadsir.showCallback(ErrorCallback::class.java) else recyclerView.loadMoreError(0, e.message)
            }
        })
    }
}
