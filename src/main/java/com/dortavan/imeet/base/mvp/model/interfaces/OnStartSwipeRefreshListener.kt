package com.dortavan.imeet.base.mvp.model.interfaces

interface OnStartSwipeRefreshListener {
    fun onStartRefresh()
}
