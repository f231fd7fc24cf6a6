// Stand-in for the Hyphenate IM SDK (not served): a message with its body, ends, times and attributes.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    /**
     * The stub has fewer types than the SDK, which also has video, location, file and other
     * message types.
     */
    public enum Type { TXT, IMAGE, VOICE, CMD }

    public enum Direct { SEND, RECEIVE }

    private static final AtomicLong SEQ = new AtomicLong();

    private final Type type;
    private Direct direct;
    private EMMessageBody body;
    private String msgId, from, to;
    private long msgTime, localTime;
    private boolean unread;
    private final Map<String, Object> attributes = new HashMap<>();
    EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        msgTime = localTime = System.currentTimeMillis();
        msgId = String.valueOf(msgTime * 1000 + SEQ.incrementAndGet() % 1000);
        unread = direct == Direct.RECEIVE;
    }

    /** A message from the member signed in. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.to = EMClient.getInstance().getCurrentUser();
        return m;
    }

    /** The recipient's copy of a sent message: same id, body and attributes, received and unread. */
    EMMessage received() {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.body = body;
        m.msgId = msgId;
        m.from = from;
        m.to = to;
        m.msgTime = msgTime;
        m.attributes.putAll(attributes);
        return m;
    }

    public Type getType() { return type; }

    public void addBody(EMMessageBody body) { this.body = body; }

    public EMMessageBody getBody() { return body; }

    public void setAttribute(String key, String value) { attributes.put(key, value); }

    public void setAttribute(String key, int value) { attributes.put(key, value); }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attributes.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object v = attributes.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public String getMsgId() { return msgId; }

    public void setMsgId(String msgId) { this.msgId = msgId; }

    public String getFrom() { return from; }

    public void setFrom(String from) { this.from = from; }

    public String getTo() { return to; }

    public void setTo(String to) { this.to = to; }

    public long getMsgTime() { return msgTime; }

    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }

    public long localTime() { return localTime; }

    public void setLocalTime(long localTime) { this.localTime = localTime; }

    public Direct direct() { return direct; }

    public void setDirection(Direct direct) { this.direct = direct; }

    /** The other end: the recipient of a sent message, the sender of a received one. */
    public String conversationId() { return direct == Direct.SEND ? to : from; }

    public boolean isUnread() { return unread; }

    public void setUnread(boolean unread) { this.unread = unread; }

    public void setMessageStatusCallback(EMCallBack callback) { statusCallback = callback; }
}
