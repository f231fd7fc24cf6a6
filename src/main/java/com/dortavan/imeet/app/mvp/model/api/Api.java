/*
 * Declares a single string constant, an HTTPS domain, and no methods.
 */
package com.dortavan.imeet.app.mvp.model.api;

/**
 * @desc 服务器接口
 */
public interface Api {
    String APP_DOMAIN = "https://api.github.com";
}
