package listeners;

import android.util.SparseIntArray;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Creates a new, empty {@link SparseIntArray} on every call.
 */
public final class SparseIntArrayFactory extends Lambda implements Function0 {
	public static final SparseIntArrayFactory INSTANCE = new SparseIntArrayFactory();

	public SparseIntArrayFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		// A new array is made on each call, so callers never share state through INSTANCE.
		return new SparseIntArray();
	}
}
