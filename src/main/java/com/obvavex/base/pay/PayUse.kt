/*
 * The constant name itself is the value sent, so renaming one changes the request.
 */
package com.obvavex.base.pay

/** What a payment buys; the name is sent as payUse. */
enum class PayUse {
    FOR_BALANCE,
    FOR_MEMBERSHIP
}
