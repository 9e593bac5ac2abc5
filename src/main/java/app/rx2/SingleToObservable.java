/*
 * Lets a Single be consumed as an Observable that emits at most one item. Each subscriber gets its
 * own observer, which serves as the subscriber's Disposable and holds the upstream one. Downstream
 * receives this observer only inside onSubscribe, after the upstream Disposable is stored, so
 * dispose has a Disposable to release.
 */
package app.rx2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;

/**
 * Adapts a Single source to the Observable type. Success and error are handed to the
 * DeferredScalarDisposable base.
 */
public final class SingleToObservable<T> extends Observable<T> {
    public final SingleSource<? extends T> source;

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new SingleToObservableObserver<>(observer));
    }

    public SingleToObservable(SingleSource<? extends T> source) {
        this.source = source;
    }

    public static final class SingleToObservableObserver<T> extends DeferredScalarDisposable<T> implements SingleObserver<T> {
        public Disposable disposable;

        public SingleToObservableObserver(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        public final void dispose() {
            super.dispose();
            // Disposing also cancels the source Single, not only the pending emission.
            this.disposable.dispose();
        }

        @Override
        public final void onError(Throwable th) {
            error(th);
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate rejects a second onSubscribe and keeps the first Disposable.
            if (DisposableHelper.validate(this.disposable, disposable)) {
                this.disposable = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T t) {
            // complete emits the value and then completion, unless the observer is already
            // disposed.
            complete(t);
        }
    }
}
