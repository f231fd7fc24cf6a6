/*
 * Holds a shop link, title, image link and price, all as strings.
 */
package com.dortavan.imeet.base.mvp.model.entity

data class Ext(
        val im_msg_ext_shop_url: String,
        val im_msg_ext_shop_title: String,
        val im_msg_ext_shop_imageUrl: String,
        val im_msg_ext_shop_price: String
)
