package com.dortavan.imeet.encounter.mvp.model.entity

/** A hot search tag: the same record the discover part already declares. */
typealias SearchResponse = com.dortavan.imeet.discover.mvp.model.entity.SearchResponse
