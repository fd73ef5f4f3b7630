/*
 * Pairs the user's own invitationCode with its url string, immutably.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class InviteSelfEntity(
    val url: String,
    val invitationCode: String
) : IEntity
