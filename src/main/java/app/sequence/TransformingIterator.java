/*
 * Iterator behind TransformingSequence. It takes its own iterator of the owner's source when
 * constructed and applies the owner's transformer to each element in next; hasNext is passed
 * straight through.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class TransformingIterator implements Iterator, KMappedMarker {
	public final TransformingSequence owner;
	public final Iterator iterator;

	public TransformingIterator(TransformingSequence owner) {
		this.owner = owner;
		iterator = owner.sequence.iterator();
	}

	@Override
	public Object next() {
		return ((Function1) owner.transformer).invoke(iterator.next());
	}

	@Override
	public boolean hasNext() {
		return iterator.hasNext();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
