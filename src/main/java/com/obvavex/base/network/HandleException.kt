package com.obvavex.base.network

/** Turns any throwable into a RequestException for FailureResponse. */
fun handleException(e: Throwable): RequestException =
    e as? RequestException ?: RequestException(message = e.message, cause = e)
