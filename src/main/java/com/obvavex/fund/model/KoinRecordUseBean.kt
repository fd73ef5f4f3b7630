/*
 * Groups KCoinUseEntity records under one timeStr label in a mutable list.
 */
package com.obvavex.fund.model

data class KoinRecordUseBean(
    val timeStr: String,
    val timeList: MutableList<KCoinUseEntity>
)
