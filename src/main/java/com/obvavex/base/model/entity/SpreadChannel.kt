/*
 * Holds only the channel id, which stays 0 until parsed data sets it.
 */
package com.obvavex.base.model.entity

/** Spread (promotion) channel a launch batch came from. */
class SpreadChannel : IEntity {
    var id: Long = 0
}
