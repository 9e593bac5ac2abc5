package app.sequence;

import java.util.Iterator;

import function.Function1;
import intrinsics.ErrorUtils;

/**
 * Lazy map: transformer runs once per next call and never ahead of it. Every iterator starts a new
 * pass over the source.
 */
public final class TransformingSequence<T, R> implements Sequence<R> {
	public final Sequence<T> sequence;
	public final Function1<T, R> transformer;

	public TransformingSequence(Sequence<? extends T> sequence,
					Function1<? super T, ? extends R> transformer) {
		ErrorUtils.checkNotNull(sequence, "sequence");
		ErrorUtils.checkNotNull(transformer, "transformer");
		this.sequence = (Sequence<T>) sequence;
		this.transformer = (Function1<T, R>) transformer;
	}

	@Override
	public Iterator iterator() {
		return new TransformingIterator(this);
	}
}
