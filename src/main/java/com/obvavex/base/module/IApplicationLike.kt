/*
 * Two hooks with no arguments and no result, so a module works from its own state.
 */
package com.obvavex.base.module

/** A module's entry point, created by ModuleRouter.registerComponent through its no-arg constructor. */
interface IApplicationLike {
    fun onCreate()

    fun onStop()
}
