/*
 * Single form of SchedulerTransformer: applied with compose, the source subscribes on the io pool
 * and its one success or error arrives on the main thread.
 */
package com.obvavex.base.library.rxjava

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs the Single on the io scheduler and delivers the result on the main thread. */
class SingleSchedulerTransformer<T> : SingleTransformer<T, T> {
    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
