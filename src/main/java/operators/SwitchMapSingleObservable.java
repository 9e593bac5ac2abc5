/*
 * Subscribes to a SingleSource for each upstream item and disposes the previous one when a new
 * item arrives. The main observer keeps the active inner observer in an atomic slot, and an inner
 * success stores its value there and calls drain. drain is serialized by the AtomicInteger
 * counter, so only one thread emits at a time. Errors gather in an AtomicThrowable and end the
 * stream at once, or, with delayErrors, only once upstream is done and no inner is pending. When
 * ScalarMapSupport accepts the source, no main observer is built.
 */
package operators;

import common.FatalErrors;
import disposables.Disposable;
import functions.Function;
import internaldisposables.DisposableHelper;
import internalutil.AtomicThrowable;
import internalutil.ExceptionHelper;
import plugins.RxJavaPlugins;
import reactivex.Observable;
import reactivex.Observer;
import reactivex.SingleObserver;
import reactivex.SingleSource;
import scalar.ScalarMapSupport;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

// Maps each item to a SingleSource and emits only the success of the latest one.
public final class SwitchMapSingleObservable<T, R> extends Observable<R> {
    public final boolean delayErrors;
    public final Observable<T> source;
    public final Function<? super T, ? extends SingleSource<? extends R>> mapper;

    public static final class SwitchMapMainObserver<T, R>
            extends AtomicInteger
            implements Observer<T>, Disposable {

        public final boolean delayErrors;
        public final Observer<? super R> downstream;
        public final AtomicThrowable errors;
        public final Function<? super T, ? extends SingleSource<? extends R>> mapper;
        /**
         * Holds the pending inner observer, null when none is pending, or DISPOSED once no more
         * may start; drain sets it to null after taking a value.
         */
        public final AtomicReference<InnerSingleObserver<R>> inner = new AtomicReference<InnerSingleObserver<R>>();

        /**
         * Volatile because drain reads these on whichever thread runs it.
         */
        public volatile boolean done;
        public volatile boolean disposed;

        /**
         * Set once in onSubscribe; onNext, dispose and inner errors all call it.
         */
        public Disposable upstream;

        // marks the inner slot once no further inner sources may be subscribed
        public static final InnerSingleObserver<Object> DISPOSED = new InnerSingleObserver<Object>(null);

        public SwitchMapMainObserver(Observer<? super R> downstream, Function<? super T, ? extends SingleSource<? extends R>> mapper,
                              boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T value) {
            // The previous Single is cancelled before mapping; a value it already stored but drain
            // has not emitted is lost when the slot is swapped below.
            InnerSingleObserver<R> current = inner.get();
            if (current != null) {
                DisposableHelper.dispose(current);
            }

            SingleSource<? extends R> ss;

            try {
                Object o = mapper.apply(value);
                Objects.requireNonNull(o, "The mapper returned a null SingleSource");
                ss = (SingleSource<? extends R>) o;
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                upstream.dispose();
                // A mapper failure marks the slot DISPOSED so no later item can start an inner,
                // then ends the stream through onError.
                inner.getAndSet((InnerSingleObserver) DISPOSED);
                onError(ex);
                return;
            }

            InnerSingleObserver<R> innerObserver = new InnerSingleObserver<R>(this);

            // CAS loop installs the new inner unless termination happened in between, in which
            // case the mapped source is never subscribed.
            for (; ; ) {
                current = inner.get();
                if (current == DISPOSED) {
                    break;
                }
                if (inner.compareAndSet(current, innerObserver)) {
                    ss.subscribe(innerObserver);
                    break;
                }
            }
        }

        @Override
        public final void onError(Throwable e) {
            // When the error cannot be added it goes to RxJavaPlugins.onError instead of
            // downstream; without delayErrors the pending inner is cancelled first.
            if (ExceptionHelper.addThrowable(errors, e)) {
                if (!delayErrors) {
                    disposeInner();
                }
                done = true;
                drain();
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public final void onComplete() {
            done = true;
            drain();
        }

        @Override
        public final void dispose() {
            disposed = true;
            upstream.dispose();
            disposeInner();
        }

        public final void disposeInner() {
            // DISPOSED stays in the slot, so later onNext calls subscribe nothing; only a real
            // previous inner is disposed.
            InnerSingleObserver<R> d = inner.getAndSet((InnerSingleObserver) DISPOSED);
            if (d != null && d != DISPOSED) {
                DisposableHelper.dispose(d);
            }
        }

        public final void drain() {
            // Only the call that moves the counter from 0 runs the loop; others just bump it, and
            // missed makes the loop run again until no extra calls came in.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            final Observer<? super R> downstream = this.downstream;
            final AtomicThrowable errors = this.errors;
            final AtomicReference<InnerSingleObserver<R>> inner = this.inner;

            for (; ; ) {

                for (; ; ) {
                    if (disposed) {
                        return;
                    }

                    if (errors.get() != null) {
                        if (!delayErrors) {
                            downstream.onError(ExceptionHelper.terminate(errors));
                            return;
                        }
                    }

                    // done is read before the slot: if done was true and the slot is then empty,
                    // no new inner can appear, so terminating is safe.
                    boolean d = done;

                    InnerSingleObserver<R> current = inner.get();
                    boolean empty = current == null;

                    if (d && empty) {
                        Throwable ex = ExceptionHelper.terminate(errors);
                        if (ex != null) {
                            downstream.onError(ex);
                        } else {
                            downstream.onComplete();
                        }
                        return;
                    }

                    // An inner that has not succeeded yet, or the DISPOSED marker, leaves nothing
                    // to emit.
                    if (empty || current.value == null) {
                        break;
                    }

                    // The slot is cleared only if it still holds this inner, so a newer one
                    // installed meanwhile is kept; the value is emitted either way.
                    inner.compareAndSet(current, null);

                    downstream.onNext(current.value);
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Keeps its own upstream Disposable as the AtomicReference value, so
         * DisposableHelper.dispose cancels its Single; value is volatile because onSuccess and
         * drain may run on different threads.
         */
        public static final class InnerSingleObserver<R> extends AtomicReference<Disposable> implements SingleObserver<R> {
            public final SwitchMapMainObserver<?, R> parent;

            public volatile R value;

            public InnerSingleObserver(SwitchMapMainObserver<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public final void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public final void onSuccess(R value) {
                this.value = value;
                parent.drain();
            }

            @Override
            public final void onError(Throwable e) {
                SwitchMapMainObserver<?, R> p = parent;
                // Only the inner still in the slot may report its error downstream; an error from
                // a replaced or disposed inner goes to RxJavaPlugins instead.
                if (p.inner.compareAndSet(this, null)) {
                    if (ExceptionHelper.addThrowable(p.errors, e)) {
                        if (!p.delayErrors) {
                            p.upstream.dispose();
                            p.disposeInner();
                        }
                        p.drain();
                        return;
                    }
                }
                RxJavaPlugins.onError(e);
            }
        }
    }

    public SwitchMapSingleObservable(Observable<T> source, Function<? super T, ? extends SingleSource<? extends R>> mapper,
                                   boolean delayError) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayError;
    }

    @Override
    public final void subscribeActual(Observer<? super R> observer) {
        // When trySubscribeScalar returns true it has already handled the observer; otherwise the
        // main observer subscribes to the source.
        if (!ScalarMapSupport.trySubscribeScalar(source, mapper, observer)) {
            source.subscribe(new SwitchMapMainObserver<T, R>(observer, mapper, delayErrors));
        }
    }
}
