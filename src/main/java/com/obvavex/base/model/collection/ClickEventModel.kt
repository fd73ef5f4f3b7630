/*
 * Holds the fields of one click event record. It implements IEntity and has no behaviour of its
 * own.
 */
package com.obvavex.base.model.collection

import com.obvavex.base.model.entity.IEntity

data class ClickEventModel(
    var eventId: String = "",
    var clickId: String = "",
    var progress: Int = 0,
    var id: Long = 0L,
    var time: Long = 0L,
    var type: Int = 0,
    var channel: Int = 0,
    var classificationName: String = "",
    var price: Int = 0,
    var button:Int = 0
) : IEntity {
}
