/*
 * Shows a mall product card in chat and opens its link in the mall screen. layoutView picks the
 * receive or send layout and keeps the picture, title and price views. onBind fills these from the
 * message's shop attributes and stores the product link. onClick then hands that link to the
 * "/mine/MallActivity" route and adds member details only for mall pages.
 */
package com.solbetro.develop.library.im.chat.msgitem;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMMessage;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.solbetro.develop.library.im.IM;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.tools.picker.IPictureLoader;
import com.solbetro.develop.library.tools.utils.VMDimen;

public class IMMallShopItem extends IMNormalItem {

    private Context context;
    private ImageView ivPic;
    private TextView tvTitle;
    private TextView tvPrice;
    String url;

    public IMMallShopItem(Context context, IMChatAdapter adapter, int type) {
        super(context, adapter, type);
        this.context = context;
    }

    @Override
    protected boolean isReceiveMessage() {
        // Item type 321 is the received side; it chooses both the layout and the side.
        return mType == 321;
    }

    @Override
    protected View layoutView() {
        View view = LayoutInflater.from(getContext()).inflate(isReceiveMessage() ?
                R.layout.im_msg_item_mallshop_receive : R.layout.im_msg_item_mallshop_send, null);
        ivPic = view.findViewById(R.id.iv_pic);
        tvTitle = view.findViewById(R.id.tv_title);
        tvPrice = view.findViewById(R.id.tv_price);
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

        mContainerView.setBackground(null);

        // The product image loads with corners rounded by 10dp converted to pixels.
        IPictureLoader.Options options = new IPictureLoader.Options(message.getStringAttribute("im_msg_ext_shop_imageUrl", ""));
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(10);
        IM.getInstance().getPictureLoader().load(mContext, options, ivPic);

        tvTitle.setText(message.getStringAttribute("im_msg_ext_shop_title", ""));
        // The price gets a dollar sign in front; with no price attribute, the text is just the
        // "$".
        tvPrice.setText("$" + message.getStringAttribute("im_msg_ext_shop_price", ""));
        // The link is replaced on every bind, so a recycled item opens the link of the message it
        // last showed.
        url = message.getStringAttribute("im_msg_ext_shop_url", "");
    }

    @Override
    public void onClick() {
        // Only a page of the mall itself gets the member's token and details; a link to any other
        // place opens as it came.
        Uri mall = Uri.parse(CacheUtil.INSTANCE.getMallAddress());
        Uri link = Uri.parse(url);
        // A mall page needs the same non-null scheme and the same authority as the mall address.
        // For example, a link that matches the mall's host but uses another scheme is not a mall
        // page. TextUtils.equals treats two null authorities as equal.
        boolean mallPage = mall.getScheme() != null && mall.getScheme().equals(link.getScheme()) && TextUtils.equals(mall.getAuthority(), link.getAuthority());
        ARouter.getInstance()
                .build("/mine/MallActivity")
                .withString("url", !mallPage ? url : url + "&token=" + Uri.encode(CacheUtil.INSTANCE.getToken()) + "&Member=" + Uri.encode(CacheUtil.INSTANCE.getUser().getName()) + "&Language=" + Uri.encode(CacheUtil.INSTANCE.getUser().getLanguage()) + "&Gender=" + CacheUtil.INSTANCE.getUser().getGender())
                .navigation();
    }
}
