/*
 * Sorts member list entries by nowMoneyFen from low to high, and compareValues ranks null lowest.
 */
package com.obvavex.main.presenter

import com.obvavex.base.pay.MemberListBean

class MemberListComparator: Comparator<MemberListBean> {
    override fun compare(p0: MemberListBean, p1: MemberListBean): Int {
        return compareValues(p0.nowMoneyFen, p1.nowMoneyFen)
    }
}
