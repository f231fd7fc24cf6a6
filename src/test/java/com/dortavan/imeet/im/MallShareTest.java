package com.dortavan.imeet.im;

import android.app.Activity;

import com.dortavan.imeet.app.event.MallShareEvent;
import com.dortavan.imeet.base.event.EventConstant;
import com.dortavan.imeet.base.mvp.model.entity.ShareEntity;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.base.utils.GsonUtils;
import com.dortavan.imeet.host.AppHost;
import com.solbetro.develop.library.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MallShareTest {

    /** What AndroidInterface.shareChat does when the mall page shares a product. */
    private static void share(String url) {
        ShareEntity product = new ShareEntity();
        product.setUrl(url);
        product.setTitle("Rose vase");
        product.setImgUrl("");
        product.setPrice("9.99");
        CacheUtil.INSTANCE.setMallShare(GsonUtils.toJson(product));
        new MallShareEvent(product.getUrl(), product.getTitle(), product.getImgUrl()).post(EventConstant.INSTANCE.getEVENT_MALL_SHARE());
    }

    /** A product shared from the mall page (as AndroidInterface.shareChat does) goes into the open chat and the server's history; a tap opens its link. */
    @Test
    public void sharedProductBecomesAShopMessage() {
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        host.launch();
        Im.member("mallA");
        UserInfoResponse b = Im.member("mallB");
        Im.signIn("mallA");
        Activity chat = Im.openChat(host, b);
        share(AppHost.backend().baseUrl() + "Web/Mall?item=7");
        assertEquals("$9.99", Im.lastRow(chat, 1, R.id.tv_price));
        // a tap opens the mall's own link with the member's token, and a link elsewhere as it came
        assertTrue(tapShop(chat, 1).startsWith(AppHost.backend().baseUrl() + "Web/Mall?item=7&token=" + CacheUtil.INSTANCE.getToken() + "&Member="));
        share("http://shop.elsewhere.example/p?item=8");
        assertEquals("http://shop.elsewhere.example/p?item=8", tapShop(chat, 2));

        AppHost.settle(1000);
        chat = Im.openChat(host, b);
        AppHost.settle(1000);
        assertEquals("Rose vase", Im.lastRow(chat, 2, R.id.tv_title));
    }

    private static String tapShop(Activity chat, int rows) {
        Im.lastRow(chat, rows, R.id.tv_price);
        Im.list(chat).findViewHolderForAdapterPosition(rows - 1).itemView.findViewById(R.id.im_msg_container).performClick();
        return AppHost.nextStarted().getStringExtra("url");
    }

    /** A message the server could not keep (it was down) is kept when the chat opens again. */
    @Test
    public void messageTheServerMissedIsSavedWhenTheChatOpensAgain() {
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        host.launch();
        Im.member("keepA");
        UserInfoResponse b = Im.member("keepB");
        Im.signIn("keepA");
        Activity chat = Im.openChat(host, b);
        AppHost.settle(500);
        AppHost.withBackendDown(() -> {
            share(AppHost.backend().baseUrl() + "Web/Mall?item=7");
            AppHost.settle(500);
        });
        Im.member("keepA");
        Im.member("keepB");

        chat = Im.openChat(host, b);
        AppHost.settle(1500);
        assertEquals("Rose vase", Im.lastRow(chat, 1, R.id.tv_title));
    }
}
