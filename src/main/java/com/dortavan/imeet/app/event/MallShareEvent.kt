package com.dortavan.imeet.app.event

/**
 * Event holding a URL, a title and an image URL, sent through BaseEvent.post.
 */
class MallShareEvent(
        var url:String, var title: String, var imgUrl: String
):BaseEvent()
