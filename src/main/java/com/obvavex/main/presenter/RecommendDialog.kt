/*
 * Shows a bottom-sheet grid of up to six recommended compilations for the current one and lets the
 * user switch to a picked item. initView requests the list, and an empty result or the close
 * button finishes the host activity. Picking an item dismisses the sheet and resets
 * CompilationPresenter state to the new compilation. It then reloads that compilation's list,
 * rebuilds the ViewPager and starts playback at index watchNum - 1.
 */
package com.obvavex.main.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.obvavex.base.dialog.BaseBottomSheetDialog
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.util.CommUtil
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.CompilationActivity
import com.obvavex.main.R
import com.obvavex.main.adapter.CompilationAdapter
import com.obvavex.main.databinding.HomeDialogRecommendBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.module.MainManager

class RecommendDialog(private var presenter: CompilationPresenter, activity: CompilationActivity) :
    BaseBottomSheetDialog(activity, 2, false) {


    /**
     * Assigned in getBindingView; initView and the callbacks below rely on it being set first.
     */
    private lateinit var bindingDialog: HomeDialogRecommendBinding

    override fun getBindingView(context: Context): View {
        bindingDialog = HomeDialogRecommendBinding.inflate(LayoutInflater.from(context))
        return bindingDialog.root
    }

    override fun initView(view: View) {
        // Three columns, matching the divisor used for the cover height.
        // initView runs from the base constructor, before presenter is set: the dialog's context.
        bindingDialog.rcList.layoutManager = GridLayoutManager(context, 3)
        // Requests page 1 of recommendations for the current compilation; the !! throws if
        // MainManager has no current compilation.
        MainApi.getRecommendLikeList(
            1,
            MainManager.currentCompilation!!.id,
            object : ResultObserver<PageResult<Compilation>>() {
                override fun onResponse(result: PageResult<Compilation>) {
                    if (result.notEmpty) {
                        bindingDialog.rcList.adapter = object : BaseQuickAdapter<Compilation, BaseViewHolder>(
                            bindingDialog.rcList,
                            R.layout.home_like_recommed_item,
                            if (result.body!!.size > 6) result.body!!.subList(0, 6) else result.body
                        ) {
                            override fun convert(helper: BaseViewHolder?, item: Compilation?, position: Int, isScrolling: Boolean) {
                                if (helper != null && item != null) {
                                    // Show events fire on every bind, so an item that is bound
                                    // again is logged again.
                                    CollectVideoEvent.RecommendationCollectionShow.collect(item.title, item.id)
                                    UmengTrackingEvent.RecommendationCollectionShow.umClickEvent(
                                        mutableMapOf(
                                            "Umk_VideoName" to item.title,
                                            "Umk_VideoID" to item.id
                                        )
                                    )
                                    val ivCover = helper.getView<ImageView>(R.id.ivCover)
                                    val layoutParams = ivCover.layoutParams as RelativeLayout.LayoutParams
                                    // Column width is the screen width minus 36dp, split three
                                    // ways and then scaled to a 3:4 cover, with integer division
                                    // done first. For example, 1080px and 108px give 972/3=324,
                                    // then 324/3=108, then 108*4=432.
                                    layoutParams.height = (Contexts.screenWidth - Contexts.dip2px(36f)) / 3 / 3 * 4
                                    item.addCompilationSate(helper.getView(R.id.tvState))
                                    ivCover.layoutParams = layoutParams
                                    ivCover.tag = position
                                    Contexts.setSimpleVideo(item.coverImgUrl, ivCover)
                                    // The follow count is formatted by CommUtil.getNumber and
                                    // suffixed with 人在追.
                                    helper.setText(R.id.tvNumber, CommUtil.getNumber(item.appFollowUpNum) + "人在追")
                                    helper.setText(R.id.tvTitle, item.title)
                                    helper.itemView.setOnClickListener {
                                        val dialog = this@RecommendDialog
                                        // 打开推荐合集
                                        dialog.dismiss()
                                        CollectVideoEvent.RecommendationCollectionClick.collect(item.title, item.id)
                                        UmengTrackingEvent.RecommendationCollectionClick.umClickEvent(
                                            mutableMapOf(
                                                "Umk_VideoName" to item.title,
                                                "Umk_VideoID" to item.id
                                            )
                                        )
                                        // Presenter state is reset before getList so that it loads
                                        // the picked compilation: the queued next compilation is
                                        // cleared, the current compilation, fakeId and source are
                                        // replaced, and the load lock is released.
                                        presenter.nextCompilation = null
                                        MainManager.currentCompilation = item
                                        presenter.activity.fakeId = item.fakeId
                                        presenter.isLoadLock = false
                                        presenter.activity.sourceFrom = 9
                                        presenter.getList {
                                            // A new adapter is built from the reloaded list
                                            // instead of notifying the old one.
                                            presenter.binding.viewPager.adapter =
                                                CompilationAdapter(
                                                    presenter.activity.listCompilationEntity,
                                                    presenter.activity
                                                )
                                            // watchNum is converted to a zero-based page, so a
                                            // watchNum of 3 selects index 2.
                                            presenter.binding.viewPager.currentItem =
                                                MainManager.currentCompilation!!.watchNum - 1
                                            // Playback is posted so that it runs after the
                                            // ViewPager has handled the new adapter and current
                                            // item on the UI queue.
                                            presenter.binding.viewPager.post {
                                                presenter.activity.startPlay(MainManager.currentCompilation!!.watchNum - 1)
                                            }
                                            presenter.getAllLock()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With no recommendations there is nothing to pick, so the host activity
                        // is closed.
                        presenter.activity.finish()
                    }
                }
            })
        // Closing the sheet without a choice also closes the host activity.
        bindingDialog.ivClose.setOnClickListener {
            val dialog = this
            dialog.dismiss()
            presenter.activity.finish()
        }
    }
}
