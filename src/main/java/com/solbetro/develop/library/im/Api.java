/*
 * Holds the instant messaging service's base URL as a shared constant.
 */
package com.solbetro.develop.library.im;

/**
 * Interface fields are implicitly public, static and final.
 */
public interface Api {

    /**
     * 即时通讯服务域名
     */
    String CHAT_DOMAIN = "https://api.messaging.example/";

}
