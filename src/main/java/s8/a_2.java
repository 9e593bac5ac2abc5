package s8;

import i8.i_2;
import i8.r_2;

import k8.b_2;

import n8.c_2;

import q8.h_2;

public final class a_2<T> extends h_2<T> implements i_2<T> {
    public b_2 l;

    public a_2(r_2<? super T> downstream) {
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
            j.onComplete();
        }
    }

    @Override
    public final void onError(Throwable e) {
        b(e);
    }

    @Override
    public final void onSubscribe(b_2 d) {
        // The handle is stored and this is forwarded downstream only when c_2.i(l, d) returns
        // true.
        if (c_2.i(this.l, d)) {
            this.l = d;
            j.onSubscribe(this);
        }
    }

    @Override
    public final void onSuccess(T value) {
        a(value);
    }
}
