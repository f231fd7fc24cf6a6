package com.dortavan.imeet.app.event

/**
 * Event holding id, name, photo and action strings, published through BaseEvent.post.
 */
class CmdMessageEvent(var id:String,var name:String,var photo:String,var action :String):BaseEvent()
