/*
 * Config value plus an open flag; type checks match value "1", "2" or "3".
 */
package com.obvavex.base.model.entity

data class ConfigEntity(val value: String = "", val open: Boolean = false) : IEntity {
    fun isFirstType() = value == "1"
    fun isSecondType() = value == "2"
    fun isThirdType() = value == "3"


}
