/*
 * The constant name itself is the value sent, so renaming one changes the request.
 */
package com.obvavex.base.pay

/** Payment channel; the name is sent as payPlatform. */
enum class PayPlatform {
    Ali,
    WX
}
