package com.obvavex.base.view

import android.content.Context

/**
 * Returns the receiver unchanged.
 */
private val Context.fixedContext: Context
    get() = this
