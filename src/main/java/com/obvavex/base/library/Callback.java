/*
 * AppVersionManager passes null through it to signal a failed check.
 */
package com.obvavex.base.library;

/**
 * Single-result callback used across the app (lambdas in Kotlin, anonymous classes or raw use in Java).
 */
public interface Callback<T> {
    void onResult(T t);
}
