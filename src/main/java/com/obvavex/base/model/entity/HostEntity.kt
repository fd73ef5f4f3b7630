package com.obvavex.base.model.entity

/**
 * 接口地址实体
 */
data class HostEntity(
    val name: String,
    val apiHost: String,
    val webHost: String,
    val miniHost: String,
    val wealHost: String,
    val userHost: String,
    val reportHost: String,
    val bladeHost: String,
    val configHost: String
) : IEntity
