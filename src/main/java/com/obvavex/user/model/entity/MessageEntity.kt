/*
 * A message record where seen is mutable, and isSee holds only when seen equals 1.
 */
package com.obvavex.user.model.entity

import com.obvavex.base.model.entity.IEntity

data class MessageEntity(
    val content: String,
    val id: Long,
    val title: String,
    var seen: Int,
    val createTimeStamp: Long
    ) : IEntity {
        fun isSee() = seen == 1
}
