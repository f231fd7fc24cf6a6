package com.dortavan.imeet.api;

import com.dortavan.imeet.base.mvp.model.api.BaseResponse;
import com.dortavan.imeet.base.mvp.model.entity.LikeResponse;
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse;
import com.dortavan.imeet.base.mvp.model.entity.MemberInfoResponse;
import com.dortavan.imeet.base.mvp.model.entity.ReportResponse;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mine.mvp.model.api.service.MineService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Groups A and B: account and profile; likes, visitors, blocks, reports and the album. */
public class AccountApiTest extends Api {

    @Test
    public void membersLogInAndEditTheirProfile() throws Exception {
        UserInfoResponse me = signUp("acc");
        MineService mine = service(MineService.class);
        BaseResponse<LoginResponse> login = mine.login(me.getName(), "secret").blockingFirst();
        assertEquals(1, login.getCode());
        assertTrue(CacheUtil.INSTANCE.getToken().equalsIgnoreCase(login.getObj().getToken()));
        assertEquals(2, mine.login(me.getName(), "wrong").blockingFirst().getCode());

        assertEquals(1, code(cb -> h.updateHeight(180, cb)));
        assertEquals(1, code(cb -> h.updateAutograph("Hello there", cb)));
        assertEquals(2, code(cb -> h.updateWeight(20, cb)));
        assertEquals(1, code(cb -> h.messageCommentSettings("5", cb)));
        assertEquals("5", obj(h::getCommentSettings));
        File png = new File(AppHost.app().getCacheDir(), "me.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        String avatar = obj(cb -> h.updateHeadImg(png.getPath(), cb));

        UserInfoResponse fresh = mine.getMember(me.getName()).blockingFirst().getObj();
        assertEquals(180, fresh.getStature());
        assertEquals("Hello there", fresh.getQianMing());
        assertEquals(avatar, fresh.getDisplayHeader());
        assertEquals("0", fresh.getGold());
    }

    @Test
    public void likesVisitsBlocksAndReportsAreKept() {
        UserInfoResponse her = signUp("her"), me = signUp("me");
        assertEquals(1, code(cb -> h.praise(her.getName(), cb)));
        assertTrue(Api.<MemberInfoResponse>obj(cb -> h.getMemberHome(her.getName(), cb)).isLike());
        assertEquals(her.getName(), Api.<LikeResponse>list(cb -> h.getMyLikeList(1, cb)).get(0).getName());
        assertEquals("1", obj(cb -> h.unBlock(her.getName(), cb)));
        int reason = Api.<ReportResponse>list(h::getJuBaoList).get(0).getId();
        assertEquals(1, code(cb -> h.toReport("" + reason, her.getName(), cb)));

        signIn(her);
        assertEquals(me.getName(), Api.<LikeResponse>list(cb -> h.getMyVisitorsList(1, cb)).get(0).getName());
        assertEquals(me.getName(), Api.<LikeResponse>list(cb -> h.getLikeMyList(1, cb)).get(0).getName());
        assertTrue(list(cb -> h.getMemberImgList(1, me.getName(), cb)).isEmpty());
        signIn(me);
        assertEquals("0", obj(cb -> h.unBlock(her.getName(), cb)));
        assertEquals(1, code(cb -> h.unPraise(her.getName(), cb)));
        assertFalse(Api.<MemberInfoResponse>obj(cb -> h.getMemberHome(her.getName(), cb)).isLike());
    }
}
