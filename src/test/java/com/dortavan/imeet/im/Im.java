package com.dortavan.imeet.im;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortavan.imeet.base.app.StaticIMeetCommon;
import com.dortavan.imeet.base.http.HttpCallBack;
import com.dortavan.imeet.base.http.HttpHelper;
import com.dortavan.imeet.base.mvp.model.api.BaseResponse;
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.base.utils.EncryptUtils;
import com.dortavan.imeet.host.AppHost;
import com.solbetro.develop.library.im.R;

import java.util.concurrent.atomic.AtomicBoolean;

import me.jessyan.armscomponent.commonservice.message.service.MessageService;

import static org.junit.Assert.assertTrue;

/** What the message tests share: members on the backend stand-in, signing in as the app does, reading the chat list. */
final class Im {
    private Im() {
    }

    static MessageService service() {
        return (MessageService) ARouter.getInstance().build("/message/service/MessageInfoService").navigation();
    }

    /** Registers a member on the backend stand-in through the app's own call. */
    static UserInfoResponse member(String name) {
        AppHost.backend();
        AtomicBoolean done = new AtomicBoolean();
        HttpHelper.getInstance().register(name, "secret", "1990-01-01", "1", "", null, new HttpCallBack<BaseResponse<LoginResponse>>() {
            @Override public void onError(Exception e) { }
            @Override public void onSuccess(BaseResponse<LoginResponse> r) { done.set(true); }
        });
        assertTrue(AppHost.waitFor(done::get));
        UserInfoResponse user = new UserInfoResponse();
        user.setName(name);
        return user;
    }

    /** Makes name the member signed in: the app's login state, its request headers and the IM account. */
    static void signIn(String name) {
        service().toIMLogOut();
        UserInfoResponse user = new UserInfoResponse();
        user.setName(name);
        user.setLanguage("en");
        CacheUtil.INSTANCE.setUser(user);
        CacheUtil.INSTANCE.setIsLogin(true);
        StaticIMeetCommon.Companion.addHeader();
        service().toIMLogin(name, EncryptUtils.encryptMD5ToString(name));
    }

    /** Opens the chat with peer as a member does, by the chat button of peer's profile page, and returns the chat screen. */
    static Activity openChat(AppHost host, UserInfoResponse peer) {
        StaticIMeetCommon.Companion.toUser(host.current(), peer.getName(), "");
        Activity profile = host.follow();
        assertTrue(AppHost.shows(profile, peer.getName()));
        profile.findViewById(R.id.tv_chat).performClick();
        Activity chat = host.follow();
        // a member writes once the history is in (its first page replaces the conversation)
        SwipeRefreshLayout loading = chat.findViewById(R.id.im_chat_refresh);
        assertTrue(AppHost.waitFor(() -> !loading.isRefreshing()));
        return chat;
    }

    /** The gift picture of the chat's first row, laid out at its size and loaded. */
    static boolean giftShown(Activity chat) {
        return AppHost.waitFor(() -> {
            ImageView gift = AppHost.layOut(list(chat)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_msg_emotion_iv);
            return gift.getWidth() > 0 && gift.getHeight() > 0 && gift.getDrawable() != null;
        });
    }

    static RecyclerView list(Activity chat) {
        return chat.findViewById(R.id.im_chat_recycler);
    }

    /** The text of the view with that id in the chat list's last row, once the list has count rows. */
    static String lastRow(Activity chat, int count, int id) {
        RecyclerView list = list(chat);
        assertTrue(AppHost.waitFor(() -> {
            AppHost.layOut(list);
            return list.getAdapter().getItemCount() == count;
        }));
        if (count == 0) return null;
        return ((TextView) list.findViewHolderForAdapterPosition(count - 1).itemView.findViewById(id)).getText().toString();
    }
}
