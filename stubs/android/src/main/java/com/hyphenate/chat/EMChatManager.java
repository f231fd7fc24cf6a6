// Stand-in for the Hyphenate IM SDK (not served): every member's conversations, kept in this process; a sent message
// lands in the recipient's conversation and waits there until the recipient is signed in, when the listeners hear of it.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final Map<String, List<EMMessage>> undelivered = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private static String key(String name) {
        return name == null ? "" : name.toLowerCase(Locale.ROOT);
    }

    private synchronized EMConversation conversation(String owner, String peer, boolean create) {
        Map<String, EMConversation> mine = conversations.get(key(owner));
        if (mine == null) {
            if (!create) return null;
            conversations.put(key(owner), mine = new HashMap<>());
        }
        EMConversation c = mine.get(key(peer));
        if (c == null && create) mine.put(key(peer), c = new EMConversation(peer));
        return c;
    }

    /** The signed-in member's conversation with id (another member's name). */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(client.getCurrentUser(), id, createIfNotExists);
    }

    /** The signed-in member's conversations, by the other member's name. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new HashMap<>();
        Map<String, EMConversation> mine = conversations.get(key(client.getCurrentUser()));
        if (mine != null) for (EMConversation c : mine.values()) all.put(c.conversationId(), c);
        return all;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    /** Sends from the member signed in: kept in both members' conversations (command messages in none). */
    public void sendMessage(EMMessage message) {
        String me = client.getCurrentUser();
        if (me == null || message.getTo() == null) {
            if (message.statusCallback != null) message.statusCallback.onError(201, "not signed in");
            return;
        }
        boolean cmd = message.getType() == EMMessage.Type.CMD;
        EMMessage copy = message.received();
        synchronized (this) {
            if (!cmd) {
                conversation(me, message.getTo(), true).insertMessage(message);
                conversation(message.getTo(), me, true).insertMessage(copy);
            }
            undelivered.computeIfAbsent(key(message.getTo()), k -> new ArrayList<>()).add(copy);
        }
        if (message.statusCallback != null) message.statusCallback.onSuccess();
        if (key(message.getTo()).equals(key(me))) deliver(me);
    }

    /** Keeps a changed message: the stored one of that id in the signed-in member's conversation gives way to it. */
    public boolean updateMessage(EMMessage message) {
        EMConversation c = conversation(client.getCurrentUser(), message.conversationId(), false);
        if (c == null || c.getMessage(message.getMsgId(), false) == null) return false;
        c.insertMessage(message);
        return true;
    }

    public synchronized int getUnreadMessageCount() {
        Map<String, EMConversation> mine = conversations.get(key(client.getCurrentUser()));
        int n = 0;
        if (mine != null) for (EMConversation c : mine.values()) n += c.getUnreadMsgCount();
        return n;
    }

    /** Tells the listeners, on the main thread, of the messages that have come for member since last told. */
    void deliver(String member) {
        List<EMMessage> messages;
        synchronized (this) {
            messages = undelivered.remove(key(member));
        }
        if (messages == null) return;
        List<EMMessage> normal = new ArrayList<>(), cmd = new ArrayList<>();
        for (EMMessage m : messages) (m.getType() == EMMessage.Type.CMD ? cmd : normal).add(m);
        main.post(() -> {
            for (EMMessageListener l : listeners) {
                if (!normal.isEmpty()) l.onMessageReceived(normal);
                if (!cmd.isEmpty()) l.onCmdMessageReceived(cmd);
            }
        });
    }
}
