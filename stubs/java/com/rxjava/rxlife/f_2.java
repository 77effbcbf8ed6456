/*
 * Stand-in for RxLife (its shrunk lifecycle-bound observable), which is not served: results are
 * delivered on the main thread and the work is disposed when the owner is destroyed.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class f_2<T> {
    private final Observable<T> source;
    private final LifecycleOwner owner;

    public f_2(Observable<T> source, LifecycleOwner owner) {
        this.source = source;
        this.owner = owner;
    }

    public void c(Observer<? super T> observer) {
        bound().subscribe(observer);
    }

    public Disposable a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return bound().subscribe(onNext, onError);
    }

    private Observable<T> bound() {
        Lifecycle lifecycle = owner.getLifecycle();
        Disposable[] subscription = new Disposable[1];
        LifecycleEventObserver onDestroy = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                subscription[0].dispose();
            }
        };
        return source.observeOn(Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command)))
                .doOnSubscribe(d -> {
                    subscription[0] = d;
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                        d.dispose();
                    } else {
                        lifecycle.addObserver(onDestroy);
                    }
                })
                .doFinally(() -> lifecycle.removeObserver(onDestroy));
    }
}
