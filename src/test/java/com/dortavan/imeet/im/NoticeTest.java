package com.dortavan.imeet.im;

import android.app.Activity;
import android.widget.TextView;

import com.dortavan.imeet.app.R;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.base.utils.EncryptUtils;
import com.dortavan.imeet.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.jessyan.armscomponent.commonservice.message.service.MessageService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /** A visits and likes B while B is away; when B signs in the notices arrive: banner and counts. */
    @Test
    public void visitAndLikeReachTheMemberWhenSheSignsIn() {
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        Activity shown = host.launch();
        Im.member("noticeA");
        Im.member("noticeB");
        Im.signIn("noticeA");
        MessageService service = Im.service();
        service.sendCmdVisitor(shown, "noticeB", "noticeA", "");
        service.sendCmdPraise(shown, "noticeB", "noticeA", "");
        AppHost.settle(200);
        int visits = CacheUtil.INSTANCE.getRedCount("im_msg_action_visitor");
        int likes = CacheUtil.INSTANCE.getRedCount("im_msg_action_praise");

        service.toIMLogOut();
        service.toIMLogin("noticeB", EncryptUtils.encryptMD5ToString("noticeB"));

        assertTrue(AppHost.waitFor(() -> CacheUtil.INSTANCE.getRedCount("im_msg_action_visitor") > visits
                && CacheUtil.INSTANCE.getRedCount("im_msg_action_praise") > likes));
        TextView banner = shown.getWindow().getDecorView().findViewById(R.id.tv_top);
        assertEquals("noticeA visited you", banner.getText().toString());
    }
}
