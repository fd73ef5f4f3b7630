/*
 * Supplies the pages of a ViewPager, one per compilation entry. A page shows either an episode
 * player layout or, when the entry has no episode, an advert layout. Page views are recycled:
 * destroyItem detaches a view and parks it in a pool, and instantiateItem takes the oldest pooled
 * view before inflating a new one. Each view carries its ViewHolder in its tag, so a reused view
 * skips the child lookups. The share and membership clicks read MainManager's current compilation
 * and episode at the moment of the tap, not the entry that was bound.
 */
package com.obvavex.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.obvavex.base.advert.AdvertManager
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.share.ShareDialog
import com.obvavex.base.view.image.GifImageView
import com.obvavex.fund.RechargeActivity
import com.obvavex.main.R
import com.obvavex.main.model.entity.CompilationEntity
import com.obvavex.main.module.MainManager
import com.obvavex.main.player.TikTokView

/**
 * 播放列表适配器
 */
@Suppress("UNCHECKED_CAST")
class CompilationAdapter(private val videos: List<CompilationEntity>, private val activity: BaseActivity) : PagerAdapter() {
    /**
     * Detached page views waiting for reuse. destroyItem adds to the end and instantiateItem takes
     * from the front.
     */
    private val mViewPool = ArrayList<View>()

    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        var view: View? = null
        val holder: ViewHolder
        // The pool is used first in, first out: index 0 is the earliest destroyed view still
        // unused.
        if (mViewPool.size > 0) {
            view = mViewPool[0]
            mViewPool.removeAt(0)
        }
        if (view == null) { //创建
            view = LayoutInflater.from(context).inflate(R.layout.home_item_compilation_player, container, false)
            holder = ViewHolder(view!!)
        } else { //复用
            // Every pooled view was inflated by this method, so its tag always holds the
            // ViewHolder set in that holder's init block.
            holder = view.tag as ViewHolder
        }
        // The player and advert areas are hidden next, because a recycled view keeps the
        // visibility its previous position left. The branch at the end of this method turns one of
        // them back on.
        val compilationEntity = videos[position]
        //单集视频
        val item = compilationEntity.episode
        //播放视频
        holder.mPlayerContainer.visibility = View.GONE
        //广告布局
        holder.flAdvert.visibility = View.GONE
        holder.rlAdTip.visibility = View.GONE
        //会员或广告关闭时调整广告布局底部间距
        if (UserConfig.memberInfo.isVIP || !AdvertManager.infoAdPlayVideo.advertisementStatus) {
            val lp = holder.flAdvert.layoutParams as FrameLayout.LayoutParams
            lp.bottomMargin = Contexts.dip2px(42f)
            holder.flAdvert.layoutParams = lp
        }
        holder.llVip.setOnClickListener {
            CollectClickEvent.DrawMemberClick.collect()
            UmengTrackingEvent.DrawMemberClick.umClickEvent()
            // Ids fall back to 0 when MainManager has no current compilation or episode. Both are
            // read when the button is tapped.
            RechargeActivity.start(activity, 0, MainManager.currentCompilation?.id ?: 0,
                    MainManager.currentEpisode?.id ?: 0)
        }
        if (item != null) {
            holder.mPlayerContainer.visibility = View.VISIBLE
            // The episode label adds one to sequence, so a sequence of 0 reads 第1集.
            holder.gifBinge.visibility = View.GONE
            holder.gifLike.visibility = View.GONE
            //第几集
            holder.mTvNumber.text = "第" + (item.sequence + 1) + "集"
            //封面图
            activity.glideRequests?.load(item.coverImgUrl)?.into(holder.mThumb)
            if (MainManager.currentCompilation != null) {
                // The share listener is only attached when a current compilation exists; otherwise
                // any listener from a previous bind is cleared.
                holder.tvShare.setOnClickListener {
                    // Both trackers and the share dialog use the compilation that is current at
                    // tap time, which can differ from the one present at bind time. The same
                    // source value 2 goes to both trackers.
                    CollectVideoEvent.ContentShareClick.collect(
                            MainManager.currentCompilation!!.title,
                            MainManager.currentCompilation!!.id,
                            item.sequence + 1,
                            2
                    )
                    UmengTrackingEvent.ContentShareClick.umClickEvent(mutableMapOf(
                            "Umk_VideoName" to MainManager.currentCompilation!!.title,
                            "Umk_VideoID" to MainManager.currentCompilation!!.id,
                            "Umk_VideoNumber" to item.sequence + 1,
                            "source" to 2
                    ))
                    ShareDialog(activity).show(MainManager.currentCompilation!!.title,
                            MainManager.currentCompilation!!.introduce,
                            MainManager.currentCompilation!!.shareCover,
                            MainManager.currentCompilation!!.id
                    )
                }
            } else {
                holder.tvShare.setOnClickListener(null)
            }
            //详情
            activity.glideRequests?.load(MainManager.currentCompilation?.coverImgUrl)?.into(holder.ivDetail)
        } else {
            // Entries without an episode show only the advert frame and its tip bar; the player
            // area stays hidden.
            holder.flAdvert.visibility = View.VISIBLE
            holder.rlAdTip.visibility = View.VISIBLE
        }
        // Records which entry this view now shows.
        holder.mPosition = position
        // The view is both added to the container and returned as the page key, which is what
        // isViewFromObject compares against.
        container.addView(view)
        return view!!
    }

    override fun getCount() = videos.size

    /**
     * Page keys are the views themselves, so a key matches only its own view.
     */
    override fun isViewFromObject(view: View, o: Any) = view == o

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val itemView = `object` as View
        container.removeView(itemView)
        // The removed view is kept for a later instantiateItem instead of being discarded.
        mViewPool.add(itemView)
    }

    /**
     * Caches the child views of one inflated page so rebinding does not look them up again.
     */
    class ViewHolder(itemView: View) {
        var mTikTokView: TikTokView = itemView.findViewById(R.id.tiktokView)
        var mThumb: ImageView = itemView.findViewById(R.id.ivThumb)
        var mPlayerContainer: FrameLayout = itemView.findViewById(R.id.container)
        var mTvNumber: TextView = itemView.findViewById(R.id.tvNumber)
        var tvBinge: TextView = itemView.findViewById(R.id.tvBinge)
        var tvLike: TextView = itemView.findViewById(R.id.tvLike)
        var gifBinge: GifImageView = itemView.findViewById(R.id.gifBinge)
        var gifLike: GifImageView = itemView.findViewById(R.id.gifLike)
        var llOther: LinearLayout = itemView.findViewById(R.id.llOther)
        /**
         * Position of the entry last bound into this view, written at the end of instantiateItem.
         */
        var mPosition: Int = 0
        var tvShare: TextView = itemView.findViewById(R.id.tvShare)

        //广告
        var flAdvert: FrameLayout = itemView.findViewById(R.id.flAdvert)
        var rlAdTip: RelativeLayout = itemView.findViewById(R.id.rlAdTip)
        var llAdBottom: LinearLayout = itemView.findViewById(R.id.llAdBottom)
        var tvCountTxt: TextView = itemView.findViewById(R.id.tvCountTxt)
        var llVip: LinearLayout = itemView.findViewById(R.id.llVip)
        var tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        var llAnimation: LinearLayout = itemView.findViewById(R.id.llAnimation)
        var gifNoAd: ImageView = itemView.findViewById(R.id.gifNoAd)
        var ivDetail: ImageView = itemView.findViewById(R.id.ivDetail)

        init {
            // Storing the holder in the tag is what lets instantiateItem recover it from a
            // recycled view.
            itemView.tag = this
        }
    }
}
