/*
 * Does nothing on dismiss, since the popup needs no cleanup.
 */
package com.solbetro.develop.library.im.chat.gift

import android.widget.PopupWindow

/**
 * 礼物分类弹窗关闭：弹窗留着下次再显示，此时无需处理
 */
class PopupDismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {
    }
}
