package com.dortavan.imeet.app.di.scope;

import java.lang.annotation.Documented;

import javax.inject.Scope;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.Retention;

/**
 * Bindings with this scope get one instance per component that carries it.
 */
@Documented
@Scope
@Retention(AnnotationRetention.RUNTIME)
public @interface IMeetScope {
}
