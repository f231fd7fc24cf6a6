/*
 * Chat row for text messages, and also the fallback for any type code that IMChatAdapter does not
 * map to another class. It shows the body text and, below it, a translation read from an extension
 * attribute when one is present.
 */
package com.solbetro.develop.library.im.chat.msgitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.chat.IMChatAdapter;

/**
 * 文本消息，有译文时显示在下方
 */
public class IMTextItem extends IMNormalItem {
    private TextView mContentView;
    private TextView mTranslateView;

    public IMTextItem(Context context, IMChatAdapter adapter, int type) {
        super(context, adapter, type);
    }

    @Override
    protected View layoutView() {
        // Inflated with no parent, so the layout root's layout_ attributes are not applied. The
        // base constructor adds the view to the container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.im_msg_item_text, null);
        mContentView = view.findViewById(R.id.im_msg_content_tv);
        mTranslateView = view.findViewById(R.id.im_msg_translate_tv);
        return view;
    }

    @Override
    public void onBind(int position, EMMessage message) {
        super.onBind(position, message);
        mContentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
        String translate = message.getStringAttribute("im_msg_ext_translate_result", "");
        mTranslateView.setText(translate);
        // GONE rather than INVISIBLE, so an untranslated message takes no extra height.
        mTranslateView.setVisibility(TextUtils.isEmpty(translate) ? View.GONE : View.VISIBLE);
    }
}
