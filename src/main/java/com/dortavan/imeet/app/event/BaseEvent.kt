/*
 * Lets each event subclass publish itself on a LiveEventBus key.
 */
package com.dortavan.imeet.app.event

import com.jeremyliao.liveeventbus.LiveEventBus

open class BaseEvent {

   fun post(key:String) {
      LiveEventBus.get<Any>(key).post(this)
   }
}
