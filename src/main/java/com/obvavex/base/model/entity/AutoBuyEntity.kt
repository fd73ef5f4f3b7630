/*
 * Wraps a single autoBuy flag as an IEntity data class.
 */
package com.obvavex.base.model.entity

data class AutoBuyEntity(
    val autoBuy: Boolean
):IEntity
