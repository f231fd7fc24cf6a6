package com.dortavan.imeet.api;

import android.widget.ImageView;

import com.dortavan.imeet.app.mvp.model.service.CommonService;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.mvp.model.entity.VersionResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import com.dortavan.imeet.host.AppHost;
import com.jess.arms.utils.ArmsUtils;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Group H: version, lists and logs of the system; the pictures the server stores, fetched and shown. */
public class SystemApiTest extends Api {

    @Test
    public void versionListsAndPicturesAreServed() throws Exception {
        UserInfoResponse me = signUp("sys");
        VersionResponse version = obj(cb -> h.updateVersion("en", cb));
        assertEquals(version.getMalls(), CacheUtil.INSTANCE.getMallAddress());
        assertFalse(list(h::getLanguageList).isEmpty());
        assertFalse(list(h::getCountryList).isEmpty());
        assertFalse(list(cb -> h.pingBiContent("en", cb)).isEmpty());
        assertEquals(1, code(h::startupLog));
        String splash = service(CommonService.class).getSplashImage().blockingFirst().getUrl();

        String dir = AppHost.app().getCacheDir().getPath();
        String saved = (String) answer(cb -> h.downLoad(splash, dir, "splash.png", cb));
        assertEquals('P', Files.readAllBytes(Paths.get(saved))[1]);
        ImageView avatar = new ImageView(AppHost.app());
        avatar.layout(0, 0, 64, 64);
        ArmsUtils.obtainAppComponentFromContext(AppHost.app()).imageLoader().loadImage(AppHost.app(),
                CommonImageConfigImpl.builder().url(me.getDisplayHeader()).imageView(avatar).build());
        assertTrue(AppHost.waitFor(() -> avatar.getDrawable() != null));
    }
}
