package com.dortavan.imeet.base.mvp.model.entity

import com.dortavan.imeet.base.mvp.model.enums.TranslationState
import java.io.Serializable

/** A post of the friends circle; viewType and translationState are the client's own. */
class FriendCircleBean : Serializable {
    var id: String = ""
    var member: String = ""
    var displayHeader: String = ""
    var addTime: String = ""
    var address: String = ""
    var content: String = ""
    var tranContent: String? = null
    var imgs: List<PicBean> = ArrayList()
    var isLike: Int = 0
    var likeCount: Int = 0
    var pingLunCount: Int = 0
    var daShangCount: Int = 0
    @Transient var viewType: Int = 0
    @Transient var translationState: TranslationState = TranslationState.START
}
