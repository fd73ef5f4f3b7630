package com.obvavex.base.push.getuipush

import android.content.Context
import android.net.Uri
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.obvavex.base.activity.SplashActivity
import com.obvavex.base.model.UserConfig
import com.obvavex.base.util.CommUtil
import org.json.JSONException
import org.json.JSONObject

class GTIntentServices: GTIntentService() {
    override fun onReceiveServicePid(context: Context, pid: Int) {

    }

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        //透传消息回调
        val payload = msg.payload
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        val data = String(payload)
        //获得消息
        CommUtil.logTest("receiver payload = $data")

        //消息taskid,messageid
        val taskid = msg.taskId
        val messageid = msg.messageId
    }

    override fun onReceiveClientId(context: Context, clientid: String) {
        //clien回调
        UserConfig.geTuiCid = clientid
        CommUtil.logTest("onReceiveClientId -> clientid = $clientid")
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {

    }

    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {

    }

    override fun onNotificationMessageArrived(context: Context, msg: GTNotificationMessage) {
        //通知消息到达回调

    }

    override fun onNotificationMessageClicked(context: Context, msg: GTNotificationMessage) {
        //通知消息点击回调
        val uri = Uri.parse(msg.intentUri)
        val fragment = uri.fragment
        val payload = fragment?.split(";")?.firstOrNull { it.startsWith("S.payload=") }?.substringAfter("=")
        // With no fragment or no payload entry, no activity is started.
        if (payload != null) {
            // Checks run in this order and the first substring match wins. Any unmatched payload
            // falls through to code 0, the same code that theater uses.
            if (payload.contains("seevideo://home")) {
                SplashActivity.start(context,1)
            } else if (payload.contains("seevideo://theater")){
                SplashActivity.start(context,0)
            } else if (payload.contains("seevideo://mine")){
                SplashActivity.start(context,2)
            } else if (payload.contains("seevideo://playdetail")){
                val uri = Uri.parse(payload)
                val params = uri.getQueryParameter("params")
                try {
                    // A missing params value becomes "", which JSONObject rejects with
                    // JSONException. A missing "fakeId" key also throws. Both cases are caught
                    // below, so nothing is launched.
                    val jsonObject = JSONObject(params ?: "")
                    val fakeId = jsonObject.getString("fakeId")
                    SplashActivity.start(context,1008, fakeId, isPush = true)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (payload.contains("seevideo://h5")){
                val uri = Uri.parse(payload)
                val params = uri.getQueryParameter("params")
                try {
                    val jsonObject = JSONObject(params ?: "")
                    // The "h5" string from params is passed on as the URL; parse failures are
                    // handled the same way as in the playdetail branch.
                    val h5 = jsonObject.getString("h5")
                    SplashActivity.start(context,1007, url = h5)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                SplashActivity.start(context,0)
            }
        }
    }

    fun pushGtShow(context: Context,taskid: String, messageid: String): Boolean {
        //消息送达
        val gtactionid = 60001
        // Returns the Boolean result of sendFeedbackMessage for action 60001.
        return PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, gtactionid)
    }

    fun pushGtClick(context: Context,taskid: String, messageid: String): Boolean {
        //消息点击
        val gtactionid = 60002
        // Same as pushGtShow but reports action 60002.
        return PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, gtactionid)
    }

}
