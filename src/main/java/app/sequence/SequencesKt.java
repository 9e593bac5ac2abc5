/*
 * Static helpers that build lazy Sequence pipelines or drain a sequence into a count or a list.
 * The building helpers only wrap the source in another sequence object, and no user function runs
 * until something iterates the result. The draining helpers walk the source once to its end.
 * mapNotNull chains a TransformingSequence into filterNot with IsNullPredicate, so each transform
 * result is tested right after it is produced.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.FlatteningSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.TakeSequence;

public class SequencesKt
{
	public static final <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
		return new SequenceIterable<>(sequence);
	}

	/**
	 * Appends one element lazily by flattening a two-item sequence of sequences: the source first,
	 * then a one-element sequence. The element therefore comes out only after the source is
	 * exhausted.
	 */
	public static final <T> Sequence<T> plus(Sequence<? extends T> plus, T element) {
		return kotlin.sequences.SequencesKt.flatten(
				(Sequence) kotlin.sequences.SequencesKt.sequenceOf(
					new Sequence[] {plus, kotlin.sequences.SequencesKt.sequenceOf(element)}));
	}

	/**
	 * 変換先にNullを返す可能性のある変換。
	 * 変換後の値がNullの場合は除外する。
	 */
	public static final <T, R> Sequence<R> mapNotNull(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
		Intrinsics.checkNotNullParameter(transform, "transform");
		// Neither step stores values, so the transform runs again on every iteration of the
		// result.
		return filterNot(new TransformingSequence<>(sequence, transform), IsNullPredicate.INSTANCE);
	}

	public static final <T> int count(Sequence<? extends T> sequence) {
		int count = 0;
		for (Iterator<? extends T> iterator = sequence.iterator(); iterator.hasNext();) {
			iterator.next();
			// Incrementing past Integer.MAX_VALUE wraps to a negative int, which is how a sequence
			// longer than 2,147,483,647 elements is detected.
			if (++count < 0) {
				throw new ArithmeticException("Count overflow has happened.");
			}
		}
		return count;
	}

	public static final <T, R> Sequence<R> flatMap(Sequence<? extends T> sequence, Function1<? super T, ? extends Sequence<? extends R>> transform) {
		// Turns each inner Sequence produced by transform into its iterator, which
		// FlatteningSequence needs in order to walk the inner elements one by one.
		final class IteratorFunction extends FunctionReferenceImpl implements Function1
		{
			public static final IteratorFunction INSTANCE = new IteratorFunction();

			public IteratorFunction() {
				super(1, Sequence.class, "iterator", "iterator()Ljava/util/Iterator;", 0);
			}

			@Override
			public final Object invoke(Object p0) {
				Sequence p1 = (Sequence) p0;
				Intrinsics.checkNotNullParameter(p1, "p0");
				return p1.iterator();
			}
		}
		Intrinsics.checkNotNullParameter(transform, "transform");
		return new FlatteningSequence(sequence, transform, (Function1) IteratorFunction.INSTANCE);
	}

	public static final <T> Sequence<T> filterNot(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
		Intrinsics.checkNotNullParameter(predicate, "predicate");
		// Passing false makes FilteringSequence keep the elements for which predicate returns
		// false.
		return new FilteringSequence<>(sequence, false, predicate);
	}

	public static final <T> List<T> toList(Sequence<? extends T> sequence) {
		// Builds the full mutable list first, then passes it to optimizeReadOnlyList so it is
		// exposed as read-only.
		return CollectionsKt.optimizeReadOnlyList(toMutableList(sequence));
	}

	public static final <T> List<T> toMutableList(Sequence<? extends T> sequence) {
		final ArrayList<T> destination = new ArrayList();

		for (Iterator<? extends T> iterator = sequence.iterator(); iterator.hasNext();) {
			T element = iterator.next();
			destination.add(element);
		}

		return destination;
	}

	public static final <T> Sequence<T> filter(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
		Intrinsics.checkNotNullParameter(predicate, "predicate");
		// Passing true keeps the elements for which predicate returns true.
		return new FilteringSequence<>(sequence, true, predicate);
	}

	public static final <T> Sequence<T> take(Sequence<? extends T> sequence, int n) {
		boolean valid;
		if (n >= 0) {
			valid = true;
		} else {
			valid = false;
		}

		if (!valid) {
			String message = "Requested element count " + n + " is less than zero.";
			throw new IllegalArgumentException(message);
		} else {
			// Zero returns the shared empty sequence without touching the source. A
			// DropTakeSequence folds the limit into itself instead of gaining another wrapper, and
			// any other source is wrapped in a TakeSequence. Example: take(s, -2) throws
			// "Requested element count -2 is less than zero."
			return (Sequence)(n == 0 ? kotlin.sequences.SequencesKt.emptySequence() : (sequence instanceof DropTakeSequence ? ((DropTakeSequence)sequence).take(n) : new TakeSequence(sequence, n)));
		}
	}

	public static final <T, R> Sequence<R> map(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
		// Unlike the other builders, map also rejects a null source immediately.
		Intrinsics.checkNotNullParameter(sequence, "<this>");
		Intrinsics.checkNotNullParameter(transform, "transform");
		return new TransformingSequence(sequence, transform);
	}
}
