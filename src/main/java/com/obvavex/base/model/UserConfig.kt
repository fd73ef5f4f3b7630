/*
 * Holds the app-wide account state: the current user, membership, a cached coin balance and a
 * cached device key, with LocalInfo as the persistent store behind it. The userInfo and memberInfo
 * getters reload from LocalInfo while the in-memory value is not real, and their setters write
 * through, so every assignment is persisted. Network refreshes go through ServerApi or PayApi
 * observers, update the cached fields and then post EventBus events so listeners can re-read them.
 * Device login fetches the key first, then logs in, then refreshes the balance and then
 * membership; logout clears local state before trying a device login again.
 */
package com.obvavex.base.model

import android.view.View
import android.widget.TextView

import com.obvavex.base.R
import com.obvavex.base.app.AppProxy
import com.obvavex.base.components.EventBus
import com.obvavex.base.dialog.BottomListDialog
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.HostEntity
import com.obvavex.base.model.entity.KeyEntity
import com.obvavex.base.model.entity.MemberInfo
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UserInfoEntity
import com.obvavex.base.module.ModuleData
import com.obvavex.base.module.PageRouter
import com.obvavex.base.pay.PayApi
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.StringUtil

object UserConfig {

    /**
     * Set by the first non-empty getKey response; after that getKeyContent answers from this value
     * without a request.
     */
    var keyEntity: KeyEntity? = null
    var userInfo: UserInfoEntity = UserInfoEntity()
        get() {
            // While the held value is not real, each read tries LocalInfo again, falling back to a
            // fresh default entity.
            if (!field.isReal) {
                field = LocalInfo.userInfo ?: UserInfoEntity()
            }
            return field
        }
        set(value) {
            field = value
            // Write-through: every assignment is stored via save, including the empty entity
            // assigned in clear.
            save(value)
        }
    val productUserId: Long
        get() = userInfo.productUserId

    var geTuiCid = ""

    /**
     * Cached coin balance, where -1 means unknown; an unknown value makes canPay and getKNumber
     * ask the server, and a null response body sets it back to -1.
     */
    var KNumber = -1
    var memberInfo = MemberInfo()
        get() {
            if (!field.isReal) {
                field = LocalInfo.memberInfo ?: MemberInfo()
            }
            return field
        }
        set(value) {
            field = value
            saveMember(value)
        }

    val isLogin: Boolean
        get() = userInfo.userToken.isNotBlank()

    // Registered within the last seven days
    fun isNewUser(): Boolean {
        val time = System.currentTimeMillis() / 1000
        // createTime is compared with seconds, so it must be epoch seconds; the window is 604800
        // seconds, e.g. an account created 259200 seconds ago gives true.
        return time - userInfo.authUserDTO!!.createTime < 60 * 60 * 24 * 7
    }

    val isDeviceLogin: Boolean
        get() = userInfo.authUserDTO?.accreditAccountType == "APP_DEVICE"

    val isWeiXinLogin: Boolean
        get() = userInfo.authUserDTO?.accreditAccountType == "WEI_XIN"

    val isPhone: Boolean
        get() = userInfo.mobile.isNotBlank()

    /**
     * Teenager mode counts as on whenever a password that is not blank after trimming is stored
     * under this key.
     */
    val isTeenagerOpened: Boolean
        get() = StringUtil.isNotTrimBlank(PublicInfo.getString("acc_teenagerPassword"))

    var teenagerPassword: String
        get() {
            return PublicInfo.getString("acc_teenagerPassword")
        }
        set(value) {
            PublicInfo.saveString("acc_teenagerPassword", value)
        }

    fun isTeenagerPassword(password: String): Boolean {
        return StringUtil.isEqual(teenagerPassword, password)
    }

    fun getLogin(isSkip: Boolean = false): Boolean {
        // When isSkip is true and there is no token, the login page is opened on the current
        // activity; the result is the login state at call time and does not wait for the login.
        if (isSkip && !isLogin && Contexts.getCurrentActivity() != null) {
            PageRouter.openLoginPage(Contexts.getCurrentActivity()!!)
        }
        return isLogin
    }

    /**
     * Both branches refetch membership, then post updateMember and call back.
     */
    fun updateMember(isForce: Boolean = true, call: Callback<Void>? = null) {
        if (!isForce && memberInfo.expirationTime != 0L && memberInfo.expirationTime < System.currentTimeMillis()) {
            getMember {
                EventBus.get().post(EventBus.updateMember)
                call?.onResult(null)
            }
        } else {
            getMember {
                EventBus.get().post(EventBus.updateMember)
                call?.onResult(null)
            }
        }
    }

    fun getMember(callback: Callback<Void>? = null) {
        PayApi.getMemberInfo(object : ResultObserver<PageResult<MemberInfo>>() {
            override fun onResponse(result: PageResult<MemberInfo>) {
                if (result.notEmpty) {
                    // Prefers the first entry whose isPackageId is true, otherwise takes the first
                    // entry; the callback fires on empty results and failures too, so callers can
                    // chain on it.
                    val list = result.body!!.filter { it.isPackageId }
                    memberInfo = if (list.isNotEmpty()) list[0] else result.body!![0]
                    callback?.onResult(null)
                } else
                    callback?.onResult(null)
            }

            override fun onFail(code: String, e: Throwable) {
                callback?.onResult(null)
            }
        })
    }

    fun canPay(coin: Int, callback: Callback<Boolean>) {
        // A known balance answers at once, e.g. KNumber 50 and coin 80 gives false with no
        // request; the fetched amount below is not cached.
        if (KNumber > -1) {
            callback.onResult(KNumber >= coin)
            return
        }
        ServerApi.getKCoinAmount(object : ResultObserver<SimpleResult<Int>>() {
            override fun onResponse(result: SimpleResult<Int>) {
                // A null body counts as 0 coins, so any positive cost is refused.
                callback.onResult((result.body ?: 0) >= coin)
            }
        })
    }

    fun getKNumber(isForce: Boolean = false, callback: Callback<Int>) {
        if (KNumber > -1 && !isForce) {
            callback.onResult(KNumber)
            return
        }
        // With no login this opens the login page and returns without ever calling the callback.
        if (!getLogin(true)) {
            return
        }
        ServerApi.getKCoinAmount(object : ResultObserver<SimpleResult<Int>>() {
            override fun onResponse(result: SimpleResult<Int>) {
                KNumber = result.body ?: -1
                callback.onResult(KNumber)
            }
        })
    }

    fun updateNumber(callback: Callback<Int>? = null) {
        ServerApi.getKCoinAmount(object : ResultObserver<SimpleResult<Int>>() {
            override fun onResponse(result: SimpleResult<Int>) {
                KNumber = result.body ?: -1
                callback?.onResult(KNumber)
            }
        })
    }

    fun update(callback: Callback<UserInfoEntity>? = null) {
        // Runs only when Constants.isTimeOut returns true for this key; otherwise neither the
        // callback nor the event fires.
        if (Constants.isTimeOut("UserConfig_updateSelf")) {
            ModuleData.getUserInfo(productUserId) {
                // Only a real entity replaces the user, but the callback still receives the raw
                // result, possibly null, and the event is posted either way.
                if (it?.isReal == true) {
                    userInfo = it
                }
                callback?.onResult(it)
                EventBus.get().post(EventBus.userInfoChanged)
            }
        }
    }

    fun updateBalance(call: Callback<Void>? = null) {
        getKNumber(true) {
            EventBus.get().post(EventBus.updateBalance)
            call?.onResult(null)
        }
    }

    fun getTeenagerState(callback: Callback<Boolean>) {
        ServerApi.postWithForm("/api/user/child/exist", null, object : ResultObserver<SimpleResult<Int>>() {
            override fun onResponse(result: SimpleResult<Int>) {
                // Only a body equal to 1 means the child account exists; any other value or a
                // failure reads as false.
                callback.onResult(result.body == 1)
            }

            override fun onFail(code: String, e: Throwable) {
                callback.onResult(false)
            }
        })
    }

    fun switchServer(callback: Callback<Void>? = null) {
        object : BottomListDialog<HostEntity>(Contexts.getCurrentActivity()!!) {
            override fun getItemLayoutId(): Int = R.layout.view_item_single_text

            override fun onBindItem(view: View, item: HostEntity, position: Int) {
                // The list position doubles as the version type, so the entry whose index matches
                // the stored type is labelled as the current one.
                view.findViewById<TextView>(R.id.tvItemName).text = ((if (Constants.getVersionType() == position) "当前环境：" else "") + item.name)
                view.setOnClickListener {
                    dismiss()
                    // The session is cleared before the hosts change, so no user, membership or
                    // balance from the previous environment remains.
                    clear(false)
                    Constants.setVersionType(position)
                    Constants.setApiHost(item.apiHost)
                    Constants.setWebHost(item.webHost)
                    Constants.setMiniHost(item.miniHost)
                    Constants.setWealHost(item.wealHost)
                    Constants.setUserHost(item.userHost)
                    Constants.setBladeHost(item.bladeHost)
                    Constants.setReportHost(item.reportHost)
                    Constants.setConfigHost(item.configHost)
                    if (callback != null) {
                        callback.onResult(null)
                    } else {
                        // Without a callback, the activity manager's kill is scheduled on the UI
                        // thread after 800 ms, just after the dialog is dismissed.
                        CommUtil.runOnUIThread(800) { AppProxy.activityManager.kill() }
                    }
                }
            }
        }.show("选择环境", Constants.getHosts())
    }

    fun setCurrentAccount(entity: UserInfoEntity) {
        // The database is cleared and LocalInfo records the new account id and token before
        // userInfo is assigned, and that assignment also persists the entity through save.
        AppDatabase.clear()
        LocalInfo.setCurrentAccount(entity.productUserId, entity.userToken)
        userInfo = entity
        LocalInfo.userInfo = entity
        EventBus.get().post(EventBus.userInfoChanged)
    }

    private fun saveMember(memberInfo: MemberInfo) {
        LocalInfo.memberInfo = memberInfo
    }

    fun deviceLogin(call: Callback<Void>) {
        // An existing login ends at once with success and no network calls.
        if (isLogin) {
            call.onResult(null)
            return
        }
        getKeyContent { entity ->
            if (entity != null) {
                ServerApi.deviceLogin(object : ResultObserver<SimpleResult<UserInfoEntity>>() {
                    override fun onResponse(result: SimpleResult<UserInfoEntity>) {
                        val info = result.body
                        if (info != null) {
                            // A null body leaves the account unchanged, but balance and membership
                            // are still refreshed before call fires.
                            setCurrentAccount(info)
                        }
                        updateNumber {
                            updateMember(true) { call.onResult(null) }
                        }
                    }

                    override fun onFail(code: String, e: Throwable) {
                        call.onResult(null)
                    }
                })
            } else {
                call.onResult(null)
            }
        }
    }

    private fun getKeyContent(callback: Callback<KeyEntity?>) {
        if (keyEntity != null) {
            callback.onResult(keyEntity!!)
            return
        }
        ServerApi.getKey(object : ResultObserver<SimpleResult<KeyEntity>>() {
            override fun onResponse(result: SimpleResult<KeyEntity>) {
                // Only a non-empty result is cached, so after an empty or failed response the next
                // call requests the key again.
                if (result.notEmpty) {
                    keyEntity = result.body
                    callback.onResult(keyEntity)
                } else
                    callback.onResult(null)
            }

            override fun onFail(code: String, e: Throwable) {
                callback.onResult(null)
            }
        })
    }

    fun save(user: UserInfoEntity) {
        LocalInfo.userInfo = user
    }

    fun logout(isKick: Boolean = false, callback: Callback<Void>?) {
        // Without a login there is nothing to unbind: state is cleared and main page index 0 is
        // shown.
        if (!isLogin) {
            clear(isKick)
            callback?.onResult(null)
            PageRouter.switchMainPage(0)
            return
        }
        // After the server unbinds the device, state is cleared and a new device login is tried;
        // page index 2 is chosen only if that login produced a token, otherwise 0.
        ServerApi.deviceBind(object : ResultObserver<BaseResult>() {
            override fun onResponse(result: BaseResult) {
                clear(isKick)
                deviceLogin {
                    callback?.onResult(null)
                    PageRouter.switchMainPage(if (isLogin) 2 else 0)
                }
            }

            override fun onFail(code: String, e: Throwable) {
                clear(isKick)
                callback?.onResult(null)
                PageRouter.switchMainPage(0)
            }
        })
    }

    private fun clear(isKick: Boolean) {
        // Assigning through the setters also stores the empty user and member before
        // LocalInfo.clearInfo runs.
        userInfo = UserInfoEntity()
        memberInfo = MemberInfo()
        KNumber = -1
        LocalInfo.clearInfo()
    }
}
