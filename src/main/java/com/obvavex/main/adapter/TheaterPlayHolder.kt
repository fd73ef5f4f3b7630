/*
 * Binds the theater's featured compilation: its text fields, cover image, a mute toggle and an
 * inline VideoView whose play state decides which overlays show. convert returns early without a
 * compilation or activity; otherwise it registers the video view with the activity, packs
 * identifiers into view tags and wires three handlers. ivVoice's tag carries the watched sequence,
 * which both the row click and the playback-completed branch parse back by splitting on $. The
 * mute flag lives in MainConstants.isHomeVoice, shared across binds, so the toggle and every
 * bind's selected state read one value. The state listener is stored in the video view's own tag,
 * so a rebind can remove it before adding a new one.
 */
package com.obvavex.main.adapter

import android.view.View
import android.widget.ImageView
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.util.CommUtil
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.base.view.recyclerview.holder.RecyclerViewHolder
import com.obvavex.main.CompilationActivity
import com.obvavex.main.MainActivity
import com.obvavex.main.R
import com.obvavex.main.model.entity.EpisodicDramaBean
import com.obvavex.main.model.entity.MainConstants
import com.obvavex.main.model.entity.TrendCategory
import com.obvavex.view.ss.SuperTextView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class TheaterPlayHolder(adapter: TheaterAdapter) : RecyclerViewHolder<TheaterAdapter, BaseViewHolder, TrendCategory>(adapter) {
    override fun convert(
        holder: BaseViewHolder?,
        data: TrendCategory?,
        position: Int,
        isScrolling: Boolean
    ) {

        // The data.compilation!! dereferences below rely on this null check.
        if (holder == null || data == null || data.compilation == null || adapter.activity == null) return
        val activity=adapter.activity!!
        val videos = holder.getView<VideoView>(R.id.areaVideo)
        val cover = holder.getView<ImageView>(R.id.ivCover)
        val ivVoice = holder.getView<ImageView>(R.id.ivVoice)
        holder.setText(R.id.tvUpdate, data.compilation!!.showNumberText)
        holder.setText(R.id.tvTitle, data.compilation!!.title)
        holder.setText(R.id.tvNumber, CommUtil.getNumber(data.compilation!!.appFollowUpNum) + "人在追")
        holder.setText(R.id.tvDetail, data.compilation!!.introduce)

        activity.addVideoTag(videos)
        // The mute button starts hidden and is shown only once playback reaches STATE_PLAYING; its
        // selected state mirrors the shared flag.
        ivVoice.visibility = View.GONE
        ivVoice.isSelected = MainConstants.isHomeVoice
        Contexts.setSimpleVideo(data.compilation!!.coverImgUrl, cover)
        videos.setLooping(false)
        val bean: EpisodicDramaBean? = data.compilation?.videoResponseDTO?.episodicDrama
        // The video tag joins the episodic drama id and the video's fakeId with $, and is set only
        // when episodicDrama exists; otherwise the tag is left as it was.
        if (bean != null) {
            videos.tag=data.compilation!!.videoResponseDTO.episodicDrama.id.toString() + "$" + data.compilation!!.videoResponseDTO.fakeId
        }
        // tag holds title$id$watchedSequence; index 2 is read back when opening the compilation
        ivVoice.tag=data.compilation!!.title.toString() + "$" + data.compilation!!.id + "$" + data.compilation!!.alreadyWatchSequence
        ivVoice.setOnClickListener {
            // Taps are gated by CommUtil.isClickable.
            if (!CommUtil.isClickable()) return@setOnClickListener
            // Selected is set to the negated flag before the flag itself flips, so both end equal;
            // the video is muted whenever voice is off.
            ivVoice.isSelected = !MainConstants.isHomeVoice
            MainConstants.isHomeVoice = !MainConstants.isHomeVoice
            videos.setMute(!MainConstants.isHomeVoice)
        }

        data.compilation!!.addCompilationSate(holder.getView<View>(R.id.tvState) as SuperTextView)
        holder.convertView.setOnClickListener {
            if (!CommUtil.isClickable()) return@setOnClickListener
            CollectVideoEvent.TheaterTopClick.collect(data.compilation!!.title, data.compilation!!.id)
            UmengTrackingEvent.TheaterTopClick.umClickEvent(hashMapOf("videoName" to data.compilation!!.title,
                "videoId" to data.compilation!!.id))
            // For a tag A$7$3 the third argument is 3, and playback resumes from
            // getCurrentPosition; getOrNull keeps a short tag from throwing and leaves the null to
            // CommUtil.parseInt.
            CompilationActivity.start(activity,
                data.compilation!!.fakeId,
                CommUtil.parseInt(ivVoice.tag.toString().split("$").getOrNull(2)),
                videos.getCurrentPosition(), 1, false, false,data.compilation)

        }
            // The listener from the previous binding is removed before this one is added, so a
            // recycled view carries only the handler for its current binding.
            (videos.getTag(R.id.areaVideo) as? BaseVideoView.OnStateChangeListener)?.let { videos.removeOnStateChangeListener(it) }
            // Only onPlayStateChanged does work; the listener is stored under R.id.areaVideo by
            // also before it is registered.
            videos.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                override fun onPlayerStateChanged(playerState: Int) {}
                override fun onPlayStateChanged(playState: Int) {
                    when (playState) {
                        // Before playback and on error, the cover, update text and state label
                        // show and the mute button hides.
                        VideoView.STATE_ERROR, VideoView.STATE_IDLE, VideoView.STATE_PREPARING, VideoView.STATE_PREPARED -> {
                            ivVoice.visibility = View.GONE
                            holder.setVisible(R.id.ivCover, true)
                            holder.setVisible(R.id.tvUpdate, true)
                            holder.setVisible(R.id.tvState, true)
                        }

                        VideoView.STATE_PLAYING -> {
                            // If playback starts while another activity is current, the player is
                            // released and the overlays stay as they were.
                            if (Contexts.getCurrentActivity() !is MainActivity) {
                                videos?.release()
                                return
                            }
                            holder.setVisible(R.id.ivCover, false)
                            ivVoice.visibility = View.VISIBLE
                            holder.setVisible(R.id.tvUpdate, false)
                            holder.setVisible(R.id.tvState, false)
                        }

                        // On completion the compilation opens at the next sequence from position
                        // 0, so a tag ending in $3 opens 4; the sixth argument is true here,
                        // unlike in the click path.
                        VideoView.STATE_PLAYBACK_COMPLETED -> CompilationActivity.start(activity,data.compilation!!.fakeId, CommUtil.parseInt(
                            ivVoice.tag.toString().split("$").getOrNull(2)
                        ) + 1, 0, 1, false, true,data.compilation
                        )
                    }
                }
            }.also { videos.setTag(R.id.areaVideo, it) })

    }

}
