/*
 * Adapts a Kotlin Sequence to java.lang.Iterable so it can be used in for-each loops; each
 * iterator() call asks the wrapped sequence for a new iterator.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

/**
 * SequenceのデータをIteratorとして返す独自の型。
 */
public final class SequenceIterable<T> implements Iterable<T>, KMappedMarker {
	public final Sequence sequence;

	public SequenceIterable(Sequence sequence) {
		this.sequence = sequence;
	}

	@Override
	public Iterator iterator() {
		return sequence.iterator();
	}
}
