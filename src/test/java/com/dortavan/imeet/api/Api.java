package com.dortavan.imeet.api;

import com.dortavan.imeet.base.app.StaticIMeetCommon;
import com.dortavan.imeet.base.http.HttpCallBack;
import com.dortavan.imeet.base.http.HttpHelper;
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse;
import com.dortavan.imeet.base.mvp.model.api.BaseResponse;
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mine.mvp.model.api.service.MineService;
import com.dortavan.imeet.stub.server.State;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reaches the backend stand-in through the app's HttpHelper and its Retrofit services, signed in as the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class Api {
    private static int seq;
    final HttpHelper h = HttpHelper.getInstance();

    /** Before the app and HttpHelper start, so both read the stand-in's address. */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    static State state() {
        return AppHost.backend().state();
    }

    /** Runs one HttpHelper call and returns what reached its onSuccess. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static Object answer(Consumer<HttpCallBack> request) {
        Object[] got = {null};
        request.accept(new HttpCallBack() {
            @Override public void onError(Exception e) { got[0] = e; }
            @Override public void onSuccess(Object t) { got[0] = t; }
        });
        assertTrue("no answer", AppHost.waitFor(() -> got[0] != null));
        if (got[0] instanceof Exception) throw new AssertionError((Exception) got[0]);
        return got[0];
    }

    @SuppressWarnings("rawtypes")
    static BaseResponse call(Consumer<HttpCallBack> request) {
        return (BaseResponse) answer(request);
    }

    static int code(Consumer<HttpCallBack> request) {
        return call(request).getCode();
    }

    /** The answer's Obj, as the call's type says. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static <T> T obj(Consumer<HttpCallBack> request) {
        BaseResponse r = call(request);
        assertEquals(r.getErrorMsg(), 1, r.getCode());
        return (T) r.getObj();
    }

    /** The list of a paged answer. */
    static <T> List<T> list(Consumer<HttpCallBack> request) {
        return Api.<BasePagerResponse<List<T>>>obj(request).getList();
    }

    /** A Retrofit service as the app's models obtain it. */
    static <T> T service(Class<T> type) {
        return ArmsUtils.obtainAppComponentFromContext(AppHost.app()).repositoryManager().obtainRetrofitService(type);
    }

    /** Registers a new member (password "secret") and signs them in as RegisterActivity.signUpSuccess does. */
    public static UserInfoResponse signUp(String prefix) {
        String name = prefix + System.currentTimeMillis() % 100000 + ++seq;
        LoginResponse r = obj(cb -> HttpHelper.getInstance().register(name, "secret", "1995-05-05", "1", name + "@mail.example", null, cb));
        signIn(r.getMember());
        return r.getMember();
    }

    /** The member's record as the app's MineService fetches it. */
    static UserInfoResponse member(String name) {
        return service(MineService.class).getMember(name).blockingFirst().getObj();
    }

    static void signIn(UserInfoResponse member) {
        CacheUtil.INSTANCE.setUser(member);
        StaticIMeetCommon.Companion.addHeader();
    }
}
