/*
 * Helpers shared across the app that turn numeric profile codes into localized labels, build
 * selectable option lists from string-array resources, route to a user's profile and set the
 * common HTTP headers. addHeader reads login state, user and token from CacheUtil and hands them
 * to the EasyHttp singleton, so the headers reflect that state only as of the call. The list
 * builders use each item's array position as its id. The language helpers rely on
 * chat_translate_value being index-aligned with the chat_translate_name arrays.
 */
package com.dortavan.imeet.base.app

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.dortavan.imeet.base.R
import com.dortavan.imeet.base.mvp.model.entity.CountryEntity
import com.dortavan.imeet.base.mvp.model.entity.LanguageEntity
import com.dortavan.imeet.base.mvp.model.entity.PayEntity
import com.dortavan.imeet.base.utils.AppUtils
import com.dortavan.imeet.base.utils.CacheUtil
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.model.HttpHeaders

import java.util.Locale

class StaticIMeetCommon {

    companion object {
        /**
         * Member, Gender and Token are added only when CacheUtil reports a login, while Version is
         * sent every time, so a logged-out call registers just the version code.
         */
        fun addHeader() {
            val headers = HttpHeaders()
            if (CacheUtil.isLogin()) {
                headers.put("Member", CacheUtil.getUser().name)
                // The boolean gender goes through getGender, so the header value is "1" or "0".
                headers.put("Gender", getGender(CacheUtil.getUser().gender))
                headers.put("Token", CacheUtil.getToken())
            }
            headers.put("Version", AppUtils.getAppVersionCode().toString())
            EasyHttp.getInstance().addCommonHeaders(headers)
        }

        //等级
        fun getLevel(context: Context, level: Int): String {
            // Any value outside 0 to 2, such as 5, falls back to the normal label, while
            // isNormal(5) returns false.
            return when (level) {
                0 -> context.getString(R.string.normal)
                1 -> context.getString(R.string.senior)
                2 -> context.getString(R.string.vip)
                else -> context.getString(R.string.normal)
            }
        }

        /**
         * A null level gives false here and in isSenior and isNormal, so none of the three checks
         * accepts a null or out-of-range level.
         */
        fun isVip(level: Int?): Boolean {
            return level != null && level == 2
        }

        fun isSenior(level: Int?): Boolean {
            return level != null && level == 1
        }

        fun isNormal(level: Int?): Boolean {
            return level != null && level == 0
        }

        //身高
        fun getHeight(context: Context, height: Int): String {
            // Zero means the height was never set; any other value is shown with a unit suffix, so
            // 175 becomes "175CM". getWeight follows the same rule with "KG".
            return if (height == 0) {
                context.getString(R.string.no_set)
            } else height.toString() + "CM"
        }

        //体重
        fun getWeight(context: Context, weight: Int): String {
            return if (weight == 0) {
                context.getString(R.string.no_set)
            } else weight.toString() + "KG"
        }

        //婚姻状况
        fun getMarriage(context: Context, marriage: Int): String {
            // Zero is the unset case and 1 to 5 are known statuses; any other value, such as 7,
            // shows the unknown label.
            return if (marriage == 0) {
                context.getString(R.string.no_set)
            } else when (marriage) {
                1 -> context.getString(R.string.married)
                2 -> context.getString(R.string.single)
                3 -> context.getString(R.string.divorced)
                4 -> context.getString(R.string.separated)
                5 -> context.getString(R.string.widowed)
                else -> context.getString(R.string.unknown)
            }
        }

        /**
         * This reverses getMarriage by comparing localized label text, tried in branch order. The
         * unknown label is not matched, so 7 becomes the unknown label and then -1 here rather
         * than 7.
         */
        fun getMarriageId(context: Context, marriage: String): Int {
            return when (marriage) {
                context.getString(R.string.no_set) -> 0
                context.getString(R.string.married) -> 1
                context.getString(R.string.single) -> 2
                context.getString(R.string.divorced) -> 3
                context.getString(R.string.separated) -> 4
                context.getString(R.string.widowed) -> 5
                else -> -1
            }
        }

        /**
         * The stored user's language is returned as is and may be null.
         */
        fun getCurrentLang(context: Context): String? {
            return CacheUtil.getUser().language;
        }

        //国家
        fun getCountry(context: Context): MutableList<CountryEntity> {
            // Every country starts unchecked, and its id is its position in the countries array.
            val res = mutableListOf<CountryEntity>()
            val stringArray = context.resources.getStringArray(R.array.countries)
            for ((index, item) in stringArray.withIndex()) {
                val entity = CountryEntity()
                entity.id = index
                entity.checked = false
                entity.content = item
                res.add(entity)
            }
            return res
        }

        //现金账户
        fun getPay(context: Context?): MutableList<PayEntity> {
            val res = mutableListOf<PayEntity>()
            // A null context throws NullPointerException here. Items become unchecked PayEntity
            // objects whose id is the array index.
            val stringArray = context!!.resources.getStringArray(R.array.pays)
            for ((index, item) in stringArray.withIndex()) {
                val entity = PayEntity()
                entity.id = index
                entity.checked = false
                entity.name = item
                res.add(entity)
            }
            return res
        }

        //兑现账户
        fun getAccount(context: Context?): MutableList<PayEntity> {
            val res = mutableListOf<PayEntity>()
            // This builds the same shape as getPay, but from the accounts array.
            val stringArray = context!!.resources.getStringArray(R.array.accounts)
            for ((index, item) in stringArray.withIndex()) {
                val entity = PayEntity()
                entity.id = index
                entity.checked = false
                entity.name = item
                res.add(entity)
            }
            return res
        }

        //语言选择
        fun getLanguage(context: Context, id: String, mGender: Boolean): MutableList<LanguageEntity> {
            val res = mutableListOf<LanguageEntity>()
            // A true mGender picks the _his name array, otherwise the _her array. The chosen array
            // must not be longer than chat_translate_value, or arrayValue[i] throws.
            val array = if (mGender) {
                context.resources.getStringArray(R.array.chat_translate_name_his).toList()
            } else {
                context.resources.getStringArray(R.array.chat_translate_name_her).toList()
            }
            val arrayValue = context.resources.getStringArray(R.array.chat_translate_value)
            for ((i, item) in array.withIndex()) {
                val entity = LanguageEntity()
                // The entry at index 1 is preselected whatever id is passed.
                if (i == 1)
                    entity.checked = true
                else entity.checked = false
                entity.id = i
                entity.name = item
                entity.value = arrayValue[i]
                res.add(entity)
            }
            return res
        }

        //当前语言环境设置
        fun getCurrentLanguageLocale(context: Context, selectLang: String): Locale {
            return when (selectLang) {
                // selectLang is compared with entries 2 to 9 of the value array in turn, and the
                // first equal one wins. For example, a value equal to entry 5 yields Locale.KOREA.
                // Entries 0 and 1, or no match at all, reach the US default.
                context.resources.getStringArray(R.array.chat_translate_value)[2] -> {
                    Locale.US//英语
                }
                context.resources.getStringArray(R.array.chat_translate_value)[3] -> {
                    Locale.SIMPLIFIED_CHINESE //简体中文
                }
                context.resources.getStringArray(R.array.chat_translate_value)[4] -> {
                    Locale.TRADITIONAL_CHINESE //繁体中文
                }
                context.resources.getStringArray(R.array.chat_translate_value)[5] -> {
                    Locale.KOREA //韩语
                }
                context.resources.getStringArray(R.array.chat_translate_value)[6] -> {
                    Locale("ru", "RU") //俄语
                }
                context.resources.getStringArray(R.array.chat_translate_value)[7] -> {
                    Locale.GERMANY //德语
                }
                context.resources.getStringArray(R.array.chat_translate_value)[8] -> {
                    Locale("es", "ES") //西班牙语
                }
                context.resources.getStringArray(R.array.chat_translate_value)[9] -> {
                    Locale.JAPAN //日语
                }
                else -> {
                    Locale.US//默认英文
                }
            }
        }

        /**
         * Indexes 0 and 1 of the name array are skipped, so the list covers entries from index 2
         * on. It uses the _his names only.
         */
        fun getSetLanguage(context: Context, lang: String?): MutableList<LanguageEntity> {
            val res = mutableListOf<LanguageEntity>()
            val array = context.resources.getStringArray(R.array.chat_translate_name_his)
            val arrayValue = context.resources.getStringArray(R.array.chat_translate_value)
            for ((i, item) in array.withIndex()) {
                when (i) {
                    0 -> {

                    }
                    1 -> {

                    }
                    else -> {
                        val entity = LanguageEntity()
                        // the currently selected language goes to the top of the list
                        if (arrayValue[i].equals(lang)) {
                            entity.checked = true
                            entity.id = i
                            entity.name = item
                            entity.value = arrayValue[i]
                            // Inserting at 0 means that if two values both equal lang, the later
                            // match ends up first.
                            res.add(0, entity)
                        } else {
                            entity.checked = false
                            entity.id = i
                            entity.name = item
                            entity.value = arrayValue[i]
                            res.add(entity)
                        }
                    }
                }
            }
            return res
        }

        fun toUser(context: Context?, name: String, avatar: String) {
            // A logged-out user is sent to the login route with the given context. Otherwise the
            // profile route opens with name and avatar extras, and its navigation call is given no
            // context.
            if (!CacheUtil.isLogin()) {
                (ARouter.getInstance().build("/mine/LoginActivity")
                        .navigation(context))
            } else {
                (ARouter.getInstance().build("/discover/ProfileHomePageActivity")
                        .withString("name", name)
                        .withString("avatar", avatar)
                        .navigation())
            }
        }

        //性别
        fun getGender(gender: Boolean): String {
            // True gives "1" and false gives "0".
            if (gender) return "1"
            else if (!gender) return "0"
            return "1"
        }

    }
}
