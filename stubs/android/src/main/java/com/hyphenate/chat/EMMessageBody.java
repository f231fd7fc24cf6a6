// Stand-in for the Hyphenate IM SDK (not served): what a message carries.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
