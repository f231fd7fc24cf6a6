package com.dortavan.imeet.app.di.module

import dagger.Module

/**
 *  IMeet全局模块
 */
@Module
class IMeetModule {
}
