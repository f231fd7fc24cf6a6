package com.dortavan.imeet.encounter.utils

/** The search history cache: the same MMKV store and keys the discover part already keeps. */
typealias EncounterCacheUtil = com.dortavan.imeet.discover.utils.DiscoverCacheUtil
