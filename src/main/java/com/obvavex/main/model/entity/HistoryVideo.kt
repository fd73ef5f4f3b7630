/*
 * Records one watched video's position, title, time, cover image URL and fakeId, all mutable and
 * non-null.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

data class HistoryVideo (
    var position: Int,
    var title: String,
    var time: Long,
    var coverImgUrl: String,
    var fakeId:String
): IEntity
