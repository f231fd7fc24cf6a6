/*
 * When the user confirms, navigates by route path to the account screen through JumpUtils.
 */
package com.solbetro.develop.library.im.chat.gift

import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.commonres.helper.OnCusOkListener

/**
 * 金币不足时确认充值：打开我的账户
 */
class RechargeGoldOkListener : OnCusOkListener {
    override fun onOk() {
        JumpUtils.navigation("/mine/MyAccountActivity")
    }
}
