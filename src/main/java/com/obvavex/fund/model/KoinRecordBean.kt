/*
 * Groups RechargeHistoryEntity items under one time label string in a mutable list.
 */
package com.obvavex.fund.model

data class KoinRecordBean (
    val timeStr: String,
    val timeList: MutableList<RechargeHistoryEntity>)
