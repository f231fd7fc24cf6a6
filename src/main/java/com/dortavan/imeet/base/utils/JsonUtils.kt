package com.dortavan.imeet.base.utils

import org.json.JSONObject

object JsonUtils {
    @JvmStatic
    fun mapToJson(map: Map<*, *>): JSONObject = JSONObject(map)
}
