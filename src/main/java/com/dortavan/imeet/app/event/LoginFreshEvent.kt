package com.dortavan.imeet.app.event

/**
 * Event with a login flag, published on a key through BaseEvent.post.
 */
class LoginFreshEvent(var login:Boolean):BaseEvent()
