package com.dortavan.imeet.base.mvp.model.entity

/**
 * Every property has a default, so the class has a no-argument constructor and fields absent from
 * the data keep these values.
 */
class UserInfoResponse {
    var password: String = ""
    var nickname: String = ""
    var userPortrait: String = ""
    var Birthday: String = ""
    var DisplayHeader: String = ""
    var CountryImg: String = ""
    var PreviewHeader: String = ""
    /**
     * Defaults to true when the field is absent.
     */
    var Gender: Boolean = true
    var Gold: String = ""
    var isLike: Boolean = false
    var CharacterCount: String = ""
    var ConnectionTime: String? = null
    var StartConnectTime: String? = null
    var FirstConnectionTime: String? = null
    var Country: String? = null
    var Language: String? = null
    var Name: String = ""
    var phone: String? = null
    var AddTime: String = ""
    var token: String? = null
    var id: String? = null
    var code: String? = null
    var Age: String? = null
    var State: Int = 0
    //设置签名、心情
    var QianMing:String=""
    var Appearance: Int=0
    /**
     * Typed Any? so any value shape fits; callers must check the runtime type before use.
     */
    var Mood: Any?=null
    var signature: String? = null

    //标签
    var Label: Any?=null
    var LabelName: Any? = null

    var Level: Int =0
    var Invisible: Int? = null
    var Vip: Int = 0
    var Email: String? = null
    var hatClass: String? = null
    var Header: String? = null
    var activated: Boolean = false
    var Weight: Int = 0
    var admin: Boolean = false
    var Stature: Int = 0
    var address: String? = null
    var Charm: Int? = null
    var HomeDecorate: Any? = null
    var cover: String? = null
    var FreeChar: Int? = null
    var ModifyHeader: Boolean? = null
    var Medal: Any? = null
    var deleted: Boolean = false
    var Visitor: Int? = null
    var Offline: Boolean? = null
    // Getter renamed so it does not collide with the getter of "password"
    @get:JvmName("getPassword_2")
    var Password: Any? = null
    var Integral: Int? = null
}
