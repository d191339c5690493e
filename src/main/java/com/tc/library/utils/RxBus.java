package com.tc.library.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus: every object sent goes to the subscribers of its type. send may be called from any
 * thread; subscribers receive on the sender's thread unless they observe on another.
 */
public class RxBus {

    private static volatile RxBus instance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    private RxBus() {
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of the given type until the owner is destroyed. The subscription stays while the owner
     * is paused or stopped, so a screen under another one still receives events.
     */
    public <T> Observable<T> toObservable(LifecycleOwner owner, Class<T> eventType) {
        return bus.ofType(eventType)
                .compose(AndroidLifecycle.createLifecycleProvider(owner).<T>bindUntilEvent(Lifecycle.Event.ON_DESTROY));
    }
}
