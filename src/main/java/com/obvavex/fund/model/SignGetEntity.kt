/*
 * One sign-in slot, where absent fields default to zero, false or empty.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class SignGetEntity(
    val stepReward: Int = 0,
    val extraReward: Int = 0,
    val isToday: Boolean = false,
    val isSignIn: Boolean = false,
    val signType: Int = 0,
    val rangeReward: String = ""
) : IEntity {
    fun isBox(): Boolean {
        // Whitespace-only rangeReward counts as blank, so isBox returns false.
        if (rangeReward.isBlank()) {
            return false
        }
        return true
    }

    fun isSigned(): Boolean {
        // Types 1 and 2 mean signed and 3 means waiting, while the default 0 is neither.
        if (signType == 1 || signType == 2) {
            return true
        }
        return false
    }

    fun isWaitSign(): Boolean {
        if (signType == 3) {
            return true
        }
        return false
    }
}
