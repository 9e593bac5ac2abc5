/*
 * A single-argument function that returns true exactly when its argument is null, shared through
 * the INSTANCE singleton.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 値がNullかどうかを判定する述語(predicate)。
 */
public final class IsNullPredicate extends Lambda<Boolean> implements Function1<Object, Boolean> {
	public static final IsNullPredicate INSTANCE = new IsNullPredicate();

	public IsNullPredicate() {
		super(1);
	}

	@Override
	public final Boolean invoke(Object value) {
		return value == null;
	}
}
