// Stand-in for the Hyphenate IM SDK (not served): a voice body: length from its native side, remote and local file.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody;

public class EMVoiceMessageBody extends EMMessageBody {
    private final int length;
    private String remoteUrl = "", fileName = "", localUrl;

    public EMVoiceMessageBody(EMAVoiceMessageBody body) {
        length = body.duration;
        localUrl = body.localPath;
    }

    public int getLength() {
        return length;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }
}
