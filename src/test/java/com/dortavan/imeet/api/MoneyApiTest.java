package com.dortavan.imeet.api;

import com.dortavan.imeet.base.mvp.model.entity.ContactsResponse;
import com.dortavan.imeet.base.mvp.model.entity.GiftResponse;
import com.dortavan.imeet.base.mvp.model.entity.GiftTypeResponse;
import com.dortavan.imeet.base.mvp.model.entity.MyGiftResponse;
import com.dortavan.imeet.base.mvp.model.entity.RechargeRecordResponse;
import com.dortavan.imeet.base.mvp.model.entity.TranslateResponse;
import com.dortavan.imeet.base.mvp.model.entity.UpradgeResponse;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Groups E, F and G: gifts; chat letters and red packets; VIP, recharge and translation packages. */
public class MoneyApiTest extends Api {

    @Test
    public void giftsAreBoughtWithGoldAndListedOnBothSides() {
        UserInfoResponse her = signUp("gift"), me = signUp("giver");
        String category = Api.<GiftTypeResponse>list(cb -> h.getGiftTypeList("en", cb)).get(0).getId();
        GiftResponse gift = Api.<GiftResponse>list(cb -> h.getGiftList(1, "en", category, cb)).get(0);
        state().giveGold(me.getName(), 100);
        assertEquals(1, code(cb -> h.sendGift(gift.get_id(), her.getName(), "en", cb)));
        assertEquals(gift.get_name(), Api.<MyGiftResponse>list(cb -> h.songGiftList(1, "en", cb)).get(0).getGiftName());
        assertEquals("" + (100 - gift.get_gold()), member(me.getName()).getGold());
        signIn(her);
        assertEquals(me.getName(), Api.<MyGiftResponse>list(cb -> h.shouGiftList(1, "en", cb)).get(0).getSender());
    }

    @Test
    public void lettersAndRedPacketsPassBetweenMembers() {
        UserInfoResponse her = signUp("chat"), me = signUp("talk");
        String letter = "m" + System.nanoTime(), packet = "r" + System.nanoTime();
        assertEquals(1, code(cb -> h.imSave("Hi there", letter, "", her.getName(), null, "1", "", cb)));
        assertEquals("Hi there", Api.<ContactsResponse>list(cb -> h.getChatList(1, cb)).get(0).getContent());
        state().giveGold(me.getName(), 50);
        assertEquals(1, code(cb -> h.sendRedPacket(packet, "20", her.getName(), "For you", cb)));

        signIn(her);
        assertEquals(2, list(cb -> h.getChatDetailList(0, "", me.getName(), cb)).size());
        assertEquals(1, code(cb -> h.isOpenRedEnvelope(packet, cb)));
        assertEquals(1, code(cb -> h.confirmRedEnvelope(packet, me.getName(), her.getName(), cb)));
        assertEquals(2, code(cb -> h.isOpenRedEnvelope(packet, cb)));
        assertEquals(2, code(cb -> h.confirmRedEnvelope(packet, me.getName(), her.getName(), cb)));
        assertEquals("20", member(her.getName()).getGold());
        assertEquals(1, code(cb -> h.deleteMessage(letter, cb)));
        assertEquals(1, list(cb -> h.getChatDetailList(0, "", me.getName(), cb)).size());
    }

    @Test
    public void goldBuysUpgradesAndPackagesWhileOrdersStayUnpaid() {
        UserInfoResponse me = signUp("vip");
        UpradgeResponse plan = Api.<UpradgeResponse>list(cb -> h.getUpgradeList("0", "en", cb)).get(0);
        String checkout = obj(cb -> h.payOrder(me.getName(), plan.getId(), "paypal", cb));
        assertTrue(checkout.startsWith(System.getProperty("imeet.backend")));
        assertEquals(0, Api.<RechargeRecordResponse>list(cb -> h.rechargeDetailDataList(1, cb)).get(0).getState());
        assertEquals(0, member(me.getName()).getLevel());

        state().giveGold(me.getName(), 100000);
        assertEquals(1, code(cb -> h.upgradeProcess(plan.getId(), me.getName(), cb)));
        TranslateResponse bag = Api.<TranslateResponse>list(h::getTransList).get(0);
        assertEquals(1, code(cb -> h.buyTransBag(bag.getId(), me.getName(), cb)));
        UserInfoResponse fresh = member(me.getName());
        assertEquals(2, fresh.getLevel());
        assertEquals(bag.getCharacters(), fresh.getCharacterCount());
        assertEquals(2, list(cb -> h.consumptionDetailDataList(1, cb)).size());
    }
}
