// Stand-in for the Hyphenate IM SDK (not served): the client of this process. An account is a name with a password, made by
// its first sign-in; signing in delivers what was sent to that member meanwhile.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final Map<String, String> passwords = new HashMap<>();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(101, "user name or password is empty");
            return;
        }
        String account = username.toLowerCase(Locale.ROOT);
        synchronized (passwords) {
            String known = passwords.putIfAbsent(account, password);
            if (known != null && !known.equals(password)) {
                callback.onError(202, "wrong password");
                return;
            }
        }
        currentUser = username;
        callback.onSuccess();
        chatManager.deliver(username);
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }
}
