/*
 * Tracks what a page registers (event bus observers, RxJava disposables, coroutine scopes and
 * video views) and releases it when the lifecycle owner is destroyed. Containers are created on
 * first use. On create it runs a heartbeat check, and on pause it pauses any video that is
 * playing. On destroy it calls onClear, which unregisters observers, clears disposables, cancels
 * scopes, stops all animations and releases videos. After that, addEventObserver and addDisposable
 * do nothing, while getNewScope and addVideoTag still work.
 */
package com.obvavex.base.app

import android.util.SparseArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.obvavex.base.components.AnimationPlayer
import com.obvavex.base.components.EventBus
import com.obvavex.base.library.rxjava.SingleDefaultObserver
import com.obvavex.base.module.GlobalService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus
import xyz.doikki.videoplayer.player.VideoView

/**
 * 默认的生命周期回调
 *
 */
class DefaultLifecycleObserver(val pageName: String) : LifecycleObserver {

    /**
     * Maps each event id to the observers registered through this object, so onClear can
     * unregister them from EventBus.
     */
    private var eventBusObservers: MutableMap<Int, MutableList<EventBus.EventObserver>>? = null
    /**
     * Keyed by the observer's hashCode, so a later observer with the same hash code replaces the
     * stored entry, though both disposables stay in compositeDisposable.
     */
    private var compositeObservers: SparseArray<Disposable>? = null
    private var compositeDisposable: CompositeDisposable? = null
    private var videoTags: MutableMap<String, VideoView>? = null
    var activityScopes: MutableList<CoroutineScope>? = null
    /**
     * Set by onClear, and checked only by addEventObserver and both addDisposable overloads.
     */
    private var isCleared = false

    /**
     * Each call makes a new main-dispatcher scope named after the page and records it so onClear
     * cancels it; the list is recreated if onClear has nulled it.
     */
    fun getNewScope(): CoroutineScope {
        val scope = MainScope() + CoroutineName(pageName)
        if (activityScopes == null) {
            activityScopes = mutableListOf()
        }
        activityScopes!!.add(scope)
        return scope
    }

    fun addEventObserver(ids: IntArray, observer: EventBus.EventObserver) {
        if (isCleared) return
        if (eventBusObservers == null) {
            eventBusObservers = mutableMapOf()
        }
        // The observer is recorded and registered once per id, so a repeated id in the array adds
        // it twice.
        ids.forEach {
            var observers = eventBusObservers!![it]
            if (observers == null) {
                observers = mutableListOf()
                eventBusObservers!![it] = observers
            }
            observers.add(observer)
            EventBus.get().addObserver(it, observer)
        }
    }

    /**
     * Does nothing locally if the id was never registered, but still asks EventBus to remove it.
     */
    fun removeEventObserver(id: Int, delegate: EventBus.EventObserver) {
        eventBusObservers?.get(id)?.remove(delegate)
        EventBus.get().removeObserver(id, delegate)
    }

    fun addDisposable(observer: SingleDefaultObserver<*>, disposable: Disposable) {
        if (isCleared) return
        if (compositeObservers == null) {
            compositeObservers = SparseArray()
        }
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        // The same disposable goes into compositeDisposable, so onClear disposes it even if
        // removeDisposable is never called.
        compositeObservers!!.put(observer.hashCode(), disposable)
        compositeDisposable!!.add(disposable)
    }

    fun addDisposable(disposable: Disposable) {
        if (isCleared) return
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    fun removeDisposable(observer: SingleDefaultObserver<*>) {
        // RxJava's CompositeDisposable.remove also disposes what it removes, so this cancels the
        // observer's work.
        val disposable = compositeObservers?.get(observer.hashCode())
        if (disposable != null) {
            compositeObservers?.remove(observer.hashCode())
            compositeDisposable?.remove(disposable)
        }
    }

    fun removeDisposable(disposable: Disposable) {
        compositeDisposable?.remove(disposable)
    }

    fun addVideoTag(videoView: VideoView, videoTag: String? = null) {
        if (videoTags == null) {
            videoTags = mutableMapOf()
        }
        // Without an explicit tag the view's hash code is used, e.g. a hash of 12345 gives the tag
        // "12345".
        val tag = videoTag ?: videoView.hashCode().toString()
        // Reusing a tag for a different view sends back press to the old view and releases it
        // before replacing it; the same view again changes nothing.
        if (videoTags!!.containsKey(tag)) {
            if (videoTags!![tag] != videoView) {
                videoTags!![tag]!!.onBackPressed()
                videoTags!![tag]!!.release()
                videoTags!![tag] = videoView
            }
        } else {
            videoTags!![tag] = videoView
        }
    }

    fun removeScope(scope: CoroutineScope) {
        scope.cancel()
        activityScopes?.remove(scope)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        GlobalService.checkHeartBeat()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Only views that are playing are paused; onResume does not restart them.
        videoTags?.values?.forEach {
            if (it.isPlaying()) {
                it.pause()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        onClear()
    }

    fun onClear() {
        if (!eventBusObservers.isNullOrEmpty()) {
            eventBusObservers!!.forEach {
                EventBus.get().removeObserver(it.key, it.value)
            }
            eventBusObservers?.clear()
        }
        // CompositeDisposable.clear disposes every contained disposable; both fields are then
        // nulled.
        if ((compositeObservers != null && compositeObservers!!.size() != 0)
            || (compositeDisposable != null && compositeDisposable!!.size() > 0)
        ) {
            compositeObservers?.clear()
            compositeDisposable?.clear()
            compositeObservers = null
            compositeDisposable = null
        }

        // Cancelling each scope stops coroutines started from getNewScope.
        activityScopes?.forEach {
            it.cancel()
        }
        activityScopes?.clear()
        activityScopes = null

        isCleared = true

        AnimationPlayer.stopAll()

        clearAllVideo()
    }

    /**
     * Every tracked view gets back press and release, and the map is dropped so a later
     * addVideoTag starts a new one.
     */
    fun clearAllVideo() {
        videoTags?.values?.forEach {
            it.onBackPressed()
            it.release()
        }
        videoTags = null
    }
}
