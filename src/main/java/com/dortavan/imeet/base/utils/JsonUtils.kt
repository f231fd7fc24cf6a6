package com.dortavan.imeet.base.utils

import org.json.JSONObject

object JsonUtils {
    @JvmStatic
    fun maptoJson(map: Map<*, *>): JSONObject = JSONObject(map)
}
