/*
 * Data for one barrage item, with creator and target as nested users and data holding extra
 * untyped key-value fields. Fields absent from the JSON keep these initial values.
 */
package com.obvavex.base.model.entity

/** One barrage (bullet comment) item shown by BarrageView; type selects the layout (1..11). */
class Barrage : IEntity {
    var type: Int = 0
    var content: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var isSelf: Boolean = false
    var isVip: Boolean = false
    var creator: BarrageUser? = null
    var target: BarrageUser? = null
    var data: Map<String, Any?>? = null

    /** Sender or receiver of a barrage. */
    class BarrageUser : IEntity {
        var photo: String? = null
        var isVip: Boolean = false
    }
}
