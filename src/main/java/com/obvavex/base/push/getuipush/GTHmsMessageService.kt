/*
 * Subclasses the Huawei push message service without overriding any of its behavior.
 */
package com.obvavex.base.push.getuipush

import com.huawei.hms.push.HmsMessageService

class GTHmsMessageService: HmsMessageService() {
}
