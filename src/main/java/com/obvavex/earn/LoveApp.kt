/*
 * An Application subclass that first runs the base App setup, then passes four module class names
 * to ModuleRouter.registerComponent.
 */
package com.obvavex.earn

import com.obvavex.base.app.App
import com.obvavex.base.module.ModuleRouter

class LoveApp : App() {

    override fun onCreate() {
        super.onCreate()
        ModuleRouter.registerComponent(
            "com.obvavex.main.module.HomeAppLike",
            "com.obvavex.account.module.AccountAppLike",
            "com.obvavex.user.module.UserAppLike",
            "com.obvavex.fund.module.FundAppLike"
        )
    }
}
