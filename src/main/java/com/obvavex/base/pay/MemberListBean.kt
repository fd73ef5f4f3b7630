/*
 * Describes one membership price option from the server list. Its helpers decide the label text
 * and which payment platforms to offer.
 */
package com.obvavex.base.pay

import com.obvavex.base.model.entity.IEntity

data class MemberListBean(
    val id: Long,
    val total: Int,
    val membershipTime: String,
    val membershipTimeStr: String,
    val developUse: Boolean,
    val discountMoneyFen: Int,
    val firstPayMoneyFen: Int,
    val discountPercent: Int,
    val moneyFen: Int,
    val nowMoneyFen: Int,
    var isSelected: Boolean,
    val introduce: String,
    var timeStr: String,
    val labelStr: String,
    val title: String,
    var memberShipPaySettingVisuality: String,
    val payPlatforms: List<String>,
) : IEntity {
    val name: String
        get() = title
    /**
     * && binds tighter than ||, so NOT_PAY_USER alone is enough to show a label. Otherwise
     * labelStr must be non-blank and not "无".
     */
    val isLabel: Boolean
        get() = memberShipPaySettingVisuality == "NOT_PAY_USER" || labelStr.isNotBlank() && labelStr != "无"

    fun getLabelTip(): String {
        if (memberShipPaySettingVisuality == "NOT_PAY_USER") return "新人专享"

        return labelStr
    }

    val isShowAllPay: Boolean
        get() = payPlatforms.size >= 2

    /**
     * A single platform other than "Ali" makes both this and isShowAllPay false.
     */
    val isShowOnlyAli: Boolean
        get() = payPlatforms.size == 1 && payPlatforms.get(0) == "Ali"
}
