/*
 * Sets up a SwipeRecyclerView as a vertical list with a DefineLoadMoreView footer, returning that
 * footer so callers can update its state later.
 */
package com.dortavan.imeet.commonres.utils

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.dortavan.imeet.commonres.weight.DefineLoadMoreView
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class RecyclerViewUtils {
    fun initRecyclerView(context: Context, recyclerview: SwipeRecyclerView, loadmoreListener: SwipeRecyclerView.LoadMoreListener): DefineLoadMoreView {
        //上拉加载
        val loadMoreView = DefineLoadMoreView(context)
        recyclerview.addFooterView(loadMoreView)// 添加为Footer
        recyclerview.setLoadMoreView(loadMoreView)// 设置LoadMoreView更改加载更多样式。
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.setHasFixedSize(true)
        recyclerview.setLoadMoreListener(loadmoreListener)
        // A load-more request raised by the footer itself first switches it to its loading state,
        // then runs the same callback the list uses, so both triggers reach one loader.
        loadMoreView.setLoadMoreListener {
            loadMoreView.onLoading()
            loadmoreListener.onLoadMore()//触发加载更多
        }
        return loadMoreView
    }


}
