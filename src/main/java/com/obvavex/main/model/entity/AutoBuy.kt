package com.obvavex.main.model.entity

/**
 * Auto-buy status of a compilation as sent by the server; no value is read by the app, so no
 * constant is declared (Gson leaves an unknown value null).
 */
enum class AutoBuy
