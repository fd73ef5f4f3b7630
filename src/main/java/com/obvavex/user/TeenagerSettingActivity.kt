/*
 * Shows the teenager mode setting page. Its button opens TeenagerPasswordActivity in setting mode
 * and finishes this page, so going back from the password screen does not return here.
 */
package com.obvavex.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.obvavex.base.app.BaseActivity
import com.obvavex.user.databinding.UsrActivityTeenagerSettingBinding

class TeenagerSettingActivity : BaseActivity() {
    private lateinit var binding: UsrActivityTeenagerSettingBinding

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TeenagerSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UsrActivityTeenagerSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarLightMode(Color.WHITE)

        binding.btnOperate.setOnClickListener {
            // start sets the shared static type before launching, so the password screen's
            // onCreate sees typeSetting.
            TeenagerPasswordActivity.start(this,TeenagerPasswordActivity.typeSetting)
            finish()
        }
    }
}
