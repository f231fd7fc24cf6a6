package com.dortavan.imeet.discover.mvp.ui.activity

import com.solbetro.develop.library.im.chat.gift.GiftScrollListener

/** The album strip holds its image loads back while it scrolls, as the gift list does. */
typealias ImageScrollListener = GiftScrollListener
