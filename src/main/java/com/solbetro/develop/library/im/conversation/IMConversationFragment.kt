/*
 * Lists the local chat conversations newest first, filtered by the search term passed to
 * newInstance(). refresh() rebuilds the list from the SDK's local conversations. It runs on
 * resume, on every message event while the view exists, and after the server's chat list page has
 * been handed to ChatHelper. Tapping a row opens the chat for that conversation id.
 */
package com.solbetro.develop.library.im.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.ContactsResponse
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solbetro.develop.library.im.IM
import com.solbetro.develop.library.im.R
import com.solbetro.develop.library.im.chat.ChatHelper
import com.solbetro.develop.library.im.router.IMRouter
import com.solbetro.develop.library.tools.picker.IPictureLoader
import com.solbetro.develop.library.tools.utils.VMDimen

/**
 * 会话列表：最新的在前，只列出对方账号含搜索词的会话；服务器的最近会话先补进本地，点击进入聊天
 */
class IMConversationFragment : Fragment() {

    private lateinit var adapter: BaseQuickAdapter<EMConversation, BaseViewHolder>

    companion object {
        fun newInstance(search: String): IMConversationFragment {
            val fragment = IMConversationFragment()
            // The term is kept in arguments so it survives recreation, and refresh() reads it each
            // time.
            fragment.arguments = Bundle().apply { putString("search", search) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.im_fragment_conversation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = object : BaseQuickAdapter<EMConversation, BaseViewHolder>(R.layout.im_item_conversation) {
            override fun convert(helper: BaseViewHolder, item: EMConversation) {
                val last = item.lastMessage
                // mine_* attributes describe a message's sender, so a received message yields the
                // sender's avatar. For a sent message the avatar is read from other_* instead.
                val send = last.direct() == EMMessage.Direct.SEND
                val options = IPictureLoader.Options(last.getStringAttribute(
                    if (send) "im_chat_msg_ext_other_avatar" else "im_chat_msg_ext_mine_avatar", ""))
                if (IM.getInstance().isCircleAvatar) options.isCircle = true
                else { options.isRadius = true; options.radiusSize = VMDimen.dp2px(4) }
                IM.getInstance().pictureLoader.load(mContext, options, helper.getView<ImageView>(R.id.im_conversation_avatar_iv))
                helper.setText(R.id.im_conversation_name_tv, item.conversationId())
                // Only text bodies give a preview; other kinds of message show an empty line.
                helper.setText(R.id.im_conversation_content_tv, (last.body as? EMTextMessageBody)?.message ?: "")
                helper.setText(R.id.im_conversation_unread_tv, item.unreadMsgCount.toString())
                // The badge is hidden when nothing is unread.
                helper.getView<View>(R.id.im_conversation_unread_tv).visibility = if (item.unreadMsgCount > 0) View.VISIBLE else View.GONE
            }
        }
        adapter.setOnItemClickListener { _, _, position -> IMRouter.goIMChat(activity, adapter.data[position].conversationId()) }
        val list: RecyclerView = view.findViewById(R.id.im_conversation_recycler)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Observed with the view's lifecycle, so refreshes stop when the view is destroyed even if
        // the fragment lives on.
        LiveEventBus.get<Any>(EventConstant.EVENT_MESSAGE).observe(viewLifecycleOwner, Observer { refresh() })
        HttpHelper.getInstance().getChatList(1, object : HttpCallBack<BaseResponse<BasePagerResponse<List<ContactsResponse>>>>() {
            override fun onSuccess(response: BaseResponse<BasePagerResponse<List<ContactsResponse>>>) {
                // A code other than 1 counts as failure. A null view means the fragment's view is
                // gone, so nothing is updated.
                if (response.code != 1 || getView() == null) return
                ChatHelper.instance.contactsList(response.obj)
                refresh()
            }

            // Failures are ignored, and the list keeps showing the local conversations.
            override fun onError(e: Exception) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the list on return from a chat so unread counts and last messages are current.
        // adapter is already initialised because onViewCreated ran first.
        refresh()
    }

    private fun refresh() {
        val search = arguments?.getString("search") ?: ""
        // Conversations without a last message are skipped, and matching ignores case. A missing
        // argument counts as an empty search term.
        adapter.setNewData(EMClient.getInstance().chatManager().allConversations.values
            .filter { it.lastMessage != null && it.conversationId().contains(search, true) }
            .sortedByDescending { it.lastMessage.msgTime })
    }
}
