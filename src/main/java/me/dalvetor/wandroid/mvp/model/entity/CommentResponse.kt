package me.dalvetor.wandroid.mvp.model.entity

import java.io.Serializable

/**
 * A comment on a post. timeStamp is in seconds; pid names the member replied to, empty for a plain
 * comment; id is what deleting the comment takes.
 */
class CommentResponse : Serializable {
    var id: String = ""
    var member: String = ""
    var content: String = ""
    var pid: String? = null
    var timeStamp: Long = 0
    var previewHeader: String = ""
}
