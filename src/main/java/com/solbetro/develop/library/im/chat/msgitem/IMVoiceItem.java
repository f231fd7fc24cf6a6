/*
 * Chat row for voice messages. It shows the recording length and, when the bubble is tapped,
 * streams the remote audio with a MediaPlayer.
 */
package com.solbetro.develop.library.im.chat.msgitem;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.tools.utils.VMDimen;

import java.io.IOException;

/**
 * 语音消息：时长，点击播放
 */
public class IMVoiceItem extends IMNormalItem {
    private TextView mLengthView;

    public IMVoiceItem(Context context, IMChatAdapter adapter, int type) {
        super(context, adapter, type);
    }

    @Override
    protected View layoutView() {
        mLengthView = new TextView(getContext());
        mLengthView.setMinWidth(VMDimen.dp2px(64));
        return mLengthView;
    }

    @Override
    public void onBind(int position, EMMessage message) {
        super.onBind(position, message);
        // The length is followed by a double quote mark; for example, a length of 5 shows as 5".
        mLengthView.setText(((EMVoiceMessageBody) message.getBody()).getLength() + "\"");
    }

    @Override
    public void onClick() {
        // A new player is made for each tap. It is released when playback completes, or straight
        // away if the data source cannot be set.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(((EMVoiceMessageBody) mMessage.getBody()).getRemoteUrl());
        } catch (IOException e) {
            player.release();
            return;
        }
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(MediaPlayer::release);
        // Asynchronous preparation keeps network buffering off the UI thread, and playback starts
        // in the prepared listener.
        player.prepareAsync();
    }
}
