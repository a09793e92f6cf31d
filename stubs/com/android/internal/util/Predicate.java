// Stand-in for Android's internal com.android.internal.util.Predicate, which Fresco 0.9.0 (the version whose
// API the app calls) uses and which SDK 35, the host here, no longer has.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
