/*
 * Holds the fields of one ad event. Every field defaults to an empty string, so an event can be
 * built with only the fields it knows.
 */
package com.obvavex.base.model.collection

import com.obvavex.base.model.entity.IEntity

data class AdvertEventModel(
    var eventId: String = "",
    var adAllianceName: String = "",
    var adTypeString: String = "",
    var adName: String = "",
    var adCodeBitsID: String = "",
    var adErrorCode: String = "",
    var adErrorMsg: String = "",
    var adMap: String = "",
    var adidentification: String = ""
) : IEntity
