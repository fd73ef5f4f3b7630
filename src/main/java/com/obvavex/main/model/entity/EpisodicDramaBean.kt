/*
 * Carries one episode record with its compilation name and its open and unlock flags; it holds
 * only constructor values and has no behavior of its own.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

class EpisodicDramaBean(
    val id: Long,
    val fakeId: String,
    val compilationsId: Long,
    val compilationsFakeId: String,
    val compilationsName: String,
    val videoId: Long,
    val title: String,
    val sequence: Int,
    val lock: Boolean,
    val blockPointAppletAppId: String,
    val createTime: Long,
    val updateTime: Long,
    val needUnLock: Boolean,
    val open: Boolean
): IEntity
