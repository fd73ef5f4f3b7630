/*
 * Both methods only forward to Contexts, which decides where the loading indicator is shown.
 */
package com.obvavex.base.app

import androidx.lifecycle.ViewModel
import com.obvavex.base.library.Contexts

/** ViewModel base: loading shown on the current activity while a request runs. */
open class BaseViewModel : ViewModel() {

    fun startLoading() {
        Contexts.startLoading()
    }

    fun stopLoading() {
        Contexts.stopLoading()
    }
}
