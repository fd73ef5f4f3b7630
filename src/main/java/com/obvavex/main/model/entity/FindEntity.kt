/*
 * Holds one find-list item, either a compilation or an ad view, chosen by the type value.
 */
package com.obvavex.main.model.entity

import android.view.View

import com.obvavex.base.model.entity.IEntity

data class FindEntity(
    var type: Int = 0,  // 0 Compilation 1 TTNativeExpressAd
    var compilation: Compilation? = null,
    var ttNativeExpressAd: View? = null,
) : IEntity {
    /**
     * Only type 1 counts as an advert, so the default 0 and any other value do not.
     */
    fun isTypeAdvert(): Boolean {
        return type == 1
    }
}
