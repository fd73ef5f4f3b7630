package com.obvavex.base.network

/** The request has started. */
class StartResponse<T> : BaseResponse<T>()
