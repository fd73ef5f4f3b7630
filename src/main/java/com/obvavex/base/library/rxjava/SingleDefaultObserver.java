/*
 * Every callback is empty, so errors go unnoticed unless onError is overridden, and the Disposable
 * from onSubscribe is not kept.
 */
package com.obvavex.base.library.rxjava;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/** Base SingleObserver with empty defaults; subclasses override what they need. */
public abstract class SingleDefaultObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
