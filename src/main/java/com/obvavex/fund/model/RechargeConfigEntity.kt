/*
 * Describes one configured recharge option, with its price in fen, coin bonuses, styling and
 * allowed payment platforms, plus derived flags that pick the bonus and the payment buttons.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class RechargeConfigEntity(
    val firstPresentTotal: Int,   //首次充值赠送
    val membershipTotal: Int,
    val id: Long,
    val moneyFen: Int,
    val presentTotal: Int,        //赠送金币
    val presentUse: String,
    val specialOffer: Boolean,    //特价商品
    var backGroundColor: String,  //背景颜色
    val buttonType: String,       //按钮类型(SPECIAL_OFFER:特价物品, VIP:会员, PREFERENTIAL:优惠， DEFAULT:默认)
    val enable: Boolean,            //是否启用
    val firstPresentPrice: Int,         //首充价格
    val label: String,
    val linePrice: Int,             //原价
    val sequence: Int,
    val payPlatforms: List<String>
) : IEntity {

    val extra: Int
        get() = if (firstPresentTotal <= 0) presentTotal else firstPresentTotal

    val isLabel get() = label == "PREFERENTIAL"  //优惠充值
    /**
     * An empty list, or a single platform other than "Ali", matches neither this flag nor
     * isShowAllPay.
     */
    val isShowOnlyAli get() = payPlatforms.size == 1 && payPlatforms[0] == "Ali"
    val isShowAllPay get() = payPlatforms.size >= 2

}
