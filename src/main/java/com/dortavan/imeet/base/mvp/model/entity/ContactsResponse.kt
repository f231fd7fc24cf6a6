package com.dortavan.imeet.base.mvp.model.entity

/**
 * Equality and hashCode compare all 29 properties, so two records with the same Id but different
 * read or deleted flags are unequal. The Any-typed fields are non-null but have no fixed shape.
 */
data class ContactsResponse(
    val AddTime: String,
    val Content: String,
    val GroupId: String,
    val HeadImg: String,
    val Id: String,
    val InfoType: String,
    val IsOpened: Boolean,
    val IsRedEnvelope: Boolean,
    val IsTrans: Any,
    val IsTranslation: Boolean,
    val LetterPhoto: Any,
    val LetterType: Boolean,
    val Level: Any,
    val NewDateTime: String,
    val Receiver: String,
    val ReceiverDeleted: Boolean,
    val ReceiverTcheck: Boolean,
    val Receivers: Any,
    val Sender: String,
    val SenderDeleted: Boolean,
    val TransContent: String,
    val UnreadMessages: Any,
    val VoiceName: String,
    val VoicePath: String,
    val VoiceTime: Int,
    val ltype: Int,
    val RedGold: String,
    val ext: String
)
