package com.obvavex.account.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * Body of the register call (AccountApi.registerTask), read by LoginActivity: userStatus 3 means
 * the account's deletion is pending, 5 that it is deleted, any other value a normal account.
 * times is the number of seconds left before a pending deletion takes effect.
 */
data class UserStateEntity(
    val userStatus: Int = 0,
    val times: Int = 0
) : IEntity
