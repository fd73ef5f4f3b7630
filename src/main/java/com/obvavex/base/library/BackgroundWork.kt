/*
 * Contract pairing a background step that produces T with a UI-side consumer of T.
 */
package com.obvavex.base.library

interface BackgroundWork<T> {
    fun onBackground():T
    fun onUiCallback(data:T)

    fun disposed() {
    }
}
