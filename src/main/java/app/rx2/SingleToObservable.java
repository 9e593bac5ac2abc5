package app.rx2;

import i8.l_2;
import i8.r_2;
import i8.u_2;
import i8.v_2;
import n8.c_2;
import q8.h_2;

/**
 * Adapts a Single source to the Observable type. Success and error are handed to the h_2 base.
 */
public final class SingleToObservable<T> extends l_2<T> {
    public final v_2<? extends T> source;

    @Override
    public final void subscribeActual(r_2<? super T> observer) {
        source.b(new SingleToObservableObserver<>(observer));
    }

    public SingleToObservable(v_2<? extends T> source) {
        this.source = source;
    }

    public static final class SingleToObservableObserver<T> extends h_2<T> implements u_2<T> {
        public k8.b_2 disposable;

        public SingleToObservableObserver(r_2<? super T> observer) {
            super(observer);
        }

        @Override
        public final void dispose() {
            super.dispose();
            // Also disposes the upstream Single, so cancelling the Observable stops the source.
            this.disposable.dispose();
        }

        @Override
        public final void onError(Throwable th) {
            b(th);
        }

        @Override
        public final void onSubscribe(k8.b_2 disposable) {
            if (c_2.i(this.disposable, disposable)) {
                this.disposable = disposable;
                // Downstream receives this wrapper, not the upstream disposable, so its dispose()
                // reaches both.
                this.j.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T t) {
            a(t);
        }
    }
}
