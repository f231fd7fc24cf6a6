package com.dortavan.imeet.mvp.ui.activity.search

import com.solbetro.develop.library.im.chat.gift.GiftScrollListener

/** The result list holds its image loads back while it scrolls, as the gift list does. */
typealias SearchResultScrollListener = GiftScrollListener
