/*
 * An invite status record, where isInvite holds only when status equals 1.
 */
package com.obvavex.user.model.entity

import com.obvavex.base.model.entity.IEntity

data class InviteStateEntity(
    val status: Int = 0
) : IEntity {
    fun isInvite() = status == 1
}
