/*
 * Gson fills gender from the JSON key "Gender" through SerializedName.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class GenderResponse(
    @SerializedName("Gender") val gender: Int
)
