/*
 * Holds a user's profile and ids in mutable fields, with -1 marking an unset id, and turns itself
 * into a BaseUser through a JSON round trip.
 */
package com.obvavex.base.model.entity

import com.obvavex.base.util.getGDefault
import com.obvavex.base.util.toJson

class UserInfoEntity : IEntity {
    var authUserDTO: AuthUserDTODTO? = null

    var develop = false
    var mysteryMen = false
    var productUserCreateTime: Long = 0
    var productUserRegist = false
    var subUserRegist = false
    var userId: Long = -1
    var subAccountId: Long = -1
    var productUserId: Long = -1
    var authUserId: Long = -1

    var accountType = ""
    var nickName = ""
    var headerImage = ""
    var userToken = ""
    var mobile = ""

    /** True once the entity holds a server user (userId set). */
    val isReal: Boolean
        get() = userId > 0 //是否真用户

    /**
     * Serializes this object and parses the text as BaseUser; blank JSON or a null parse result
     * gives a fresh BaseUser().
     */
    fun convertBase(): BaseUser {
        val string = toJson(this)
        return if (string.isNotBlank()) getGDefault().fromJson(
            string,
            BaseUser::class.java
        ) ?: BaseUser() else BaseUser()
    }
}
