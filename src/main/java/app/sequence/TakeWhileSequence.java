/*
 * Lazily yields source elements from the start while the predicate holds, and stops at the first
 * element that fails it. Each iterator() call creates a fresh look-ahead iterator over a fresh
 * source iterator.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class TakeWhileSequence<T> implements Sequence<T> {
	public final Sequence<T> sequence;
	public final Function1<T, Boolean> predicate;

	public TakeWhileSequence(Sequence<? extends T> sequence,
					Function1<? super T, Boolean> predicate) {
		this.sequence = (Sequence<T>) sequence;
		this.predicate = (Function1<T, Boolean>) predicate;
	}

	@Override
	public Iterator<T> iterator() {
		final class TakeWhileIterator implements Iterator<T>, KMappedMarker {
			public T nextItem;
			public final Iterator<T> iterator = sequence.iterator();
			/**
			 * The state is -1 when nothing has been looked ahead yet, 1 when nextItem holds an
			 * element, and 0 once the run has ended. At 0, calcNext is never called again.
			 * Example: source 1, 2, 5, 3 with x < 4 yields 1 and 2; 5 is read and dropped, and 3
			 * is never read.
			 */
			public int state = -1;

			// 次の要素が条件を満たす場合のみ取り出し、満たさなければ終了とする
			public final void calcNext() {
				if (iterator.hasNext()) {
					final T next = iterator.next();
					if (predicate.invoke(next)) {
						state = 1;
						nextItem = next;
						return;
					}
				}

				state = 0;
			}

			@Override
			public boolean hasNext() {
				if (state == -1)
					calcNext();

				return state == 1;
			}

			@Override
			public T next() {
				if (state == -1) {
					calcNext();
				}

				if (state == 0) {
					throw new NoSuchElementException();
				}

				final T result = nextItem;
				// Resetting the state makes the next hasNext or next call fetch a new element, and
				// clearing the slot drops the reference to the element just returned.
				nextItem = null;
				state = -1;
				return result;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			}
		}
		return new TakeWhileIterator();
	}
}
