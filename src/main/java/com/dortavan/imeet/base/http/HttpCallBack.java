/*
 * Result callback: subclasses must implement onError and onSuccess, while onStart and onCompleted
 * are optional empty hooks.
 */
package com.dortavan.imeet.base.http;

public abstract class HttpCallBack<T> {

    public void onStart() {
        
    }


    public void onCompleted() {
        
    }
    
    public abstract void onError(Exception e);

    public abstract void onSuccess(T t);
}
