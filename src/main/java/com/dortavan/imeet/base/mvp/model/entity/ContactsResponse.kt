/*
 * Holds one message record decoded by Gson from server JSON. Each @SerializedName maps a
 * capitalized JSON key onto a camelCase property. Booleans, the Int voice duration and the strings
 * are read directly. Properties typed Any take whatever JSON value arrives, which Gson turns into
 * a map, list, number or string.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class ContactsResponse(
    @SerializedName("AddTime") val addTime: String,
    @SerializedName("Content") val content: String,
    @SerializedName("GroupId") val groupId: String,
    @SerializedName("HeadImg") val headImg: String,
    @SerializedName("Id") val id: String,
    @SerializedName("InfoType") val infoType: String,
    @SerializedName("IsOpened") val isOpened: Boolean,
    @SerializedName("IsRedEnvelope") val isRedEnvelope: Boolean,
    @SerializedName("IsTrans") val isTrans: Any,
    @SerializedName("IsTranslation") val isTranslation: Boolean,
    @SerializedName("LetterPhoto") val letterPhoto: Any,
    @SerializedName("LetterType") val letterType: Boolean,
    @SerializedName("Level") val level: Any,
    @SerializedName("NewDateTime") val newDateTime: String,
    @SerializedName("Receiver") val receiver: String,
    @SerializedName("ReceiverDeleted") val receiverDeleted: Boolean,
    @SerializedName("ReceiverTcheck") val receiverTcheck: Boolean,
    @SerializedName("Receivers") val receivers: Any,
    @SerializedName("Sender") val sender: String,
    @SerializedName("SenderDeleted") val senderDeleted: Boolean,
    @SerializedName("TransContent") val transContent: String,
    @SerializedName("UnreadMessages") val unreadMessages: Any,
    @SerializedName("VoiceName") val voiceName: String,
    @SerializedName("VoicePath") val voicePath: String,
    @SerializedName("VoiceTime") val voiceTime: Int,
    val ltype: Int,
    @SerializedName("RedGold") val redGold: String,
    val ext: String
)
