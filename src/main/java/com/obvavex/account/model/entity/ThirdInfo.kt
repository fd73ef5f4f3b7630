/*
 * Holds the fields of a third-party login and turns them into string maps for request parameters.
 * LinkedHashMap keeps keys in the order they are inserted. Any null field is left out of the maps.
 */
package com.obvavex.account.model.entity

import com.obvavex.base.model.entity.IEntity

import java.util.LinkedHashMap

class ThirdInfo : IEntity {

    var loginType: Int? = null
    var openId: String? = null
    var unionId: String? = null
    var nickname: String? = null
    var photo: String? = null
    var smsCode: String? = null
    var mobile: String? = null


    /**
     * The type is "1", with phone and sms_code added, only when both mobile and smsCode are set.
     * For example, a mobile with a null smsCode yields type "3" and no phone key.
     */
    val loginMap: Map<String, String>
        get() {
            val result = LinkedHashMap<String, String>()
            loginType?.let {
                result["login_type"] = it.toString()
            }
            openId?.let {
                result["open_id"] = it
            }
            unionId?.let {
                result["union_id"] = it
            }
            nickname?.let {
                result["nick_name"] = it
            }
            photo?.let {
                result["photo"] = it
            }
            if (mobile != null && smsCode != null) {
                result["type"] = "1"
                result["phone"] = mobile!!
                result["sms_code"] = smsCode!!
            } else {
                result["type"] = "3"
            }
            return result
        }

    /**
     * The type is always "1", and nickname, photo and mobile are never included here.
     */
    val bindMap: Map<String, String>
        get() {
            val result = LinkedHashMap<String, String>()
            result["type"] = "1"
            loginType?.let {
                result["login_type"] = it.toString()
            }
            openId?.let {
                result["open_id"] = it
            }
            unionId?.let {
                result["union_id"] = it
            }
            return result
        }
}
