/*
 * Callbacks that RedPacketViewHolder fires for the close and open buttons.
 */
package com.solbetro.develop.library.im.chat.redpacket;

public interface OnRedPacketDialogClickListener {

    void onCloseClick();

    void onOpenClick();
}
