/*
 * Dispatches integer-keyed events to observers on the app's main looper thread. Observers register
 * per event id into a list held in a SparseArray, and post walks that list in registration order,
 * calling didReceived with the same id and arguments. Event ids are assigned during class
 * initialization by incrementing a shared counter, so each constant gets its own value starting at
 * 1. Posting, adding and both removeObserver methods check that the caller is on the thread of
 * AppProxy's handler looper and throw otherwise.
 */
package com.obvavex.base.components;

import android.util.SparseArray;

import com.obvavex.base.app.AppProxy;

import java.util.ArrayList;
import java.util.List;

public class EventBus {
    /**
     * Maps an event id to its observers in the order they were added. The key stays present,
     * possibly with an empty list, until removeAllObserver drops it.
     */
    private final SparseArray<ArrayList<EventObserver>> observers = new SparseArray<>();
    private static volatile EventBus globalInstance;

    /**
     * Static initializers run top to bottom, so userInfoChanged gets 1, updateBalance gets 2, and
     * so on. After the list, totalEvents is one past the last id.
     */
    public static int totalEvents = 1;
    // ****事件列表在此处定义 ****//
    public static final int userInfoChanged = totalEvents++;
    public static final int updateBalance = totalEvents++;
    public static final int webReload = totalEvents++;
    public static final int userLogin = totalEvents++;
    public static final int taskReload = totalEvents++;
    public static final int teenagerClose = totalEvents++;
    public static final int bingeGuide = totalEvents++;
    public static final int teenagerGuide = totalEvents++;
    public static final int updateMember = totalEvents++;
    public static final int closeWatchHistory = totalEvents++;

    public static EventBus get() {
        if (globalInstance == null) {
            synchronized (EventBus.class) {
                globalInstance = new EventBus();
            }
        }
        return globalInstance;
    }

    public void post(int id, Object... args) {
        // The check compares against the handler looper's thread itself, so a call from any other
        // thread throws before the map is touched.
        if (Thread.currentThread() != AppProxy.INSTANCE.getAppHandler().getLooper().getThread()) {
            throw new RuntimeException("postNotification allowed only from MAIN thread");
        }

        ArrayList<EventObserver> objects = observers.get(id);
        if (objects == null || objects.isEmpty()) {
            return;
        }

        EventObserver obj;
        // The size is re-read on each pass, so an observer added to this id during dispatch is
        // also called within the same post.
        for (int i = 0; i < objects.size(); ++i) {
            obj = objects.get(i);
            obj.didReceived(id, args);
        }
    }

    public void addObserver(int id, EventObserver observer) {
        if (Thread.currentThread() != AppProxy.INSTANCE.getAppHandler().getLooper().getThread()) {
            throw new RuntimeException("addObserver allowed only from MAIN thread");
        }

        ArrayList<EventObserver> objects = observers.get(id);
        if (objects == null) {
            observers.put(id, (objects = new ArrayList<EventObserver>()));
        }
        // A second registration of an equal observer for the same id is ignored, so each observer
        // is notified at most once per post.
        if (objects.contains(observer)) {
            return;
        }
        objects.add(observer);
    }

    public void removeObserver(int id, EventObserver observer) {
        if (Thread.currentThread() != AppProxy.INSTANCE.getAppHandler().getLooper().getThread()) {
            throw new RuntimeException("removeObserver allowed only from MAIN thread");
        }

        ArrayList<EventObserver> objects = observers.get(id);
        if (objects != null) {
            objects.remove(observer);
        }
    }

    public void removeObserver(int id, List<EventObserver> delegates) {
        if (Thread.currentThread() != AppProxy.INSTANCE.getAppHandler().getLooper().getThread()) {
            throw new RuntimeException("removeObserver allowed only from MAIN thread");
        }

        ArrayList<EventObserver> objects = observers.get(id);
        if (objects != null && delegates != null) {
            // removeAll drops every element equal to any delegate, including repeated entries.
            objects.removeAll(delegates);
        }
    }

    public void removeAllObserver(int id) {
        ArrayList<EventObserver> objects = observers.get(id);
        if (objects != null) {
            objects.clear();
            // Removing the key makes hasObservers return false for this id. The removeObserver
            // methods instead leave an empty list behind, and for that list hasObservers still
            // returns true.
            observers.remove(id);
        }
    }

    public boolean hasObservers(int id) {
        return observers.indexOfKey(id) >= 0;
    }

    public interface EventObserver {
        void didReceived(int id, Object... args);
    }
}
