/*
 * Builds the pages of a ViewPager from a list of FindEntity items, one page per entry in list
 * order. instantiateItem takes a view from a pool if destroyItem has put one there, and otherwise
 * inflates home_item_find and wraps it in a ViewHolder, which stores itself in the view's tag so a
 * reused view finds its holder again. Each page then shows either a compilation (title, episode
 * label, cover images, and click handlers that log events and then open the compilation or share
 * it) or, when the entry has no compilation, only the advert containers. The page view itself is
 * the key returned to the pager.
 */
package com.obvavex.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.share.ShareDialog
import com.obvavex.base.view.image.GifImageView
import com.obvavex.main.CompilationActivity
import com.obvavex.main.R
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.model.entity.FindEntity
import com.obvavex.main.player.FindTikTokView

class FindAdapter(private val findVideos: List<FindEntity>, private val activity: BaseActivity) :
    PagerAdapter() {
    // Pages removed by destroyItem are kept here and reused by instantiateItem
    private val mViewPool = ArrayList<View>()
    /**
     * One page per FindEntity, so index n of the pager is findVideos[n].
     */
    override fun getCount(): Int {
        return findVideos.size
    }

    /**
     * instantiateItem returns the page view as its key, so a view matches a key only when both are
     * the same object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context: Context = container.context
        var view: View? = null
        // Takes the first pooled view. The pool is filled only by destroyItem, so the pool is
        // empty until the pager has removed at least one page.
        if (mViewPool.size > 0) {
            view = mViewPool[0]
            mViewPool.removeAt(0)
        }
        val viewHolder: ViewHolder
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.home_item_find, container, false)
            viewHolder = ViewHolder(view)
        } else {
            // Every pooled view went through the ViewHolder constructor, which set the view's tag
            // to the holder, so this cast finds the existing holder.
            viewHolder = view.tag as ViewHolder
        }
        val findEntity: FindEntity = findVideos[position]
        val compilationEntity: Compilation? = findEntity.compilation
        // A reused view may still show its previous entry's state, so all three sections are
        // hidden first and only the section matching this entry is shown again.
        viewHolder.mPlayerContainer.visibility = View.GONE
        viewHolder.flAdvert.visibility = View.GONE
        viewHolder.rlAdTip.visibility = View.GONE
        if (null != compilationEntity) {
            viewHolder.mPlayerContainer.visibility = View.VISIBLE
            viewHolder.tvName.text = compilationEntity.title
            viewHolder.tvUpdate.text = compilationEntity.showNumberText
            // The label is built from watchNum; for example, watchNum 3 gives 第3集.
            viewHolder.tvNumber.text = "第" + compilationEntity.watchNum + "集"
            // The listener is set again on every compilation bind, so a reused view opens the
            // compilation of its current entry rather than an earlier one.
            viewHolder.tvNext.setOnClickListener {
                CollectVideoEvent.DiscoverCollectionClick.collect(
                    compilationEntity.title,
                    compilationEntity.id,
                    compilationEntity.watchNum
                )
                UmengTrackingEvent.DiscoverCollectionClick.umClickEvent(
                    hashMapOf(
                        "videoName" to compilationEntity.title,
                        "videoID" to compilationEntity.id.toString(),
                        "videoNumber" to compilationEntity.watchNum
                    )
                )
                // Opens the compilation at the watched episode, passing sourceFrom 2, isSureNumber
                // true and the entity itself.
                CompilationActivity.start(
                    activity,
                    compilationEntity.fakeId,
                    compilationEntity.watchNum,
                    sourceFrom = 2,
                    isSureNumber = true,
                    currentCompilation = compilationEntity
                )
            }
            // The safe-call chain skips the load entirely when glideRequests is null. The black
            // placeholder shows while the cover loads.
            activity.glideRequests?.load(compilationEntity.coverImgUrl)
                ?.placeholder(R.color.black)?.into(viewHolder.mThumb)
            viewHolder.gifBinge.visibility = View.GONE
            viewHolder.gifLike.visibility = View.GONE
            // Logs the share click to both event collectors with source 1, then opens a
            // ShareDialog with the title, introduce text, share cover and id.
            viewHolder.tvShare.setOnClickListener {
//                视频分享 参数：videoName videoID（合集ID) videoNumber
                CollectVideoEvent.ContentShareClick.collect(
                    compilationEntity.title,
                    compilationEntity.id,
                    compilationEntity.watchNum, 1
                )
                UmengTrackingEvent.ContentShareClick.umClickEvent(
                    mutableMapOf(
                        "Umk_VideoName" to compilationEntity.title,
                        "Umk_VideoID" to compilationEntity.id,
                        "Umk_VideoNumber" to compilationEntity.watchNum,
                        "source" to 1
                    )
                )
                ShareDialog(activity).show(
                    compilationEntity.title,
                    compilationEntity.introduce,
                    compilationEntity.shareCover,
                    compilationEntity.id
                )
            }
            // The same cover URL is also loaded into ivDetail.
            activity.glideRequests?.load(compilationEntity.coverImgUrl)
                ?.placeholder(R.color.black)?.into(viewHolder.ivDetail)
        } else {
            // An entry without a compilation shows only the advert frame and the ad tip. Nothing
            // is loaded into these views here.
            viewHolder.flAdvert.visibility = View.VISIBLE
            viewHolder.rlAdTip.visibility = View.VISIBLE
        }
        // Records which list index this view currently shows. It is overwritten on every bind.
        viewHolder.mPosition = position
        container.addView(view)
        return view!!
    }

    /**
     * The removed page goes into the pool so that the next instantiateItem can rebind it instead
     * of inflating a new one.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
        mViewPool.add(view)
    }

    /**
     * Looks up every child view of the page once. It then stores itself as the view's tag, so a
     * pooled view can be rebound without repeating the lookups.
     */
    class ViewHolder(itemView: View) {
        var mTikTokView: FindTikTokView
        var mThumb: ImageView
        var mPosition = 0
        var mPlayerContainer: FrameLayout
        var tvBinge: TextView
        var tvLike: TextView
        var gifBinge: GifImageView
        var gifLike: GifImageView
        var tvName: TextView
        var flAdvert: FrameLayout
        var llUpdate: LinearLayout
        var tvUpdate: TextView
        var tvSeeTotal: TextView
        var tvNext: TextView
        var tvNumber: TextView
        var tvShare: TextView
        var rlAdTip: RelativeLayout
        var llAdBottom: LinearLayout
        var tvCountTxt: TextView
        var llAnimation: LinearLayout
        var gifNoAd: ImageView
        var ivDetail: ImageView

        init {
            mTikTokView = itemView.findViewById(R.id.tiktokView)
            mThumb = itemView.findViewById(R.id.ivThumb)
            mPlayerContainer = itemView.findViewById(R.id.container)
            tvBinge = itemView.findViewById(R.id.tvBinge)
            tvLike = itemView.findViewById(R.id.tvLike)
            gifBinge = itemView.findViewById(R.id.gifBinge)
            gifLike = itemView.findViewById(R.id.gifLike)
            tvName = itemView.findViewById(R.id.tvName)
            flAdvert = itemView.findViewById(R.id.flAdvert)
            llUpdate = itemView.findViewById(R.id.llUpdate)
            tvUpdate = itemView.findViewById(R.id.tvUpdate)
            tvSeeTotal = itemView.findViewById(R.id.tvSeeTotal)
            tvNext = itemView.findViewById(R.id.tvNext)
            tvNumber = itemView.findViewById(R.id.tvNumber)
            tvShare = itemView.findViewById(R.id.tvShare)
            rlAdTip = itemView.findViewById(R.id.rlAdTip)
            llAdBottom = itemView.findViewById(R.id.llAdBottom)
            tvCountTxt = itemView.findViewById(R.id.tvCountTxt)
            llAnimation = itemView.findViewById(R.id.llAnimation)
            gifNoAd = itemView.findViewById(R.id.gifNoAd)
            ivDetail = itemView.findViewById(R.id.ivDetail)
            itemView.tag = this
        }
    }
}
