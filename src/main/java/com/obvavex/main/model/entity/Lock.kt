package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * 用户授权与锁定关系
字段：
    id(Long)
    释放方式(String)
    解锁模式(String)
    解锁商品类型(String)
    解锁商品id(Long)
    解锁合集id(Long),
    开始解锁集数(int),
    解锁时效(String)
    公众号原始ID(String),
    公众号AppId(String),
    解锁金额(int),
    创建时间(long)
    更新时间(long)
    逻辑删除(String)
    小时(int),
    总集(int),
    优惠价(int),

 */
data class Lock(
    val id: Long,
    val releaseWay: String,
    val lockType: String,
    val goodsType: String,
    val goodsId: Long,
    val compilationsId: Long,
    val beginWithEpisodicSequence: Int,
    val effectiveType: String,
    val officialAccountsOriginalId: String,
    val officialAccountsAppId: String,
    val fruitNum: Int,
    val createTime: Long,
    val updateTime: Long,
    val logicDelete: String,
    val hour24: Int,
    val total: Int,
    val discountPrice: Int,
):IEntity
{
    // 有优惠价时按优惠价支付
    val payNumber: Int get() {
        // A discount of zero or below means none, so the full fruitNum is charged; e.g. fruitNum
        // 100, discountPrice 60 gives 60, discountPrice 0 gives 100.
        return if (discountPrice <= 0) fruitNum else discountPrice
    }
}
