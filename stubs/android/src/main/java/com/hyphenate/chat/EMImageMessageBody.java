// Stand-in for the Hyphenate IM SDK (not served): an image body built from its native side.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAImageMessageBody;

public class EMImageMessageBody extends EMMessageBody {
    final EMAImageMessageBody body;

    public EMImageMessageBody(EMAImageMessageBody body) {
        this.body = body;
    }
}
