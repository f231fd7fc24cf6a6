/*
 * Fetches the first page of the member's connections once the view is built. It shows them in a
 * horizontal list whose rows open a chat through MessageService.
 */
package com.solbetro.develop.app.match.ui.main.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.solbetro.develop.app.match.R
import com.solbetro.develop.app.match.base.AppFragment
import me.jessyan.armscomponent.commonservice.message.service.MessageService

/**
 * 连接：互相喜欢的会员一行排开，点击与其聊天
 */
class ConnectionFragment : AppFragment() {

    /**
     * Held on the fragment, so a rebuilt view reattaches the same adapter and its data.
     */
    private val adapter = ConnectionAdapter(ArrayList())

    companion object {
        fun newInstance(): ConnectionFragment = ConnectionFragment()
    }

    override fun layoutId(): Int = R.layout.fragment_connection

    override fun init() {
        val list: RecyclerView = requireView().findViewById(R.id.rv_connection)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        // The clicked row's member is handed to goIMChat unchanged.
        adapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().navigation(MessageService::class.java).goIMChat(activity, adapter.data[position])
        }
        // Only page 1 is requested.
        HttpHelper.getInstance().getUserConnection(1, object : HttpCallBack<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>>() {
            override fun onSuccess(response: BaseResponse<BasePagerResponse<List<UserInfoResponse>>>) {
                // view != null drops an answer that arrives after the view is gone; failures and
                // non-1 codes leave the list as it was.
                if (response.code == 1 && view != null) adapter.setNewData(response.obj.list)
            }

            override fun onError(e: Exception) {
            }
        })
    }
}
