/*
 * Runs a password screen for teenager mode that works in one of two modes. In setting mode the
 * user enters a code twice. On a match, a dialog that cannot be dismissed saves the code and
 * finishes all activities, either after three seconds or when OK is tapped. In close mode one
 * entry is checked against the stored password; if it matches, the password is cleared and an
 * event is posted. The mode lives in the shared companion field type, which start must set before
 * onCreate and go read it.
 */
package com.obvavex.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.obvavex.base.app.AppProxy
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.components.EventBus
import com.obvavex.base.dialog.BaseDialog
import com.obvavex.base.library.Callback
import com.obvavex.base.model.UserConfig
import com.obvavex.base.util.CommUtil
import com.obvavex.base.view.VerificationCodeView
import com.obvavex.user.databinding.UsrActivityTeenagerPasswordBinding
import com.umeng.analytics.MobclickAgent

class TeenagerPasswordActivity : BaseActivity() {
    private lateinit var binding: UsrActivityTeenagerPasswordBinding
    var firstPassword: String = ""//第一次输入的密码
    var secondPassword: String = ""//第二次输入的密码
    /**
     * True while the first entry is being collected. In setting mode go sets it to false after the
     * first entry, and the back button sets it back to true. Close mode never changes it, so its
     * single entry always lands in firstPassword.
     */
    var first: Boolean = true

    companion object {
        /**
         * This is a static field shared by every instance, and it keeps its value between
         * launches; the mode is not passed through the Intent. Any value other than typeSetting or
         * typeClose leaves the default texts in place, and go then does nothing.
         */
        var type = 0
        const val typeSetting = 0
        const val typeClose = 2

        fun start(context: Context, type: Int) {
            Companion.type = type
            val intent = Intent(context, TeenagerPasswordActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UsrActivityTeenagerPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarLightMode(Color.WHITE)
        when (type) {
            typeSetting -> {
                binding.title.title = "设置密码"
                binding.tvTip.text = "请设置青少年模式密码"
                binding.tvTitle.text = "输入密码"
            }

            typeClose -> {
                binding.title.title = "青少年模式"
                binding.tvTip.text = "请输入您设置的青少年模式密码"
                binding.tvTitle.text = "输入密码"
                binding.tvForget.visibility=View.VISIBLE
                binding.tvForget.setOnClickListener {
                    AboutUsActivity.start(this)
                }
            }
        }

        // During confirmation in setting mode, back returns to the first entry instead of closing.
        // firstPassword is not reset here; the next completed entry overwrites it.
        binding.title.leftClick = Callback {
            if (type == typeSetting && !first) {
                binding.etPassword.clear()
                binding.tvTip.setText("请设置青少年模式密码")
                binding.tvTitle.setText("输入密码")
                first = true
            } else {
                finish()
            }

        }

        binding.etPassword.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(content: String) {
                if (first) {
                    firstPassword = content
                } else {
                    secondPassword = content
                }
                // The keyboard is hidden only after the second entry, because after the first
                // entry go reopens it for the confirmation step. In close mode first stays true,
                // so this never runs there.
                if (!first)
                    hideKeyboard(null, 0)

                go()
            }

            // Deleting a digit blanks the stored entry for the current stage, so go only ever
            // compares codes that were fully completed.
            override fun onDelete() {
                if (first) {
                    firstPassword = ""
                } else {
                    secondPassword = ""
                }
            }

        })
    }

    private fun go() {
        when (type) {
            typeSetting -> {
                if (first) {//第一次输入
                    binding.etPassword.clear()
                    showKeyboard(binding.etPassword.firstInputView)
                    first = false
                    binding.tvTip.text = "请确认您设置的青少年模式密码"
                    binding.tvTitle.text = "确认密码"
                } else {//第二次输入
                    // On a mismatch, first stays false and only a toast is shown, so the user
                    // retries the confirmation entry.
                    if (firstPassword == secondPassword) {
                        object : BaseDialog(this) {
                            override fun getLayoutId(): Int {
                                return R.layout.user_dialog_open_tip
                            }

                            private var runnable: Runnable? = null
                            override fun initView(view: View?) {
                                if (view == null) return
                                //延迟启动
                                runnable = Runnable {
                                    UserConfig.teenagerPassword = firstPassword
                                    showToast("已开启青少年模式")
                                    MobclickAgent.onKillProcess(AppProxy.application)
                                    AppProxy.activityManager.finishAll()
                                }
                                CommUtil.runOnUIThread(3000, runnable!!)
                                view.findViewById<TextView>(R.id.tvOK).setOnClickListener {
                                    // The pending delayed run is cancelled before the runnable is
                                    // called directly, so the save-and-exit steps do not happen
                                    // twice.
                                    CommUtil.removeRunnable(runnable)
                                    runnable?.run()
                                    finish()
                                }
                            }

                            override fun isCancelable(): Boolean {
                                return false
                            }

                            override fun isCancelableOutside(): Boolean {
                                return false
                            }

                        }.show()
                    } else {
                        showToast("两次输入密码不一致")
                    }
                }
            }

            typeClose -> {
                // Checks firstPassword because first never becomes false in close mode.
                if (UserConfig.isTeenagerPassword(firstPassword)) {
                    UserConfig.teenagerPassword = ""
                    showToast("已关闭青少年模式")
                    // Other screens learn that the mode has ended through this EventBus post.
                    EventBus.get().post(EventBus.teenagerClose)
                    finish()
                } else {
                    showToast("密码错误，请重新输入")
                }
            }

        }
    }
}
