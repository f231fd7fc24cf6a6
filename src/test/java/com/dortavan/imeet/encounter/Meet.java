package com.dortavan.imeet.encounter;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortavan.imeet.base.http.HttpCallBack;
import com.dortavan.imeet.base.http.HttpHelper;
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse;
import com.dortavan.imeet.base.mvp.model.api.BaseResponse;
import com.dortavan.imeet.base.mvp.model.entity.LikeResponse;
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.EncryptUtils;
import com.dortavan.imeet.host.AppHost;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicReference;

import me.jessyan.armscomponent.commonservice.message.service.MessageService;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the encounter tests share: members registered and signed in as the app does, a host for the tabs, swipes. */
final class Meet {
    private static int seq;

    private Meet() {
    }

    /** Registers a member through the app's HttpHelper (gender "1" male, "2" female), signs them in, sets their country. */
    static UserInfoResponse member(String prefix, String birthday, String gender, String country) {
        AppHost.backend();
        String name = prefix + System.currentTimeMillis() % 100000 + ++seq;
        AtomicReference<Object> got = new AtomicReference<>();
        HttpHelper.getInstance().register(name, "secret", birthday, gender, name + "@mail.example", null, new HttpCallBack<BaseResponse<LoginResponse>>() {
            @Override public void onError(Exception e) { got.set(e); }
            @Override public void onSuccess(BaseResponse<LoginResponse> r) { got.set(r.getObj().getMember()); }
        });
        assertTrue(AppHost.waitFor(() -> got.get() != null));
        UserInfoResponse member = (UserInfoResponse) got.get();
        signIn(member);
        if (country != null) {
            got.set(null);
            HttpHelper.getInstance().updateCountry(country, new HttpCallBack<BaseResponse<String>>() {
                @Override public void onError(Exception e) { got.set(e); }
                @Override public void onSuccess(BaseResponse<String> r) { got.set(r); }
            });
            assertTrue(AppHost.waitFor(() -> got.get() instanceof BaseResponse));
        }
        return member;
    }

    /** Makes the member the one signed in, as the app's login does: its cache, request headers and IM account. */
    static void signIn(UserInfoResponse member) {
        MessageService im = (MessageService) ARouter.getInstance().build("/message/service/MessageInfoService").navigation();
        im.toIMLogOut();
        AppHost.signIn(member);
        im.toIMLogin(member.getName(), EncryptUtils.encryptMD5ToString(member.getName()));
    }

    /** Who likes the member, as their likes list shows it (signs the member in). */
    static List<String> likersOf(UserInfoResponse member) {
        signIn(member);
        AtomicReference<BaseResponse<BasePagerResponse<List<LikeResponse>>>> got = new AtomicReference<>();
        HttpHelper.getInstance().getLikeMyList(1, new HttpCallBack<BaseResponse<BasePagerResponse<List<LikeResponse>>>>() {
            @Override public void onError(Exception e) { }
            @Override public void onSuccess(BaseResponse<BasePagerResponse<List<LikeResponse>>> r) { got.set(r); }
        });
        assertTrue(AppHost.waitFor(() -> got.get() != null));
        return got.get().getObj().getList().stream().map(LikeResponse::getName).collect(Collectors.toList());
    }

    /** Shows the fragment the route names in an activity of its own, as the Discover tab hosts it. */
    static Fragment show(String path) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
        assertNotNull(path, fragment);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        run(100);
        return fragment;
    }

    /** Lets the main looper's clock run on (layout passes, animations, delayed posts). */
    static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
