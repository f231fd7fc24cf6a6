package com.dortavan.imeet.api;

import com.dortavan.imeet.base.mvp.model.entity.UpradgeResponse;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.encounter.mvp.model.api.service.EncounterService;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** What the stand-in refuses: a member it cannot identify, spending without gold, a missing field it needs. */
public class RefusalApiTest extends Api {

    @Test
    public void callsWithoutAValidMemberAndTokenAreRefused() {
        signUp("tok");
        EasyHttp.getInstance().addCommonHeaders(new HttpHeaders("Token", "0123456789abcdef"));
        assertEquals(0, code(h::getCommentSettings));
        UserInfoResponse stranger = new UserInfoResponse();
        stranger.setName("nobody" + System.nanoTime());
        CacheUtil.INSTANCE.setUser(stranger);
        assertEquals(0, service(EncounterService.class).getBrowseData(1).blockingFirst().getCode());
    }

    @Test
    public void spendingWithAnEmptyBalanceIsRefused() {
        UserInfoResponse her = signUp("rich"), me = signUp("poor");
        String plan = Api.<UpradgeResponse>list(cb -> h.getUpgradeList("1", "en", cb)).get(0).getId();
        assertEquals(0, code(cb -> h.upgradeProcess(plan, me.getName(), cb)));
        assertEquals(3, code(cb -> h.sendGift("101", her.getName(), "en", cb)));
        assertEquals(0, code(cb -> h.sendRedPacket("p" + System.nanoTime(), "5", her.getName(), "", cb)));
        assertEquals(0, code(cb -> h.buyTransBag("t1", me.getName(), cb)));
        assertEquals("0", member(me.getName()).getGold());
        assertEquals(0, member(me.getName()).getLevel());
    }

    @Test
    public void aSignUpWithoutPasswordIsRefused() {
        assertEquals(4, code(cb -> h.register("nopw" + System.nanoTime() % 100000, "", "1995-05-05", "1", "", null, cb)));
    }
}
