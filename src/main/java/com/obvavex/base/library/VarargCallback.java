/*
 * Sender and receiver must agree on the number and types of args.
 */
package com.obvavex.base.library;

/** Callback that receives a variable number of results. */
public interface VarargCallback {
    void onResult(Object... args);
}
