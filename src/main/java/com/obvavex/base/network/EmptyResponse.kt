package com.obvavex.base.network

/** The request finished without data to show. */
class EmptyResponse<T> : BaseResponse<T>()
