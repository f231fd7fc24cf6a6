/*
 * Stores and reads two JSON strings in the MMKV instance named cache: search results under the key
 * search and search history under history. Setters write the caller's string as given, without
 * checking it. Getters parse the stored string with Gson into a list of SearchResponse or of
 * String, and return a new empty list when nothing or an empty string is stored.
 */
package com.dortavan.imeet.discover.utils

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortavan.imeet.discover.mvp.model.entity.SearchResponse
import com.tencent.mmkv.MMKV

object DiscoverCacheUtil {

    /**
     * 获取搜索结果信息
     * @return List<SearchResponse>
     */
    fun getSearchData(): List<SearchResponse> {
        // Malformed JSON makes Gson throw instead of returning an empty list.
        val decodeString = MMKV.mmkvWithID("cache").decodeString("search")
        return if (!TextUtils.isEmpty(decodeString)) {
            return Gson().fromJson(decodeString, object : TypeToken<List<SearchResponse>>() {}.type)
        } else {
            arrayListOf()
        }
    }

    /**
     * 设置搜索结果信息
     * @return void
     */
    fun setSearchData(searchResponseStr: String) {
        MMKV.mmkvWithID("cache").encode("search", searchResponseStr)
    }

     /**
     * 获取历史搜索信息
     * @return List<String>
     */
    fun getSearchHistoryData(): MutableList<String> {
        val decodeString = MMKV.mmkvWithID("cache").decodeString("history")
        return if (!TextUtils.isEmpty(decodeString)) {
            return Gson().fromJson(decodeString, object : TypeToken<List<String>>() {}.type)
        } else {
            arrayListOf()
        }
    }

     /**
     * 设置历史搜索信息
     * @return void
     */
    fun setSearchHistoryData(searchResponseStr: String) {
        MMKV.mmkvWithID("cache").encode("history", searchResponseStr)
    }
}
