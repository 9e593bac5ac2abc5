package app.rx2;

import i8.t_2;
import i8.u_2;
import i8.v_2;
import m8.n_2;

import java.util.Objects;

/**
 * Single that passes the source's success value through mapper. Errors are forwarded unchanged.
 */
public final class MapSingle<T, R> extends t_2<R> {

    public final v_2<? extends T> source;

    public final n_2<? super T, ? extends R> mapper;

    public MapSingle(v_2<? extends T> source, n_2<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void c(u_2<? super R> t) {
        source.b(new MapObserver<>(t, mapper));
    }

    public static final class MapObserver<T, R> implements u_2<T> {
        public final u_2<? super R> downstream;

        public final n_2<? super T, ? extends R> mapper;

        public MapObserver(u_2<? super R> actual, n_2<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(k8.b_2 d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            R v;

            try {
                // A null mapper result becomes an error, so downstream never receives null.
                v = Objects.requireNonNull(mapper.apply(value), "The mapper function returned a null value.");
            } catch (Throwable e) {
                b6.b_2.q0(e);
                // Return after routing the failure, so onSuccess is never signalled after onError.
                onError(e);
                return;
            }

            // Kept outside the try, so an exception thrown by downstream is not turned into a
            // second, onError, signal.
            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }

}
