/*
 * Base view for every chat row. The constructor inflates the send or receive layout according to
 * the lowest bit of the type code. It then asks the subclass for its content view through
 * layoutView() and places it in the bubble container, wiring container clicks to onClick() and
 * long clicks to the adapter. onBind() fills the shared parts (time, avatar and bubble
 * background), and subclasses extend it for their own content.
 */
package com.solbetro.develop.library.im.chat.msgitem;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.solbetro.develop.library.im.IM;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.bean.IMContact;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.tools.picker.IPictureLoader;
import com.solbetro.develop.library.tools.utils.VMDimen;

/**
 * 消息项基类：时间、发送人头像和气泡，气泡内容由 layoutView() 给出
 * 类型的最低位为 1 时是收到的消息
 */
public abstract class IMNormalItem extends FrameLayout {

    protected Context mContext;
    protected IMChatAdapter mAdapter;
    protected int mType;
    protected View mContainerView;
    /**
     * Set on each bind and read by the click handlers, so clicks always act on the message last
     * bound to this row.
     */
    protected EMMessage mMessage;
    protected IMContact mContact;
    private final ImageView mAvatarView;
    private final TextView mTimeView;

    public IMNormalItem(Context context, IMChatAdapter adapter, int type) {
        super(context);
        mContext = context;
        mAdapter = adapter;
        mType = type;
        // mType must be assigned before this call because isReceiveMessage() reads it.
        LayoutInflater.from(context).inflate(isReceiveMessage() ? R.layout.im_msg_item_normal_receive
                : R.layout.im_msg_item_normal_send, this, true);
        mAvatarView = findViewById(R.id.im_msg_avatar_iv);
        mTimeView = findViewById(R.id.im_msg_time_tv);
        mContainerView = findViewById(R.id.im_msg_container);
        ((ViewGroup) mContainerView).addView(layoutView());
        mContainerView.setOnClickListener(v -> onClick());
        mContainerView.setOnLongClickListener(v -> {
            mAdapter.onItemLongClick(mMessage);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    protected boolean isReceiveMessage() {
        return (mType & 1) == 1;
    }

    protected abstract View layoutView();

    public void onBind(int position, EMMessage message) {
        mMessage = message;
        // mine_* 扩展总是描述消息的发送人
        mContact = new IMContact(message.getStringAttribute("im_chat_msg_ext_mine_username", message.getFrom()),
                message.getStringAttribute("im_chat_msg_ext_mine_avatar", ""));
        mContainerView.setBackgroundResource(isReceiveMessage() ? R.drawable.im_bubble_receive : R.drawable.im_bubble_send);
        // Formats the message timestamp down to the minute.
        mTimeView.setText(DateFormat.format("yyyy-MM-dd HH:mm", message.getMsgTime()));

        IPictureLoader.Options options = new IPictureLoader.Options(mContact.mAvatar);
        // A library-wide setting chooses between a circular avatar and 4dp rounded corners.
        if (IM.getInstance().isCircleAvatar()) {
            options.isCircle = true;
        } else {
            options.isRadius = true;
            options.radiusSize = VMDimen.dp2px(4);
        }
        IM.getInstance().getPictureLoader().load(mContext, options, mAvatarView);
    }

    public void onClick() {
    }
}
