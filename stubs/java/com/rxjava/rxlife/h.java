/*
 * Stand-in for RxLife (its shrunk entry class), which is not served: the lifecycle a request is
 * bound to.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class h {
    public final LifecycleOwner owner;

    private h(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** An activity's or fragment's lifecycle. */
    public static h c(LifecycleOwner owner) {
        return new h(owner);
    }
}
