/*
 * Lazy mapping sequence that holds a source and a transform function. Every iterator() call
 * returns a new TransformingIterator, so each iteration walks the source again and reruns the
 * transform.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class TransformingSequence<T, R> implements Sequence<R> {
	public final Sequence<T> sequence;
	public final Function1<T, R> transformer;

	public TransformingSequence(Sequence<? extends T> sequence,
					Function1<? super T, ? extends R> transformer) {
		Intrinsics.checkNotNullParameter(sequence, "sequence");
		Intrinsics.checkNotNullParameter(transformer, "transformer");
		this.sequence = (Sequence<T>) sequence;
		this.transformer = (Function1<T, R>) transformer;
	}

	@Override
	public Iterator iterator() {
		return new TransformingIterator(this);
	}
}
