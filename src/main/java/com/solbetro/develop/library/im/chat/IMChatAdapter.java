/*
 * Feeds a conversation's messages to a RecyclerView, one row view per message. refresh() pulls the
 * message list from the EMConversation given at construction and redraws every row.
 * getItemViewType turns each message into a code, and onCreateViewHolder picks the row class from
 * that code with its lowest bit cleared, so sent and received rows of one kind share a class but
 * are built separately. Row views are IMNormalItem subclasses that call back into this adapter on
 * long click, and the adapter forwards those clicks to the listener set here.
 */
package com.solbetro.develop.library.im.chat;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.solbetro.develop.library.im.chat.msgitem.IMGiftMsgItem;
import com.solbetro.develop.library.im.chat.msgitem.IMImageItem;
import com.solbetro.develop.library.im.chat.msgitem.IMMallShopItem;
import com.solbetro.develop.library.im.chat.msgitem.IMNormalItem;
import com.solbetro.develop.library.im.chat.msgitem.IMRedPacketItem;
import com.solbetro.develop.library.im.chat.msgitem.IMTextItem;
import com.solbetro.develop.library.im.chat.msgitem.IMVoiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表
 * 类型：扩展 im_chat_msg_ext_system（288 红包，304 礼物，320 商品）或消息类型（0 文本，16 语音，32 图片），收到的消息再加 1
 */
public class IMChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Base codes for plain messages. Their lowest bit stays zero so the receive flag can be added
     * on top.
     */
    private static final int TYPE_TEXT = 0, TYPE_VOICE = 16, TYPE_IMAGE = 32;

    public interface OnItemLongClickListener {
        void onItemLongClick(EMMessage message);
    }

    private final Context mContext;
    private final EMConversation mConversation;
    /**
     * Starts empty, so the list shows nothing until refresh() is called.
     */
    private List<EMMessage> mMessages = new ArrayList<>();
    private OnItemLongClickListener mLongClickListener;

    public IMChatAdapter(Context context, EMConversation conversation) {
        mContext = context;
        mConversation = conversation;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    /**
     * Called by row views on long click. It does nothing if no listener has been set.
     */
    public void onItemLongClick(EMMessage message) {
        if (mLongClickListener != null) {
            mLongClickListener.onItemLongClick(message);
        }
    }

    /**
     * 重新读取会话中的消息
     */
    public void refresh() {
        // The list is replaced rather than merged, and every row is rebound. New messages appear
        // only after another refresh().
        mMessages = mConversation.getAllMessages();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = mMessages.get(position);
        // Adding 1 for received messages sets the lowest bit, which IMNormalItem reads to choose
        // the receive layout.
        int receive = message.direct() == EMMessage.Direct.RECEIVE ? 1 : 0;
        // A positive extension value takes precedence over the SDK message type. For example, a
        // received message with 304 gives 305.
        int system = message.getIntAttribute("im_chat_msg_ext_system", 0);
        if (system > 0) {
            return system + receive;
        }
        switch (message.getType()) {
            case VOICE:
                return TYPE_VOICE + receive;
            case IMAGE:
                return TYPE_IMAGE + receive;
            default:
                return TYPE_TEXT + receive;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IMNormalItem item;
        // Clearing the lowest bit maps both directions to one class: 305 & ~1 is 304, a gift item,
        // and 17 & ~1 is 16, a voice item. Any code not listed, such as an unknown extension
        // value, falls through to a text item. The full viewType is still passed on so the item
        // knows the direction.
        switch (viewType & ~1) {
            case 288:
                item = new IMRedPacketItem(mContext, this, viewType);
                break;
            case 304:
                item = new IMGiftMsgItem(mContext, this, viewType);
                break;
            case 320:
                item = new IMMallShopItem(mContext, this, viewType);
                break;
            case TYPE_VOICE:
                item = new IMVoiceItem(mContext, this, viewType);
                break;
            case TYPE_IMAGE:
                item = new IMImageItem(mContext, this, viewType);
                break;
            default:
                item = new IMTextItem(mContext, this, viewType);
        }
        // Rows span the list width and take the height of their content.
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous holder is enough because onBindViewHolder reaches the row through itemView.
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((IMNormalItem) holder.itemView).onBind(position, mMessages.get(position));
    }
}
