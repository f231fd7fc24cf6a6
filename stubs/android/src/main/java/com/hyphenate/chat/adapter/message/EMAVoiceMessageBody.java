// Stand-in for the Hyphenate IM SDK (not served): the native side of a voice body (local file and length in seconds).
package com.hyphenate.chat.adapter.message;

public class EMAVoiceMessageBody {
    public final String localPath;
    public final int duration;

    public EMAVoiceMessageBody(String localPath, int duration) {
        this.localPath = localPath;
        this.duration = duration;
    }
}
