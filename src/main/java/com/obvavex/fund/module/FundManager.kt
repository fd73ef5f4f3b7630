package com.obvavex.fund.module

/**
 * @ClassName FundManager
 */
object FundManager
