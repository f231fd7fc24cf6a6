package com.dortavan.imeet.base.mvp.model.entity

/**
 * One consumption record; times are kept as strings, amounts Gold and USD as doubles.
 */
data class ConsumeRecordResponse(
    val ConsumptionType: String,//消费类型
    val Content: String,//内容
    val DateTime: String,//消费时间
    val Gold: Double,//黄金
    val Id: String,//消费纪录id
    val Member: String,//会员
    val SeniorBeginDate: String,//高级开始时间
    val SeniorEndDate: String,//高级结束时间
    val SeniorMonth: Int,//高级会员月数
    val TargetMember: String,//目标会员
    val USD: Double
)
