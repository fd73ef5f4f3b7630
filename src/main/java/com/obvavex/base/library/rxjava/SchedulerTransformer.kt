/*
 * Applied with compose: subscribeOn moves subscription and upstream work to the io pool, and
 * observeOn hands each item and terminal event to the main thread.
 */
package com.obvavex.base.library.rxjava

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs the Observable on the io scheduler and delivers items on the main thread. */
class SchedulerTransformer<T> : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
