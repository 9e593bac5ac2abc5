package s8;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.DeferredScalarDisposable;

public final class a_2<T> extends DeferredScalarDisposable<T> implements MaybeObserver<T> {
    public Disposable l;

    public a_2(Observer<? super T> downstream) {
        super(downstream);
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Also disposes the upstream handle stored by onSubscribe, after the base state.
        l.dispose();
    }

    @Override
    public final void onComplete() {
        // Completes only while none of the terminated, disposed or fused state bits is set
        if ((get() & 0x36) == 0) {
            // Stores 2 before signalling; 2 & 0x36 is 2, so a repeated onComplete fails the check
            // above.
            lazySet(2);
            downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable e) {
        error(e);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The handle is stored and this is forwarded downstream only when
        // DisposableHelper.validate(l, d) returns true.
        if (DisposableHelper.validate(this.l, d)) {
            this.l = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onSuccess(T value) {
        complete(value);
    }
}
