package com.dortavan.imeet.base.mvp.model.enums

/** Where a post's translation stands: not asked, being fetched, shown. */
enum class TranslationState { START, CENTER, END }
