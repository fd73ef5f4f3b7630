/*
 * Wraps a single batch id string as an entity.
 */
package com.obvavex.base.model.entity

data class BatchIdEntity(val batchId: String) : IEntity
