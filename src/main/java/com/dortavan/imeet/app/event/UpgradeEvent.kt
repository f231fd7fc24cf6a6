package com.dortavan.imeet.app.event

/*
*   功能: VIP升级
*/
class UpgradeEvent(var id:String, var price:String,var type:String):BaseEvent()
