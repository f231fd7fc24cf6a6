/*
 * Places a connection list and a conversation list as child fragments in one transaction during
 * init. The search box drives only the conversation list: each text change builds a new
 * IMConversationFragment from the current text, swaps it into the same container and reassigns the
 * field to it.
 */
package com.solbetro.develop.app.match.ui.main.chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.alibaba.android.arouter.facade.annotation.Route
import com.dortavan.imeet.commonres.weight.editext.ClearCenterEdittext
import com.solbetro.develop.app.match.R
import com.solbetro.develop.app.match.base.AppFragment
import com.solbetro.develop.library.im.conversation.IMConversationFragment

@Route(path = "/message/MessageFragment")
class ConversationFragment : AppFragment() {

    private lateinit var mConversationFragment: IMConversationFragment
    private lateinit var mConnectionFragment: ConnectionFragment

    companion object {
        fun newInstance(): ConversationFragment {
            val fragment = ConversationFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_conversation
    }

    override fun init() {
        // Starts with an empty query; later searches pass the typed text through this same
        // argument.
        mConversationFragment = IMConversationFragment.newInstance("")
        mConnectionFragment = ConnectionFragment.newInstance()

        val manager = childFragmentManager // 如果是在 fragment 中嵌套使用要调用getChildFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.connection_container, mConnectionFragment)
        transaction.replace(R.id.conversation_container, mConversationFragment)
        transaction.commit()

        // 搜索框
        val searchEdittext: ClearCenterEdittext = view!!.findViewById(R.id.et_search)
        searchEdittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A committed transaction cannot be reused, so each change opens a new one. Typing
                // "ab" swaps in two fragments, one for "a" and then one for "ab", and deleting
                // text does the same.
                val searchTransaction = manager.beginTransaction()
                mConversationFragment = IMConversationFragment.newInstance(s.toString())
                searchTransaction.replace(R.id.conversation_container, mConversationFragment)
                searchTransaction.commit()
            }
        })
    }
}
