package com.obvavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Returns the receiver unchanged.
 */
private val Context.fixedContext: Context
    get() = this

/**
 * The WebView of the web page screens; it is built on [fixedContext].
 */
class FixedWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context.fixedContext, attrs, defStyleAttr)
