/*
 * Chat row for image messages. It puts a fixed 120dp square ImageView inside the base row's
 * container and fills it with the image whose path is stored in a message extension attribute.
 */
package com.solbetro.develop.library.im.chat.msgitem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.solbetro.develop.library.im.IM;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.tools.picker.IPictureLoader;
import com.solbetro.develop.library.tools.utils.VMDimen;

/**
 * 图片消息
 */
public class IMImageItem extends IMNormalItem {
    private ImageView mImageView;

    public IMImageItem(Context context, IMChatAdapter adapter, int type) {
        super(context, adapter, type);
    }

    @Override
    protected View layoutView() {
        // Runs from the base constructor before this class's constructor body, so the field is
        // assigned here and must not be given an initializer.
        mImageView = new ImageView(getContext());
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(VMDimen.dp2px(120), VMDimen.dp2px(120)));
        return mImageView;
    }

    @Override
    public void onBind(int position, EMMessage message) {
        super.onBind(position, message);
        // Must come after super.onBind, which sets the bubble background. Clearing it afterwards
        // shows the picture without a bubble.
        mContainerView.setBackground(null);
        IPictureLoader.Options options = new IPictureLoader.Options(message.getStringAttribute("im_msg_image_path", ""));
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(8);
        IM.getInstance().getPictureLoader().load(mContext, options, mImageView);
    }
}
