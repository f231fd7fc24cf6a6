/*
 * Holds one consumption record read from JSON. Each property's @SerializedName maps it to a
 * capitalized key, so renaming a property leaves parsing unchanged.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Dates and times arrive as plain strings, the gold and USD amounts as Double, and seniorMonth as
 * a whole number of months.
 */
data class ConsumeRecordResponse(
    @SerializedName("ConsumptionType") val consumptionType: String,//消费类型
    @SerializedName("Content") val content: String,//内容
    @SerializedName("DateTime") val dateTime: String,//消费时间
    @SerializedName("Gold") val gold: Double,//黄金
    @SerializedName("Id") val id: String,//消费纪录id
    @SerializedName("Member") val member: String,//会员
    @SerializedName("SeniorBeginDate") val seniorBeginDate: String,//高级开始时间
    @SerializedName("SeniorEndDate") val seniorEndDate: String,//高级结束时间
    @SerializedName("SeniorMonth") val seniorMonth: Int,//高级会员月数
    @SerializedName("TargetMember") val targetMember: String,//目标会员
    @SerializedName("USD") val uSD: Double
)
