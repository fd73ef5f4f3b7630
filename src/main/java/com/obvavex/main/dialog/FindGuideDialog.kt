/*
 * Shows a guide dialog whose image bobs up and down until the user taps the dismiss area. That tap
 * stops the animation, closes the dialog and reports completion to the callback given to show.
 */
package com.obvavex.main.dialog

import android.view.LayoutInflater
import android.view.View

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.dialog.BaseDialog
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.main.databinding.HomeDialogFindGuideBinding

class FindGuideDialog(val activity: BaseActivity): BaseDialog(activity) {
    /**
     * Assigned in getBindingView, which must run before show() touches the views.
     */
    private lateinit var binding: HomeDialogFindGuideBinding

    override fun getBindingView(inflater: LayoutInflater): View {
        binding = HomeDialogFindGuideBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
    }

    fun show(callback: Callback<Void>) {
        super.show()
        start()
        binding.vDismiss.setOnClickListener {
            // Cancelling the running animation keeps its end action from starting another cycle
            // after the dialog closes.
            binding.ivGuide.animate().cancel()
            dismiss()
            callback.onResult(null)
        }
    }

    // moves the guide image up and back down, repeating
    private fun start() {
        // Rises 60 dp over 700 ms, then drops back to zero over 200 ms. The second end action
        // starts the next cycle.
        binding.ivGuide.animate().translationY(-Contexts.dip2px(60f).toFloat()).setDuration(700L).withEndAction {
            binding.ivGuide.animate().translationY(-0f).setDuration(200L).withEndAction {
                start()
            }.start()
        }.start()
    }
}
