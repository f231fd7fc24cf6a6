/*
 * Shows the detail screen for a red packet. initUI reads the sender name, portrait, amount,
 * greeting and taken flag from the launching intent, shrinks the top spacer and sets up the title
 * bar and views. initData then fills those views, so it depends on initUI having run first.
 */
package com.solbetro.develop.library.im.chat;

import android.widget.ImageView;
import android.widget.TextView;

import com.solbetro.develop.library.im.IM;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.base.IMBaseActivity;
import com.solbetro.develop.library.tools.picker.IPictureLoader;
import com.solbetro.develop.library.tools.utils.VMDimen;

public class IMRedPacketDetailActivity extends IMBaseActivity {

    private TextView tv_money_sender;//名称
    private ImageView iv_avatar;
    private TextView tv_money_status;//状态
    private TextView tv_greeting;//打招呼语 desc

    private String name;
    private String portrait;
    private String money;
    private String desc;
    private boolean isReceive;

    @Override
    protected int layoutId() {
        return R.layout.im_activity_single_packet_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Sets the spacer view from the base activity to zero height, so the content starts right
        // under the top bar.
        mTopSpaceView.getLayoutParams().height = 0;
        name = getIntent().getStringExtra("name");
        portrait = getIntent().getStringExtra("portrait");
        money = getIntent().getStringExtra("money");
        desc = getIntent().getStringExtra("desc");
        // When the extra is missing, the flag defaults to false, and the screen shows the
        // not-taken status.
        isReceive = getIntent().getBooleanExtra("isReceive",false);

        getTopBar().setTitle(R.string.im_redpacket_send_detail);
        getTopBar().setTitleColor(R.color.public_black);

        tv_money_sender =  findViewById(R.id.tv_money_sender);
        iv_avatar =  findViewById(R.id.iv_avatar);
        tv_money_status =  findViewById(R.id.tv_money_status);
        tv_greeting = findViewById(R.id.tv_greeting);
    }

    @Override
    protected void initData() {

        tv_money_sender.setText(name);
        tv_greeting.setText(desc);

        IPictureLoader.Options options = new IPictureLoader.Options(portrait);
        // The avatar shape follows the IM-wide setting: a circle, or else corners rounded by 4dp
        // converted to pixels.
        if (IM.getInstance().isCircleAvatar()) {
            options.isCircle = true;
        } else {
            options.isRadius = true;
            options.radiusSize = VMDimen.dp2px(4);
        }
        IM.getInstance().getPictureLoader().load(this, options, iv_avatar);

        // Both status strings take the amount as their format argument; only the wording changes
        // with the taken flag.
        if(isReceive){
            tv_money_status.setText(getString(R.string.money_status_taken,money));
        }else {
            tv_money_status.setText(getString(R.string.money_status_no_taken,money));
        }
    }
}
