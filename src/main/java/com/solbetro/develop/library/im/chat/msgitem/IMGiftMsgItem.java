/*
 * Shows a gift chat message as a picture only. layoutView inflates the gift layout and keeps its
 * image view. onBind first runs the base binding, then fills that view from the message's gift
 * image URL.
 */
package com.solbetro.develop.library.im.chat.msgitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.solbetro.develop.library.im.IM;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.tools.picker.IPictureLoader;
import com.solbetro.develop.library.tools.utils.VMDimen;

public class IMGiftMsgItem extends IMNormalItem {

    private ImageView mEmotionView;// 礼物图片

    public IMGiftMsgItem(Context context, IMChatAdapter adapter, int type) {
        super(context, adapter, type);
    }

    @Override
    protected boolean isReceiveMessage() {
        // A message counts as received only for item type 305; any other type is drawn as sent.
        return mType == 305;
    }

    @Override
    protected View layoutView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.im_msg_item_gift, null);
        mEmotionView = view.findViewById(R.id.im_msg_emotion_iv);
        return view;
    }

    /**
     * 绑定数据
     *
     * @param message
     */
    @Override
    public void onBind(int position, EMMessage message) {
        super.onBind(position, message);

        // This runs after the base binding, so the gift picture shows without the container
        // background.
        mContainerView.setBackground(null);

        String id = message.getStringAttribute("im_msg_ext_gift_id", ""); // 礼物ID
        String img = message.getStringAttribute("im_msg_ext_gift_url", ""); // 礼物url
        String name = message.getStringAttribute("im_msg_ext_gift_name", ""); // 礼物名称

        // The gift picture loads with corners rounded by 8dp converted to pixels.
        IPictureLoader.Options options = new IPictureLoader.Options(img);
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(8);
        IM.getInstance().getPictureLoader().load(mContext, options, mEmotionView);
    }
}
