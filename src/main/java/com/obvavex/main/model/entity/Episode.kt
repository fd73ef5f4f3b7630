/*
 * Holds one episode of a compilation with its play and unlock state. The lock getters scan
 * goodsLocks and return the first entry that matches a goods type and release way, or null if none
 * does. isDoubleLock is true only when both episode locks are present. lockStrategy 1 makes
 * isAdFirst true and 2 makes isKCoinFirst true. initLockEpisode refreshes the lock fields from
 * another episode.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

data class Episode(
    val id: Long,
    val fakeId: String,
    val compilationsId: Long,
    val compilationsFakeId: String,
    var videoId: Long,
    val videoFakeId: String,
    val title: String,
    val sequence: Int,
    val lock: Boolean,
    val createTime: Long,
    val updateTime: Long,
    var needUnLock: Boolean,
    val duration: String,
    var clickNum: Int,
    val coverImgUrl: String,
    var goodsLocks: List<Lock>,
    val autoBuy: Boolean,
    val markedWords: String,
    val chaserDramaMarkedWords: Boolean,
    var lockStrategy: Int,
    var canPlay: Boolean,
    var isInitLock: Boolean
) : IEntity {
    fun getClickString(): String {
        // Counts below 10000 are shown as they are; larger counts are shown with one decimal in
        // units of 10000, so 12345 gives "1.2w".
        return if (clickNum < 10000) clickNum.toString() else String.format("%.1f",clickNum/10000.0) + "w"
    }

    val lockEpisode: Lock? get() {
        return goodsLocks.filter { it.goodsType == "EPISODIC_DRAMA" && it.releaseWay == "FRUIT_PAY" }.getOrNull(0)
    }

    val lockAdEpisode: Lock? get() {
        return goodsLocks.filter { it.releaseWay == "WATCH_THE_ADS" }.getOrNull(0)
    }
    val isDoubleLock: Boolean get() {
        return lockEpisode != null && lockAdEpisode != null
    }
    fun getLockCompilation(): Lock? {
        return goodsLocks.filter { it.goodsType == "COMPILATIONS" && it.releaseWay == "FRUIT_PAY" }.getOrNull(0)
    }

    val isAdFirst: Boolean get() {
        return lockStrategy == 1
    }

    val isKCoinFirst: Boolean get() {
        return lockStrategy == 2
    }

    fun initLockEpisode(newEpisode: Episode) {
        needUnLock = newEpisode.needUnLock
        goodsLocks = newEpisode.goodsLocks
        lockStrategy = newEpisode.lockStrategy
        // Marks that the lock fields now come from newEpisode; all other fields keep their values.
        isInitLock = true
    }
}
