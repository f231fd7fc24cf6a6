package com.dortavan.imeet.base.mvp.model.interfaces

/** The buttons of a friends-circle post: like (or unlike), delete, comment, reward and translate. */
interface OnPraiseOrCommentClickListener {
    fun onPraiseClick(id: String, uId: String, isLike: Int, position: Int)

    fun onDeleteClick(id: String, uId: String, isLike: Int, position: Int)

    fun onCommentClick(id: String, uId: String, position: Int)

    fun onRewardClick(id: String, uId: String, position: Int)

    fun onTranslateClick(id: String, content: String, targetMember: String, position: Int)
}
