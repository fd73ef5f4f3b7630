/*
 * Wraps a list of RecordEntity values as one IEntity payload.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class RecordTotalEntity(
    val records: List<RecordEntity>
) : IEntity
