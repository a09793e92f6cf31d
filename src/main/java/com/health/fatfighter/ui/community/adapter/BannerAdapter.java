/*
 * Supplies the pages of a looping banner carousel from a list of BannerModule items. When there
 * are two or more banners, getCount adds one extra page at each end, and getRealPosition maps
 * every pager position back to a list index, so the first page shows the last banner and the final
 * page shows the first. instantiateItem inflates a page for each position, loads its image and
 * attaches a click handler that picks a destination screen from the banner's sourceType.
 * destroyItem removes that same view, and isViewFromObject matches pages by identity.
 */
package com.health.fatfighter.ui.community.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.BannerModule;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.community.topic.TopicDetailActivity;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;
import com.health.fatfighter.ui.find.timeline.DynamicDetailActivity;
import com.health.fatfighter.ui.main.BrowserActivity;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.MImageView;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private static final String TAG = "BannerAdapter";
    private Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * pager is told the data changed.
     */
    private List<BannerModule> mBanners;


    public BannerAdapter(Context context, List<BannerModule> list) {
        mContext = context;
        mBanners = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // With one banner no wrap pages are added, so a single page shows and cannot loop. With 3
        // banners the count is 5.
        if (mBanners == null || mBanners.size() == 0) {
            return 0;
        } else {
            if (mBanners.size() > 1) {
                return mBanners.size() + 2;
            } else {
                return mBanners.size();
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
        // keeping the views it already has.
        return POSITION_NONE;
    }


    /**
     * Maps a padded pager position to a list index. With 3 banners, positions 0, 1, 2, 3 and 4
     * give 2, 0, 1, 2 and 0.
     */
    public int getRealPosition(int position) {
        int size  = getBannerListSize();
        int realPosition = 0;
        if (position == 0) {
            realPosition = size - 1;
        } else if (position == size + 1) {
            realPosition = 0;
        } else {
            realPosition = position - 1;
        }
        return realPosition;
    }

    public int getBannerListSize() {
        return mBanners == null ? 0 : mBanners.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition;
        // A single banner has no padding pages, so its only position maps straight to index 0.
        if (getCount() > 1) {
            realPosition = getRealPosition(position);
        } else {
            realPosition = 0;
        }
        final BannerModule banner = mBanners.get(realPosition);
        // Inflated with no parent; addView below attaches it, and the same view is returned as the
        // page key that isViewFromObject and destroyItem rely on.
        View view = LayoutInflater.from(mContext).inflate(R.layout.page_community_index, null);
        MImageView mImageView = (MImageView) view.findViewById(R.id.page_image);

        ImageLoad.loadImageByFresco(banner.imageUrl, mImageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyseManager.mobclickAgent("sq_banner");
                MLog.d(TAG, "onClick: " + banner.sourceType);
                // An empty sourceType opens nothing, and any value other than "1" to "5" also
                // falls through the switch with no action.
                if (TextUtils.isEmpty(banner.sourceType)) {
                    return;
                }

                // Each case hands sourceLink to a different screen: article detail for "1", topic
                // for "2", question for "3", dynamic for "4" and BrowserActivity for "5".
                switch (banner.sourceType) {

                    case "1":

                        v.getContext().startActivity(ArticleDetailActivity.newIntent(v.getContext(),
                                banner.sourceLink));

                        break;
                    case "2":

                        TopicDetailActivity.startAct(v.getContext(), banner.sourceLink);

                        break;
                    case "3":

                        QuestionDetailActivity.startAct(v.getContext(), banner.sourceLink);

                        break;
                    case "4":

                        DynamicDetailActivity.startAct(v.getContext(), banner.sourceLink);

                        break;
                    case "5":
                        BrowserActivity.startAct(v.getContext(), banner.sourceLink);

                        break;
                }

            }
        });

        container.addView(view);
        return view;
    }


}
