/*
 * Wraps server calls for sending gifts, looking up users and a two-step batch lookup, and turns
 * ResultObserver responses into Callback results. getBatchId first fetches a batch id. It stops
 * with null if that id is blank or equals PublicInfo.batchId. Otherwise it stores the id, fetches
 * the compilation for it, records the spread channel id and returns the fakeId.
 */
package com.obvavex.base.module

import com.obvavex.base.library.Callback
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.BatchIdEntity
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.entity.CompilationBatch
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UserInfoEntity

object ModuleData {

    /**
    eventType;1送礼物、2接受礼物
    tag;场景
    targetUid;目标用户id
    giftId;(Optional)礼物id，可不传
     **/
    fun sendGift(isPickUp: Boolean, source: Int, targetUid: Long, giftId: Long = 0, observer: ResultObserver<BaseResult>) {
        // giftId is added only when positive, so the default 0 leaves it out of the request.
        val params = mutableMapOf("eventType" to  if(isPickUp) 2 else 1, "tag" to source, "targetUid" to targetUid)
        if (giftId > 0) params["giftId"] = giftId
        ServerApi.postWithBody("/api/pay/gift/sendGift", params, observer)
    }

    fun clear(){

    }

    /**
     * Passes result.body straight to the callback; failures go to whatever onFail ResultObserver
     * itself defines.
     */
    fun getUserInfo(uid: Long, isWave: Boolean = false, callback: Callback<UserInfoEntity>) {
        ServerApi.getUserInfo(uid, object : ResultObserver<SimpleResult<UserInfoEntity>>() {
            override fun onResponse(result: SimpleResult<UserInfoEntity>) {
                callback.onResult(result.body)
            }
        })
    }

    fun getBatchId(callback: Callback<String>) {
        ServerApi.getBatchId(object : ResultObserver<SimpleResult<BatchIdEntity>>() {
            override fun onResponse(result: SimpleResult<BatchIdEntity>) {
                if (!result.notEmpty || result.body!!.batchId.isBlank()) {
                    callback.onResult(null)
                    return
                }
                // A repeated batch id gives null, so each id is resolved once while it stays
                // stored in PublicInfo.batchId.
                if (PublicInfo.batchId == result.body!!.batchId) {
                    callback.onResult(null)
                    return
                }
                // The id is stored before the compilation request. A failing second call therefore
                // still marks it as seen, and a later call with the same id returns null.
                PublicInfo.batchId = result.body!!.batchId
                ServerApi.getCompilation(result.body!!.batchId, object: ResultObserver<SimpleResult<CompilationBatch>>(){
                    override fun onResponse(result: SimpleResult<CompilationBatch>) {
                        if (!result.notEmpty || result.body!!.fakeId.isBlank()) {
                            callback.onResult(null)
                            return
                        }
                        PublicInfo.spreadChannelId = result.body!!.spreadChannel.id
                        callback.onResult(result.body!!.fakeId)
                    }

                    override fun onFail(code: String, e: Throwable) {
                        callback.onResult(null)
                    }
                })
            }

            override fun onFail(code: String, e: Throwable) {
                callback.onResult(null)
            }
        })
    }

}
