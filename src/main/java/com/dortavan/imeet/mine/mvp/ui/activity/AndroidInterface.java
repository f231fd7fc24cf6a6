/*
 * Lets script in an AgentWeb page act on the hosting screen: each method marked
 * @JavascriptInterface can be called from the page and forwards its work to the main thread.
 * success, fail and goBack close the hosting Activity, and success first posts a user-update
 * event. shareChat caches a share entry as JSON and posts a mall-share event.
 */
package com.dortavan.imeet.mine.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.dortavan.imeet.app.event.BaseEvent;
import com.dortavan.imeet.app.event.MallShareEvent;
import com.dortavan.imeet.base.event.EventConstant;
import com.dortavan.imeet.base.mvp.model.entity.ShareEntity;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.base.utils.GsonUtils;
import com.just.agentweb.AgentWeb;

/**
 * <p>描述：js 回调 js交互类</p>
 */
public class AndroidInterface {

    private AgentWeb agent;
    private Context context;
    /**
     * WebView calls bridge methods on a background thread, so every method posts to this
     * main-looper Handler before it touches the Activity or posts events.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());


    public AndroidInterface(AgentWeb agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    @JavascriptInterface
    public void success() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // If the context is not an Activity, nothing happens here: neither the update
                // event is posted nor finish() is called.
                if (context instanceof Activity) {
                    BaseEvent event = new BaseEvent();
                    event.post(EventConstant.INSTANCE.getEVENT_UPDATE_USER());
                    ((Activity) context).finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void fail() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * The price goes into the cached JSON only; the posted event carries url, title and imgUrl.
     */
    @JavascriptInterface
    public void shareChat(String url, String title, String imgUrl, String price) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                ShareEntity entity = new ShareEntity();
                entity.setUrl(url);
                entity.setTitle(title);
                entity.setImgUrl(imgUrl);
                entity.setPrice(price);
                CacheUtil.INSTANCE.setMallShare(GsonUtils.toJson(entity));
                MallShareEvent mallShareEvent = new MallShareEvent(url, title, imgUrl);
                mallShareEvent.post(EventConstant.INSTANCE.getEVENT_MALL_SHARE());
            }
        });
    }

    @JavascriptInterface
    public void goBack() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
