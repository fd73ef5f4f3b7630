/*
 * Carries the fields of one video analytics event as an IEntity. Only source and type are
 * read-only.
 */
package com.obvavex.base.model.collection

import com.obvavex.base.model.entity.IEntity

data class VideoEventModel(
    var eventId:String = "",
    var videoName:String = "",
    var compilationsId:Long = 0,
    var videoNumber:Int = 0,
    var classification:String = "",//分类
    val source:Int = 1,//来源
    val type:Int = 1 //分类创建标志位
):IEntity
