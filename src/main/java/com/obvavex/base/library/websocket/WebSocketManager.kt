/*
 * Sends JSON requests over one shared OkHttp WebSocket and routes each reply to its callback by a
 * requestId field. send numbers the request and records its callback and send time. It writes the
 * message at once when a socket is held with no pending attempt, and queues it otherwise. The
 * listener moves every event to the UI thread. onOpen stores the socket and flushes the queue, and
 * onMessage runs and removes the matching callback. Closing, closed and failure events clear the
 * socket, queue and callbacks.
 */
package com.obvavex.base.library.websocket

import com.obvavex.base.app.AppProxy
import com.obvavex.base.library.Callback
import com.obvavex.base.model.UserConfig
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.toJson
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

object WebSocketManager {
    private val tag = WebSocketManager::class.simpleName.toString()
    private var mWebSocket:WebSocket? = null
    /**
     * Set true only by the isConnected getter; onOpen and clear reset it.
     */
    private var isConnecting = AtomicBoolean(false)
    /**
     * Never reset by clear, so ids keep rising across reconnects.
     */
    private var requestId = 0L
    private val requestMap = mutableMapOf<String, Callback<String>>()
    private val requestTimes = mutableMapOf<String, Long>()
    /**
     * Serialized messages held until onOpen writes them in queue order.
     */
    private val msgCache = mutableListOf<String>()

    private val isConnected:Boolean
        get() {
            // Only a read with no socket and no pending attempt starts the coroutine; later reads
            // skip this block while isConnecting is true.
            if (mWebSocket == null && !isConnecting.get()) {
                isConnecting.set(true)
                AppProxy.getNewScope().launch {
                    withContext(Dispatchers.IO) {
                        try {
                            OkHttpClient.Builder().build()
                        } catch (_:Exception) {
                        }
                    }
                    AppProxy.removeScope(this@launch)
                }
            }
            // False while an attempt is pending even if a socket is held, which sends the message
            // to the queue.
            return mWebSocket != null && !isConnecting.get()
        }

    fun send(method:String, data:Map<String, String>, callback:Callback<String>? = null) {
        try {
            // Post-increment: the first request gets id "0", the next "1".
            val reqId = (requestId++).toString()
            // Requests without a callback still get an id and a send time, but their replies run
            // nothing.
            if (callback != null) {
                requestMap[reqId] = callback
            }

            val map = mapOf(
                "uid" to UserConfig.productUserId.toString(),
                "order" to method,
                "requestId" to reqId,
                "params" to data
            )
            val message = map.toJson()
            // The time is taken before sending or queueing, so the logged cost of a queued request
            // includes its wait.
            requestTimes[reqId] = System.currentTimeMillis()
            if (isConnected) {
                CommUtil.log(tag, "send message: $message")
                mWebSocket?.send(message)
            } else {
                msgCache.add(message)
            }
        } catch (_: Exception) {
            // Any exception here cancels the socket and drops pending state through close.
            close()
        }
    }

    private val mListener = object : WebSocketListener() {

        override fun onMessage(webSocket:WebSocket, text:String) {
            if (text.isBlank()) {
                return
            }
            CommUtil.runOnUIThread {
                try {
                    CommUtil.log(tag, "receive message: $text")
                    // Text that is not a JSON object throws and ends in close.
                    val requestId = JSONObject(text).optString("requestId") ?: return@runOnUIThread
                    // With no stored send time, 0 is subtracted and the raw current time is
                    // logged.
                    CommUtil.log(tag, "cost time: ${System.currentTimeMillis() - (requestTimes[requestId] ?: 0L)}")
                    val callback = requestMap[requestId]
                    callback?.onResult(text)

                    // Removal follows the callback, so a repeated reply with the same id finds
                    // nothing to run.
                    requestMap.remove(requestId)
                    requestTimes.remove(requestId)
                } catch (_: Exception) {
                    close()
                }
            }
        }

        override fun onOpen(webSocket:WebSocket, response:Response) {
            CommUtil.log(tag, "Socket open")
            CommUtil.runOnUIThread {
                try {
                    // Storing the socket and clearing the flag before the flush lets later sends
                    // write directly.
                    mWebSocket = webSocket
                    isConnecting.set(false)
                    for (msg in msgCache) {
                        CommUtil.log(tag, "send cache message: $msg")
                        webSocket.send(msg)
                    }
                    msgCache.clear()
                } catch (_: Exception) {
                    close()
                }
            }
        }

        override fun onClosed(webSocket:WebSocket, code:Int, reason:String) {
            CommUtil.log(tag, "Socket close")
            CommUtil.runOnUIThread { clear() }
        }

        override fun onClosing(webSocket:WebSocket, code:Int, reason:String) {
            CommUtil.log(tag, "Socket closing")
            // Closing is handled the same as closed; neither cancels the socket.
            CommUtil.runOnUIThread { clear() }
        }

        override fun onFailure(webSocket:WebSocket, t:Throwable, response:Response?) {
            CommUtil.log(tag, "Socket error")
            // Failure goes through close, so the socket is also cancelled.
            CommUtil.runOnUIThread { close() }
        }
    }

    /**
     * Leaves requestId and requestTimes untouched.
     */
    private fun clear() {
        isConnecting.set(false)
        requestMap.clear()
        msgCache.clear()
        mWebSocket = null
    }

    fun close() {
        try {
            // cancel drops the socket at once without a close handshake, discarding messages not
            // yet written.
            mWebSocket?.cancel()
            clear()
        } catch (_: Exception) {
        }
    }
}
