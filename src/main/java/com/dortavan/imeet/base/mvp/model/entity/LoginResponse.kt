/*
 * Pairs a member's UserInfoResponse with a token, read from JSON keys "member" and "token".
 */
package com.dortavan.imeet.base.mvp.model.entity

data class LoginResponse(
    val member: UserInfoResponse,
    val token: String
)
