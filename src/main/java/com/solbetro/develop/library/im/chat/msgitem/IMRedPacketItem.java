/*
 * Shows a chat red packet message and lets the user open it. onBind reads the greeting and a
 * status attribute from the message and labels the bubble by direction and status. onClick asks
 * the server about the packet id, then shows a dialog whose entity state depends on the reply
 * code. The dialog's open button confirms with the server, and on code 1 sendConfirmRedEnvelope
 * marks the message as opened, saves it, sends an action message and refreshes the label. desc is
 * set in onBind and read in onClick, so binding must come before a click.
 */
package com.solbetro.develop.library.im.chat.msgitem;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.dortavan.imeet.base.http.HttpCallBack;
import com.dortavan.imeet.base.http.HttpHelper;
import com.dortavan.imeet.base.mvp.model.api.BaseResponse;
import com.dortavan.imeet.base.utils.SnackbarUtils;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.im.chat.IMChatManager;
import com.solbetro.develop.library.im.chat.redpacket.CustomDialog;
import com.solbetro.develop.library.im.chat.redpacket.OnRedPacketDialogClickListener;
import com.solbetro.develop.library.im.chat.redpacket.RedPacketEntity;
import com.solbetro.develop.library.im.chat.redpacket.RedPacketViewHolder;

/**
 * 红包消息
 */
public class IMRedPacketItem extends IMNormalItem {
    /**
     * Created on the first showRedPacketDialog call and reused after that, so the layout chosen
     * from the first entity's isSend stays even if later entities differ.
     */
    private View mRedPacketDialogView;
    private RedPacketViewHolder mRedPacketViewHolder;
    private CustomDialog mRedPacketDialog;
    private TextView tvRedPacketGreeting;
    private String desc;
    /**
     * Set by updateStatus: 1 means opened, and any other value, including the missing-attribute
     * default of 0, means not yet opened.
     */
    private int status;
    /**
     * Constructor context, used to inflate the dialog view and to build its view holder and
     * dialog.
     */
    private Context context;

    public IMRedPacketItem(Context context, IMChatAdapter adapter, int type) {
        super(context, adapter, type);
        this.context = context;
    }

    @Override
    protected boolean isReceiveMessage() {
        // Only type 289 counts as received; every other type given to the constructor gets the
        // send layout and labels.
        return mType == 289;
    }

    @Override
    protected View layoutView() {
        View view = LayoutInflater.from(getContext())
                .inflate(isReceiveMessage() ? R.layout.im_msg_item_redpacket_receive : R.layout.im_msg_item_redpacket_send,
                        null);
        // Found here because updateStatus writes the status label into this view on every bind.
        tvRedPacketGreeting = view.findViewById(R.id.tvRedPacketGreeting);
        return view;
    }

    @Override
    public void onBind(int position, EMMessage message) {
        super.onBind(position, message);
        // Removes the container background so only the packet layout's own look shows.
        mContainerView.setBackground(null);

        desc = message.getStringAttribute("im_msg_ext_redpacket_desc", "");
        // A missing or empty description falls back to the default no-message string.
        if (TextUtils.isEmpty(desc)) {
            desc = mContext.getResources()
                    .getString(R.string.redpacket_no_message);
        }
        updateStatus(message);
    }

    private void updateStatus(EMMessage message) {
        // For example, a received packet with status 1 shows redpacket_use, and a sent one with
        // status 0 shows redpacket_look.
        status = message.getIntAttribute("im_msg_ext_redpacket_status", 0);
        if (isReceiveMessage()) {
            if (status == 1){
                tvRedPacketGreeting.setText(mContext.getString(R.string.redpacket_use));
            }else {
                tvRedPacketGreeting.setText(mContext.getString(R.string.redpacket_open_away));
            }
        } else {
            if (status == 1){
                tvRedPacketGreeting.setText(mContext.getString(R.string.redpacket_used));
            }else {
                tvRedPacketGreeting.setText(mContext.getString(R.string.redpacket_look));
            }
        }
    }

    @Override
    public void onClick() {
        // An absent money attribute becomes an empty string in the dialog entity.
        final String money = mMessage.getStringAttribute("im_msg_ext_redpacket_money","");
        HttpHelper.getInstance().isOpenRedEnvelope(
                mMessage.getStringAttribute("im_msg_ext_redpacket_id",""), new HttpCallBack<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Code 1 builds an entity with state 0 and code 2 one with state 1; the
                        // boolean is true only when this user sent the message, and any other code
                        // shows no dialog.
                        switch (response.getCode()) {
                            case 1:
                                if (mMessage.direct() == EMMessage.Direct.SEND) {
                                    RedPacketEntity entity = new RedPacketEntity(mContact.mUsername, mContact.mAvatar, money, desc,
                                            0, true);
                                    showRedPacketDialog(entity);
                                }else {
                                    RedPacketEntity entity = new RedPacketEntity(mContact.mUsername, mContact.mAvatar, money, desc,
                                            0, false);
                                    showRedPacketDialog(entity);
                                }
                                break;

                            case 2:
                                if (mMessage.direct() == EMMessage.Direct.SEND) {
                                    RedPacketEntity entity = new RedPacketEntity(mContact.mUsername, mContact.mAvatar, money, desc,
                                            1, true);
                                    showRedPacketDialog(entity);
                                } else {
                                    RedPacketEntity entity = new RedPacketEntity(mContact.mUsername, mContact.mAvatar, money, desc,
                                            1, false);
                                    showRedPacketDialog(entity);
                                }
                                break;
                        }
                    }

                    // A failed check is ignored, so the tap does nothing visible.
                    @Override
                    public void onError(Exception e) {

                    }
                });

    }

    public void showRedPacketDialog(RedPacketEntity entity) {
        // The view, holder and dialog are built together, so a non-null view means all three
        // exist.
        if (mRedPacketDialogView == null) {
            if (entity.isSend){
                mRedPacketDialogView = View.inflate(context, R.layout.dialog_red_packet_short, null);
            }else {
                mRedPacketDialogView = View.inflate(context, R.layout.dialog_red_packet, null);
            }
            mRedPacketViewHolder = new RedPacketViewHolder(context, mRedPacketDialogView);
            mRedPacketDialog = new CustomDialog(context, mRedPacketDialogView, R.style.custom_dialog);
            // With cancel turned off, only the close click in the listener dismisses the dialog.
            mRedPacketDialog.setCancelable(false);
        }
        mRedPacketViewHolder.setData(entity);
        // The listener is set again on each show, so its callbacks act on the current mMessage.
        mRedPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                mRedPacketViewHolder.stopAnim();
                mRedPacketDialog.dismiss();
            }

            @Override
            public void onOpenClick() {
                // The attribute is read fresh instead of the status field; once
                // sendConfirmRedEnvelope has set 1, more open clicks return early.
                if (mMessage.getIntAttribute("im_msg_ext_redpacket_status", 0) == 1) {
                    return;
                }
                // Sends the packet id together with the message's sender and recipient.
                HttpHelper.getInstance().confirmRedEnvelope(
                        mMessage.getStringAttribute("im_msg_ext_redpacket_id",""),
                        mMessage.getFrom(),
                        mMessage.getTo(),
                        new HttpCallBack<BaseResponse<String>>() {
                            @Override
                            public void onSuccess(BaseResponse<String> response) {
                                // Only code 1 changes local state and notifies the other side.
                                // Every code, even an unlisted one, reaches opened(); onError
                                // stops the spinning button and tells of the failure.
                                switch (response.getCode()) {
                                    case 0:
                                        // These calls cast mContext to Activity, so the item must
                                        // be built with an Activity context or the cast throws.
                                        SnackbarUtils.showMessage((Activity) mContext,R.string.im_redpacket_03);
                                        break;

                                    case 1:
                                        SnackbarUtils.showMessage((Activity) mContext,R.string.im_redpacket_01);
                                        // Only this branch writes the opened state; codes 0 and 2
                                        // leave the message unchanged, so it can be tried again.
                                        sendConfirmRedEnvelope();
                                        break;

                                    case 2:
                                        SnackbarUtils.showMessage((Activity) mContext,R.string.im_redpacket_02);
                                        break;
                                }
                                mRedPacketViewHolder.opened();
                            }

                            @Override
                            public void onError(Exception e) {
                                mRedPacketViewHolder.stopAnim();
                                SnackbarUtils.showMessage((Activity) mContext, R.string.request_fail);
                            }
                        });
            }
        });
        mRedPacketDialog.show();
    }

    /**
     * 打开红包
     */
    private void sendConfirmRedEnvelope() {
        //更新消息
        mMessage.setAttribute("im_msg_ext_redpacket_status", 1);
        // Saves the changed attribute in the SDK's local store, so a later rebind still reads
        // status 1.
        EMClient.getInstance().chatManager().updateMessage(mMessage);

        //发送确认收到红包消息
        EMMessage sendMsg = IMChatManager.getInstance()
                .createActionMessage("im_msg_action_open_red", mMessage.conversationId());
        // The action message carries the original message id so the other side can tell which
        // packet was opened.
        sendMsg.setAttribute("im_chat_msg_id", mMessage.getMsgId());
        IMChatManager.getInstance().sendMessage(sendMsg, null);

        // Refreshes the label right away instead of waiting for the adapter to rebind this row.
        updateStatus(mMessage);

    }
}
