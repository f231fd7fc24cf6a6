/*
 * One list screen serves three member lists, picked by the type argument. The same type chooses
 * the page request, whether rows offer deletion and which delete call runs. Deleting asks the
 * server first and removes the row only on a code-1 answer, while PagedList drives loading and
 * paging.
 */
package com.dortavan.imeet.mine.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dortavan.imeet.base.base.IMeetBaseFragment
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.LikeResponse
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.mvp.ui.adapter.VisitorsAdapter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter

/**
 * 访客与喜欢: type 1 my visitors, 2 who I like, 3 who likes me. Visitors and my likes can be deleted;
 * who likes me cannot.
 */
class VisitorListFragment : IMeetBaseFragment<IPresenter>() {
    private lateinit var list: PagedList<LikeResponse>

    companion object {
        fun newInstance(type: Int): VisitorListFragment {
            val fragment = VisitorListFragment()
            // The type travels in the arguments bundle, so the fragment keeps it when it is
            // recreated.
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine_list, container, false)

    override fun setupFragmentComponent(appComponent: AppComponent) {
    }

    override fun setData(data: Any?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing argument reads as 0, which takes every else branch: rows can be deleted, the
        // likes-me list loads and deletes go to deleteMyLike. Only type 3 turns deletion off.
        val type = requireArguments().getInt("type")
        val adapter = VisitorsAdapter(arrayListOf())
        adapter.isDelete = type != 3
        adapter.setOnItemClickListener(VisitorListItemClickListener)
        adapter.setOnDeleteViewClickListener(object : VisitorsAdapter.OnDeleteClickListener {
            override fun onClick(helper: BaseViewHolder, position: Int) {
                val callBack = object : HttpCallBack<BaseResponse<String>>() {
                    override fun onSuccess(t: BaseResponse<String>) {
                        // position was fixed when delete was tapped. On success that row is
                        // dropped locally; on a non-1 code the list stays and a failure message
                        // shows.
                        if (t.code == 1) adapter.remove(position) else showMessage(getString(R.string.operation_failed))
                    }

                    override fun onError(e: Exception) {
                        showMessage(getString(R.string.request_fail))
                    }
                }
                // Type 1 deletes a visitor record; every other type deletes a like, by the row's
                // id.
                if (type == 1) HttpHelper.getInstance().deleteMyVisitors(adapter.data[position].id, callBack)
                else HttpHelper.getInstance().deleteMyLike(adapter.data[position].id, callBack)
            }
        })
        // Types 1 and 2 map to visitors and my likes; any other value lists who likes me.
        list = PagedList(requireView(), adapter) { page, callBack ->
            when (type) {
                1 -> HttpHelper.getInstance().getMyVisitorsList(page, callBack)
                2 -> HttpHelper.getInstance().getMyLikeList(page, callBack)
                else -> HttpHelper.getInstance().getLikeMyList(page, callBack)
            }
        }
        list.reload()
    }
}
