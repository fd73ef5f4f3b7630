/*
 * Holds a unique key together with its public key string.
 */
package com.obvavex.base.model.entity

data class KeyEntity(val uniqueKey: String, val publicKey: String) : IEntity
