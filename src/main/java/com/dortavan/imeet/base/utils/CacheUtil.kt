/*
 * Persists user and session state in the MMKV store with ID "app", opening it by ID on every call
 * instead of holding a handle. The signed-in user is kept as a Gson JSON string under "user". Each
 * read decodes a fresh object, so the update methods change one field and write the whole object
 * back through setUser. setUser also sets the login flag, and on sign-out clears the cookie, so
 * these keys change together.
 */
package com.dortavan.imeet.base.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.tencent.mmkv.MMKV.mmkvWithID

object CacheUtil {

    /**
     * Renamed on the JVM so this getter does not clash with the explicit getUser(). A missing or
     * empty stored string yields a new default UserInfoResponse instead of null.
     */
    @get:JvmName("user")
    val user: UserInfoResponse
        get() {
            val user = mmkvWithID("app").decodeString("user")
            return if (TextUtils.isEmpty(user)) {
                UserInfoResponse()
            } else {
                Gson().fromJson(user, UserInfoResponse::class.java)
            }
        }

    fun getUser(): UserInfoResponse = user

    fun setUser(userResponse: UserInfoResponse?) {
        val defaultMMKV = mmkvWithID("app")
        // Null signs out by storing an empty string, which the getter turns back into a default
        // object, and by clearing the cookie and login flag. Any non-null user sets the login flag
        // to true.
        if (userResponse == null) {
            defaultMMKV.encode("user", "")
            setCookie("")
            setIsLogin(false)
        } else {
            defaultMMKV.encode("user", Gson().toJson(userResponse))
            setIsLogin(true)
        }
    }

    // Accounts are stored as a single comma-separated string
    fun addAccount(account: String) {
        val defaultMMKV = mmkvWithID("app")
        // An exact match with the whole stored string skips the work, and the split check below
        // blocks duplicates inside a longer list. Example: stored "a,b" plus "c" writes "a,b,c",
        // plus "b" writes nothing, and an empty store plus "c" writes "c" with no leading comma.
        if (defaultMMKV.decodeString("account", "") != account) {
            val accounts = defaultMMKV.decodeString("account", "")
            if (!accounts.split(",").contains(account)) {
                if (TextUtils.isEmpty(defaultMMKV.decodeString("account", ""))) {
                    defaultMMKV.encode("account", defaultMMKV.decodeString("account", "") + account)
                } else {
                    defaultMMKV.encode("account", defaultMMKV.decodeString("account", "") + "," + account)
                }
            }
        }
    }

    val account: List<String>
        get() {
            val accounts = mmkvWithID("app").decodeString("account", "")
            // An empty store splits into one empty string, which this filter turns into an empty
            // list.
            return accounts.split(",").filter { it.isNotEmpty() }
        }

    /**
     * The caller's string is the key as is, so it shares the store with every other key here. From
     * unset, two calls give 2, and clearRedCount puts it back to 0.
     */
    fun addRedCount(type: String) {
        val defaultMMKV = mmkvWithID("app")
        defaultMMKV.encode(type, defaultMMKV.decodeInt(type, 0) + 1)
    }

    fun getRedCount(type: String): Int {
        return mmkvWithID("app").decodeInt(type, 0)
    }

    fun setMallShare(share: String) {
        mmkvWithID("app").encode("mallShare", share)
    }

    fun getMallShare(): String {
        return mmkvWithID("app").decodeString("mallShare", "")
    }

    fun setMallAddress(url: String) {
        mmkvWithID("app").encode("mall", url)
    }

    fun getMallAddress(): String {
        return mmkvWithID("app").decodeString("mall", "")
    }

    fun setOrderListAddress(url: String) {
        mmkvWithID("app").encode("order", url)
    }

    // MineFragment reads the address as a property
    val orderListAddress: String
        @JvmName("orderListAddress") get() = getOrderListAddress()

    fun getOrderListAddress(): String {
        return mmkvWithID("app").decodeString("order", "")
    }

    fun clearRedCount(type: String) {
        mmkvWithID("app").encode(type, 0)
    }

    fun updateUserPhoto(photo: String?) {
        // The change to this decoded copy lasts only because setUser writes it back. A null
        // argument here, as in the update methods below, leaves the fields as they were but still
        // rewrites the user and sets the login flag.
        val user = user
        if (photo != null) {
            user.displayHeader = photo
        }
        photo?.let { user.previewHeader = it }
        setUser(user)
    }

    fun updateUserBirthday(birthday: String?) {
        val user = user
        if (birthday != null) {
            user.birthday = birthday
        }
        setUser(user)
    }

    fun updateUserHeight(height: Int?) {
        val user = user
        if (height != null) {
            user.stature = height
        }
        setUser(user)
    }

    fun updateUserWeight(weight: Int?) {
        val user = user
        if (weight != null) {
            user.weight = weight
        }
        setUser(user)
    }

    fun updateUserMarriage(marriage: Int?) {
        val user = user
        if (marriage != null) {
            user.appearance = marriage
        }
        setUser(user)
    }

    fun updateCountry(country: String?) {
        val user = user
        if (country != null) {
            user.country = country
        }
        setUser(user)
    }

    fun updateUserAutograph(autograph: String?) {
        val user = user
        if (autograph != null) {
            user.qianMing = autograph
        }
        setUser(user)
    }

    fun updateUserLanguage(language: String?) {
        val user = user
        if (language != null) {
            user.language = language
        }
        setUser(user)
    }

    @get:JvmName("loginState")
    val isLogin: Boolean
        get() = mmkvWithID("app").decodeBool("login", false)

    fun isLogin(): Boolean = isLogin

    fun setIsLogin(isLogin: Boolean) {
        mmkvWithID("app").encode("login", isLogin)
    }

    fun saveLocalMsg(msg: String, imUser: String) {
        mmkvWithID("app").encode("msg$imUser", msg)
    }

    fun getLocalMsg(imUser: String): String {
        return mmkvWithID("app").decodeString("msg$imUser", "")
    }

    /**
     * Hashes the cached user's name with a fixed suffix appended, so the same stored name always
     * yields the same token.
     */
    fun getToken(): String {
        return EncryptUtils.encryptMD5ToString(user.name + "qazwsxp123")
    }

    /**
     * Returns "foryou" when nothing was stored for the member under the "lang_" key.
     */
    fun getChatUserLang(member: String): String {
        return mmkvWithID("app").decodeString("lang_$member", "foryou")
    }

    fun setChatUserLang(member: String, lang: String) {
        mmkvWithID("app").encode("lang_$member", lang)
    }

    fun getUserLevel(member: String): Int {
        return mmkvWithID("app").decodeInt("level_$member", 0)
    }

    fun setUserLevel(member: String, level: Int) {
        mmkvWithID("app").encode("level_$member", level)
    }

    fun getUserIsYeWuYuan(member: String): Boolean {
        return mmkvWithID("app").decodeBool("yewuyuan_$member", false)
    }

    fun setUserIsYeWuYuan(member: String, yewuyuan: Boolean) {
        mmkvWithID("app").encode("yewuyuan_$member", yewuyuan)
    }

    /**
     * Renamed on the JVM to avoid clashing with getCookie(). Unlike most reads here it has no
     * default, so it can be null before any cookie is stored.
     */
    @get:JvmName("cookie")
    val cookie: String?
        get() = mmkvWithID("app").decodeString("cookie")

    fun getCookie(): String? = cookie

    fun setCookie(cookie: String) {
        mmkvWithID("app").encode("cookie", cookie)
    }

    /**
     * Both accessors are renamed on the JVM so they do not clash with getExamine() and
     * setExamine(), which forward to this property. An unset value reads as 0.
     */
    @get:JvmName("examine")
    @set:JvmName("examine")
    var examine: Int
        get() = mmkvWithID("app").decodeInt("examine",0)
        set(examine) = mmkvWithID("app").encode("examine", examine)

    fun getExamine(): Int = examine

    fun setExamine(examine: Int) {
        this.examine = examine
    }
}
