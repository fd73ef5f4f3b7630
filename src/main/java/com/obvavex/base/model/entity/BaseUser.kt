/*
 * Holds a user's account fields, with -1 and empty-string defaults, and converts itself to a
 * UserInfoEntity by a JSON round trip.
 */
package com.obvavex.base.model.entity

import com.obvavex.base.util.GDefault
import com.obvavex.base.util.toJson

class BaseUser : IEntity {
    var userId = -1L
    var subAccountId = -1L
    var productUserId = -1L
    var authUserId = -1L
    var accountType = ""
    var nickName = ""
    var headerImage = ""
    var userToken = ""
    var mysteryMen = false
    var subUserRegist = false
    var productUserRegist = false
    var develop = false

    fun convertEntity(): UserInfoEntity {
        val json = toJson(this)
        // A null or blank JSON string, or a null parse result, yields a default UserInfoEntity, so
        // callers never receive null.
        return if (null == json || json.isBlank()) {
            UserInfoEntity()
        } else {
            GDefault.fromJson(json, UserInfoEntity::class.java) ?: UserInfoEntity()
        }
    }
}
