package com.dortavan.imeet.encounter;

import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.encounter.mvp.ui.adapter.CardAdapter;
import com.dortavan.imeet.encounter.mvp.ui.fragment.EmcounterCardFragment;
import com.dortavan.imeet.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EncounterCardTest {
    /** Before the app starts, so it reads the stand-in's address. */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    private static UserInfoResponse named(String name) {
        UserInfoResponse member = new UserInfoResponse();
        member.setName(name);
        return member;
    }

    @Test
    public void theTopCardIsLikedWithTheLikeButton() {
        Meet.member("cardA", "1990-01-01", "2", null);
        Meet.member("cardB", "1992-01-01", "2", null);
        UserInfoResponse me = Meet.member("cardMe", "1991-01-01", "1", null);
        EmcounterCardFragment cards = (EmcounterCardFragment) Meet.show("/encounter/EmcounterCardFragment");
        CardAdapter adapter = cards.adapter;
        assertTrue(AppHost.waitFor(() -> adapter.getData().size() >= 2));
        String top = adapter.getData().get(0).getName();

        cards.requireView().findViewById(R.id.iv_to_like).performClick();
        assertTrue(AppHost.waitFor(() -> cards.userInfo.isLike()));
        assertTrue(Meet.likersOf(named(top)).contains(me.getName()));
    }
}
