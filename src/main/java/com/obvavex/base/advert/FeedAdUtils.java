/*
 * Turns a loaded TTFeedAd into a list-row view and wires it to the ad SDK for clicks.
 * getFeedAdFromFeedInfo picks one of four builders from the ad's image mode and the entity's
 * isInfoTypeOut flag. Each builder either inflates its own layout and stores a holder of its child
 * views as the view's tag, or reuses the holder from a recycled convertView. bindData then
 * registers the clickable and creative views with the SDK and fills in the title, description and
 * button text, and the image builders finally load one picture into the icon with Glide.
 */
package com.obvavex.base.advert;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.obvavex.base.R;
import com.obvavex.base.model.entity.AdEntity;

import java.util.ArrayList;

public class FeedAdUtils {

    /**
     * 根据CSJFeedAdInfo获取对应类型广告view，按需自行替换对应view
     *
     * @param feedAd   广告数据
     * @param activity 上下文
     * @return View 返回的广告信息view
     */
    public static View getFeedAdFromFeedInfo(AdEntity adEntity, TTFeedAd feedAd, Activity activity, View convertView, TTNativeAd.AdInteractionListener feedInteractionListener) {
        View view;
        // Both horizontal and vertical video modes get a video layout; every other mode uses the
        // small-image layout with a single picture.
        if (feedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO ||
                feedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
            //视频广告
            if (adEntity.isInfoTypeOut()) {
                view = getLogoutVideoView(null, convertView, feedAd, activity, feedInteractionListener);
            } else {
                view = getVideoView(null, convertView, feedAd, activity, feedInteractionListener);
            }
        } else {
            if (adEntity.isInfoTypeOut()) {
                view = getLogoutSmallAdView(null, convertView, feedAd, activity, feedInteractionListener);
            } else {
                view = getSmallAdView(null, convertView, feedAd, activity, feedInteractionListener);
            }
        }
        return view;
    }

    /**
     * Every caller passes null for listView, so inflate has no parent and the row is not attached
     * anywhere; the caller must add it to a container. A non-null convertView must have been built
     * by this same builder, since its tag is cast to SmallAdViewHolder.
     */
    private static View getSmallAdView(ViewGroup listView, View convertView, TTFeedAd feedAd, Activity activity, TTNativeAd.AdInteractionListener feedInteractionListener) {
        SmallAdViewHolder adViewHolder = null;
        MediationViewBinder viewBinder = null;
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_ad_feed, listView, false);
                adViewHolder = new SmallAdViewHolder();
                adViewHolder.mTitle = convertView.findViewById(R.id.tvTitle);
                adViewHolder.mDescription = convertView.findViewById(R.id.tvIntroduce);
                adViewHolder.mIcon = convertView.findViewById(R.id.ivImage);
                adViewHolder.mCreativeButton = convertView.findViewById(R.id.tvCreate);
                adViewHolder.mivLogo = convertView.findViewById(R.id.ivLogo);

                //穿山甲
                viewBinder = new MediationViewBinder.Builder(R.layout.item_ad_feed)
                        .titleId(R.id.tvTitle)
                        .descriptionTextId(R.id.tvIntroduce)
                        .mainImageId(R.id.ivImage)
                        .build();
                adViewHolder.viewBinder = viewBinder;
                // Storing the holder as the tag is what lets a later call with this view skip
                // inflation and findViewById.
                convertView.setTag(adViewHolder);
            } else {
                adViewHolder = (SmallAdViewHolder) convertView.getTag();
                viewBinder = adViewHolder.viewBinder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (convertView == null) {
            return null;
        }
        bindData(convertView, adViewHolder, feedAd, viewBinder, activity, feedInteractionListener);
        //小图mIcon， imageUrl get(0)
        if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
            Glide.with(activity).load(feedAd.getImageList().get(0).getImageUrl()).into(adViewHolder.mIcon);
        } else {
            Glide.with(activity).load(feedAd.getIcon().getImageUrl()).into(adViewHolder.mIcon);
        }
        return convertView;
    }

    /**
     * Same steps as the small-image builder, but with the video layout and flVideo as the media
     * view; no picture is loaded afterwards, and mIcon is never assigned in this holder.
     */
    private static View getVideoView(ViewGroup listView, View convertView, TTFeedAd feedAd, Activity activity, TTNativeAd.AdInteractionListener feedInteractionListener) {
        VideoAdViewHolder adViewHolder = null;
        MediationViewBinder viewBinder = null;
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_ad_video_feed, listView, false);
                adViewHolder = new VideoAdViewHolder();
                adViewHolder.mTitle = convertView.findViewById(R.id.tvTitle);
                adViewHolder.mDescription = convertView.findViewById(R.id.tvIntroduce);
                adViewHolder.videoView = convertView.findViewById(R.id.flVideo);
                adViewHolder.mCreativeButton = convertView.findViewById(R.id.tvCreate);
                adViewHolder.mivLogo = convertView.findViewById(R.id.ivLogo);

                //穿山甲
                viewBinder = new MediationViewBinder.Builder(R.layout.item_ad_large_video_feed)
                        .titleId(R.id.tvTitle)
                        .descriptionTextId(R.id.tvIntroduce)
                        .mediaViewIdId(R.id.flVideo)
                        .build();
                adViewHolder.viewBinder = viewBinder;
                convertView.setTag(adViewHolder);
            } else {
                adViewHolder = (VideoAdViewHolder) convertView.getTag();
                viewBinder = adViewHolder.viewBinder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (convertView == null) {
            return null;
        }
        bindData(convertView, adViewHolder, feedAd, viewBinder, activity, feedInteractionListener);
        return convertView;
    }

    /**
     * Logout twin of getSmallAdView, with identical holder fields, binder ids and icon loading,
     * but inflated from item_ad_logout_feed.
     */
    private static View getLogoutSmallAdView(ViewGroup listView, View convertView, TTFeedAd feedAd, Activity activity, TTNativeAd.AdInteractionListener feedInteractionListener) {
        SmallAdViewHolder adViewHolder = null;
        MediationViewBinder viewBinder = null;
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_ad_logout_feed, listView, false);
                adViewHolder = new SmallAdViewHolder();
                adViewHolder.mTitle = convertView.findViewById(R.id.tvTitle);
                adViewHolder.mDescription = convertView.findViewById(R.id.tvIntroduce);
                adViewHolder.mIcon = convertView.findViewById(R.id.ivImage);
                adViewHolder.mCreativeButton = convertView.findViewById(R.id.tvCreate);
                adViewHolder.mivLogo = convertView.findViewById(R.id.ivLogo);

                //穿山甲
                viewBinder = new MediationViewBinder.Builder(R.layout.item_ad_logout_feed)
                        .titleId(R.id.tvTitle)
                        .descriptionTextId(R.id.tvIntroduce)
                        .mainImageId(R.id.ivImage)
                        .build();
                adViewHolder.viewBinder = viewBinder;
                convertView.setTag(adViewHolder);
            } else {
                adViewHolder = (SmallAdViewHolder) convertView.getTag();
                viewBinder = adViewHolder.viewBinder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (convertView == null) {
            return null;
        }
        bindData(convertView, adViewHolder, feedAd, viewBinder, activity, feedInteractionListener);
        //小图mIcon， imageUrl get(0)
        if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
            Glide.with(activity).load(feedAd.getImageList().get(0).getImageUrl()).into(adViewHolder.mIcon);
        } else {
            Glide.with(activity).load(feedAd.getIcon().getImageUrl()).into(adViewHolder.mIcon);
        }
        return convertView;
    }

    /**
     * Logout twin of getVideoView, inflating item_ad_logout_video_feed and binding flVideo as the
     * media view.
     */
    private static View getLogoutVideoView(ViewGroup listView, View convertView, TTFeedAd feedAd, Activity activity, TTNativeAd.AdInteractionListener feedInteractionListener) {
        VideoAdViewHolder adViewHolder = null;
        MediationViewBinder viewBinder = null;
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_ad_logout_video_feed, listView, false);
                adViewHolder = new VideoAdViewHolder();
                adViewHolder.mTitle = convertView.findViewById(R.id.tvTitle);
                adViewHolder.mDescription = convertView.findViewById(R.id.tvIntroduce);
                adViewHolder.videoView = convertView.findViewById(R.id.flVideo);
                adViewHolder.mCreativeButton = convertView.findViewById(R.id.tvCreate);
                adViewHolder.mivLogo = convertView.findViewById(R.id.ivLogo);

                //穿山甲
                viewBinder = new MediationViewBinder.Builder(R.layout.item_ad_logout_large_video_feed)
                        .titleId(R.id.tvTitle)
                        .descriptionTextId(R.id.tvIntroduce)
                        .mediaViewIdId(R.id.flVideo)
                        .build();
                adViewHolder.viewBinder = viewBinder;
                convertView.setTag(adViewHolder);
            } else {
                adViewHolder = (VideoAdViewHolder) convertView.getTag();
                viewBinder = adViewHolder.viewBinder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (convertView == null) {
            return null;
        }
        bindData(convertView, adViewHolder, feedAd, viewBinder, activity, feedInteractionListener);
        return convertView;
    }

    /**
     * 绑定数据
     *
     * @param convertView   视图
     * @param adViewHolder  holder
     * @param feedAd        广告
     * @param viewBinder    binder
     * @param activity      上下文
     * @param adInteraction 交互回调
     */
    private static void bindData(View convertView, AdViewHolder adViewHolder, TTFeedAd feedAd,
                                 MediationViewBinder viewBinder, Activity activity, TTNativeAd.AdInteractionListener adInteraction) {
        // The whole row plus the title, description and icon count as ordinary click targets, so a
        // tap anywhere on the row reaches the SDK.
        ArrayList<View> clickViewList = new ArrayList<>();
        clickViewList.add(convertView);
        clickViewList.add(adViewHolder.mTitle);
        clickViewList.add(adViewHolder.mDescription);
        clickViewList.add(adViewHolder.mIcon);
        //触发创意广告的view（点击下载或拨打电话）
        ArrayList<View> creativeViewList = new ArrayList<>();
        // Only the creative button is passed as the creative target, the view the SDK uses for the
        // download or call action.
        creativeViewList.add(adViewHolder.mCreativeButton);
        // A registration failure is printed and swallowed, so the texts below are still filled in.
        try {
            feedAd.registerViewForInteraction(activity, (ViewGroup) convertView,
                    clickViewList,
                    creativeViewList,
                    null, adInteraction, viewBinder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adViewHolder.mTitle.setText(feedAd.getTitle());
        // With a null description the TextView keeps its current text, which on a reused row is
        // the previous ad's description.
        if (feedAd.getDescription() != null) {
            adViewHolder.mDescription.setText(feedAd.getDescription());
        }
        // Button text changes only for download and dial ads; for other interaction types it keeps
        // the layout's text or the previous ad's text.
        if (feedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            adViewHolder.mCreativeButton.setText("立即下载");
        }
        if (feedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DIAL) {
            adViewHolder.mCreativeButton.setText("立即拨打");
        }
    }

    /**
     * Holds the child views looked up once per inflated row; every field starts null and is filled
     * in only by the builder that inflates the row.
     */
    private static class AdViewHolder {

        MediationViewBinder viewBinder = null;

        ImageView mIcon = null;

        TextView mCreativeButton = null;

        //通用

        TextView mTitle = null;
        TextView mDescription = null;
        ImageView mivLogo = null;
    }

    private static class SmallAdViewHolder extends AdViewHolder {
    }

    /**
     * Adds the container that the binder names as the media view for video ads.
     */
    private static class VideoAdViewHolder extends AdViewHolder {
        FrameLayout videoView = null;
    }
}
