/*
 * Holds two switches fetched by getAllConfig; each response replaces its entity only when it
 * carries a body, so a failed or empty answer keeps the values already held.
 */
package com.obvavex.base.config

import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.entity.ConfigEntity
import com.obvavex.base.model.entity.SimpleResult

/** App switches read from the server's global configuration (ServerApi.getConfig). */
object ConfigManager {

    private const val CODE_K_COIN = "kCoinConfig"
    private const val CODE_RECOMMEND = "recommendConfig"

    private var kCoinEntity = ConfigEntity()

    /** Whether K-coin recharge and balance are offered. */
    @get:JvmName("isKCoinConfig")
    val kCoinConfig: Boolean
        get() = kCoinEntity.open

    /** Exit-recommendation switch and its style (value "1"/"2"/"3"). */
    var recommendConfig = ConfigEntity()
        private set

    fun getKCoinConfig(): Boolean = kCoinConfig

    /** Fetches every switch; until an answer arrives the switches stay closed. */
    fun getAllConfig() {
        // The two requests run independently, so either switch may update first.
        ServerApi.getConfig(CODE_K_COIN, object : ResultObserver<SimpleResult<ConfigEntity>>(autoRegister = false) {
            override fun onResponse(result: SimpleResult<ConfigEntity>) {
                result.body?.let { kCoinEntity = it }
            }
        })
        ServerApi.getConfig(CODE_RECOMMEND, object : ResultObserver<SimpleResult<ConfigEntity>>(autoRegister = false) {
            override fun onResponse(result: SimpleResult<ConfigEntity>) {
                result.body?.let { recommendConfig = it }
            }
        })
    }
}
