/*
 * Holds a user's profile as Gson parses it from JSON. Most keys are mapped by @SerializedName to
 * capitalized names, and the rest use the Kotlin field names. Every property has a default, so
 * keys missing from the JSON keep those values. Three getters are renamed on the JVM so the
 * explicit getName, getGender and getLanguage at the end can exist beside them.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

class UserInfoResponse {
    var password: String = ""
    var nickname: String = ""
    var userPortrait: String = ""
    @SerializedName("Birthday") var birthday: String = ""
    @SerializedName("DisplayHeader") var displayHeader: String = ""
    @SerializedName("CountryImg") var countryImg: String = ""
    @SerializedName("PreviewHeader") var previewHeader: String = ""
    /**
     * Defaults to true when the key is missing. The JvmName moves the generated getter to gender()
     * so it does not clash with getGender() below.
     */
    @SerializedName("Gender") @get:JvmName("gender") var gender: Boolean = true
    @SerializedName("Gold") var gold: String = ""
    var isLike: Boolean = false
    @SerializedName("CharacterCount") var characterCount: String = ""
    /**
     * These time fields are nullable, so a missing key leaves null instead of an empty string.
     */
    @SerializedName("ConnectionTime") var connectionTime: String? = null
    @SerializedName("StartConnectTime") var startConnectTime: String? = null
    @SerializedName("FirstConnectionTime") var firstConnectionTime: String? = null
    @SerializedName("Country") var country: String? = null
    @SerializedName("Language") @get:JvmName("language") var language: String? = null
    @SerializedName("Name") @get:JvmName("name") var name: String = ""
    var phone: String? = null
    @SerializedName("AddTime") var addTime: String = ""
    var token: String? = null
    var id: String? = null
    var code: String? = null
    @SerializedName("Age") var age: String? = null
    @SerializedName("State") var state: Int = 0
    //设置签名、心情
    @SerializedName("QianMing") var qianMing:String=""
    @SerializedName("Appearance") var appearance: Int=0
    /**
     * Typed Any?, so Gson fills it with whatever JSON shape arrives, such as a map, list, string
     * or number.
     */
    @SerializedName("Mood") var mood: Any?=null
    var signature: String? = null

    //标签
    @SerializedName("Label") var label: Any?=null
    @SerializedName("LabelName") var labelName: Any? = null

    @SerializedName("Level") var level: Int =0
    @SerializedName("Invisible") var invisible: Int? = null
    @SerializedName("Vip") var vip: Int = 0
    @SerializedName("Email") var email: String? = null
    var hatClass: String? = null
    @SerializedName("Header") var header: String? = null
    var activated: Boolean = false
    @SerializedName("Weight") var weight: Int = 0
    var admin: Boolean = false
    @SerializedName("Stature") var stature: Int = 0
    var address: String? = null
    @SerializedName("Charm") var charm: Int? = null
    @SerializedName("HomeDecorate") var homeDecorate: Any? = null
    var cover: String? = null
    @SerializedName("FreeChar") var freeChar: Int? = null
    @SerializedName("ModifyHeader") var modifyHeader: Boolean? = null
    @SerializedName("Medal") var medal: Any? = null
    var deleted: Boolean = false
    @SerializedName("Visitor") var visitor: Int? = null
    @SerializedName("Offline") var offline: Boolean? = null
    // Getter renamed so it does not collide with the getter of "password"
    @get:JvmName("getPassword_2")
    var Password: Any? = null
    @SerializedName("Integral") var integral: Int? = null

    /**
     * These getters give Java callers the get-style names that the renamed property getters no
     * longer produce.
     */
    fun getName(): String = name
    fun getGender(): Boolean = gender
    fun getLanguage(): String? = language
}
