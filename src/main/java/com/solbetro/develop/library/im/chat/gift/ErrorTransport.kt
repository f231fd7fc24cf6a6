/*
 * Leaves the gift list's error view exactly as it is, because order makes no changes to it.
 */
package com.solbetro.develop.library.im.chat.gift

import android.content.Context
import android.view.View
import com.kingja.loadsir.core.Transport

/**
 * 礼物列表出错页：保留出错页自己的提示
 */
object ErrorTransport : Transport {
    override fun order(context: Context, view: View?) {
    }
}
