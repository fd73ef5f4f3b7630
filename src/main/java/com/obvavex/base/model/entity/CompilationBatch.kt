/*
 * Pairs a fake id with its spread channel as one entity.
 */
package com.obvavex.base.model.entity

data class CompilationBatch(
    val fakeId: String,
    val spreadChannel: SpreadChannel,
) : IEntity
