// Stand-in for the Hyphenate IM SDK (not served): the native side of an image body (image and thumbnail paths).
package com.hyphenate.chat.adapter.message;

public class EMAImageMessageBody {
    public final String localPath;
    public final String thumbnailPath;

    public EMAImageMessageBody(String localPath, String thumbnailPath) {
        this.localPath = localPath;
        this.thumbnailPath = thumbnailPath;
    }
}
