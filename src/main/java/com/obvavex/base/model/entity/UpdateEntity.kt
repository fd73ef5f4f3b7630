/*
 * Carries one app-update record; every derived flag needs latestVersion false, and needUpdate and
 * needForceUpdate also need status OPEN.
 */
package com.obvavex.base.model.entity

//更新类
data class UpdateEntity(var downloadId:Long, val versionCode: Long, val versionNumber: String,
                        val description: String, val downloadUrl: String, val type: UpdateEnum,
                        val status: StateEnum, val latestVersion: Boolean) : IEntity{

    /**
     * Unlike needUpdate, this ignores status, so a record that is not OPEN still shows.
     */
    fun isShowUpdate(): Boolean {
        return !latestVersion
    }

    val needUpdate: Boolean
        get() = !latestVersion && status == StateEnum.OPEN

    fun getUpdateTitle(): String {
        return "发现新版本：" + versionNumber
    }

    val needForceUpdate: Boolean
        get() = type == UpdateEnum.FORCE && !latestVersion && status == StateEnum.OPEN

}
