/*
 * Stand-in for RxHttp, which is not served: the result of a request (p.b or p.c), run when
 * subscribed through g(h.c(owner)).
 */
package f.f.i;

import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h;

import io.reactivex.rxjava3.core.Observable;

public final class ObservableCall<T> {
    private final Observable<T> source;

    ObservableCall(Observable<T> source) {
        this.source = source;
    }

    /** Binds the request to the owner's lifecycle. */
    public f_2<T> g(h scope) {
        return new f_2<>(source, scope.owner);
    }
}
