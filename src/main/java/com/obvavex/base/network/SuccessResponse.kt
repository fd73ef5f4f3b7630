package com.obvavex.base.network

/** The request finished with data. */
class SuccessResponse<T>(data: T) : BaseResponse<T>(data)
