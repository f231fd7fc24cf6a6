package com.dortavan.imeet.api;

import com.dortavan.imeet.base.app.BackendHost;
import com.dortavan.imeet.base.mvp.model.entity.FriendCircleBean;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.discover.mvp.model.api.service.DiscoverService;
import com.dortavan.imeet.encounter.mvp.model.api.service.EncounterService;
import com.dortavan.imeet.host.AppHost;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

import me.dalvetor.wandroid.mvp.model.entity.CommentResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Groups C and D: the friends circle; encounter cards, the online square and search. */
public class MeetApiTest extends Api {

    @Test
    public void postsAreLikedCommentedTippedTranslatedAndDeleted() {
        UserInfoResponse author = signUp("au");
        String[] body = {null};
        // as AddDiscoverActivity posts (its host, the raw answer shown to the member)
        EasyHttp.post(BackendHost.url("https://apis.service.example/") + "/api/DongTai/Add").params("Content", "Hello world")
                .execute(new SimpleCallBack<String>() {
                    @Override public void onError(ApiException e) { body[0] = e.toString(); }
                    @Override public void onSuccess(String s) { body[0] = s; }
                });
        assertTrue(AppHost.waitFor(() -> body[0] != null) && body[0].contains("\"Code\":1"));
        DiscoverService d = service(DiscoverService.class);
        String id = d.getMyListData(1, "en").blockingFirst().getObj().getList().get(0).getId();

        UserInfoResponse me = signUp("fan");
        assertEquals(1, d.praise(id, author.getName()).blockingFirst().getCode());
        assertEquals(1, d.addTalk(id, "Nice", "").blockingFirst().getCode());
        CommentResponse comment = d.getDiscoverTalkListData(id, 1).blockingFirst().getObj().getList().get(0);
        assertEquals(me.getName(), comment.getMember());
        assertEquals(me.getName(), d.getDiscoverPraiseListData(id, 1).blockingFirst().getObj().getList().get(0).getName());
        assertEquals(1, code(cb -> h.deletePingLun(comment.getId(), cb)));
        assertEquals(0, code(cb -> h.checkTranslate("Hello world", author.getName(), cb)));
        state().giveGold(me.getName(), 10);
        assertEquals(1, code(cb -> h.sendReward("4", id, cb)));
        state().giveCharacters(me.getName(), 100);
        assertEquals(1, code(cb -> h.checkTranslate("Hello world", author.getName(), cb)));
        assertTrue(d.transContent(id, "Hello world", author.getName()).blockingFirst().getObj().endsWith("Hello world"));

        FriendCircleBean post = d.getProjecNewData(1, "en").blockingFirst().getObj().getList().get(0);
        assertEquals(id, post.getId());
        assertEquals(1, post.isLike());
        assertEquals(1, post.getLikeCount());
        assertEquals(0, post.getPingLunCount());
        assertEquals(1, post.getDaShangCount());
        assertTrue(post.getTranContent().endsWith("Hello world"));
        signIn(author);
        assertEquals("4", member(author.getName()).getGold());
        assertEquals(1, code(cb -> h.deleteMyCircle(id, cb)));
        assertTrue(d.getMyListData(1, "en").blockingFirst().getObj().getList().isEmpty());
    }

    @Test
    public void cardsSquareAndSearchFindOtherMembers() {
        UserInfoResponse her = signUp("enc");
        signUp("seek");
        EncounterService e = service(EncounterService.class);
        assertTrue(names(e.getProjecNewData(1).blockingFirst().getObj().getList()).contains(her.getName()));
        assertEquals(1, e.collect(her.getName()).blockingFirst().getCode());
        List<UserInfoResponse> found = e.getSearchDataByKey(her.getName(), 1, "", "", "", 1).blockingFirst().getObj().getList();
        assertEquals(her.getName(), found.get(0).getName());
        assertTrue(found.get(0).isLike());
        assertTrue(e.getSearchDataByKey(her.getName(), 0, "", "", "", 1).blockingFirst().getObj().getList().isEmpty());
        assertEquals(1, e.uncollect(her.getName()).blockingFirst().getCode());
        assertTrue(names(e.getBrowseData(1).blockingFirst().getObj().getList()).contains(her.getName()));
        assertFalse(e.getSearchData().blockingFirst().getObj().isEmpty());
        assertFalse(list(h::getSearchCountryList).isEmpty());
    }

    private static String names(List<UserInfoResponse> members) {
        StringBuilder b = new StringBuilder();
        for (UserInfoResponse m : members) b.append(m.getName()).append(',');
        return b.toString();
    }
}
