/*
 * Shows sport courses in a list through BaseQuickAdapter, with each row holding a course image
 * scaled to the screen width, the name, the cycle length in days, a difficulty rating and a joined
 * badge. convert first points the view fields at the current row's views, then fills them from the
 * CourseModel. The image height is worked out once and reused; it is computed again if it came out
 * as 0. Taps on the image go to the library's item click listener.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.model.CourseModel;
import com.health.fatfighter.utils.DisplayUtils;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import java.util.List;

public class SelectSportAdapter extends BaseQuickAdapter<CourseModel> {

    /**
     * The image height in pixels shared by every row; 0 means it has not yet been computed.
     */
    int mImgHeight;
    protected ImageView sportImg;
    protected TextView sportName;
    protected TextView sportTime;
    protected TextView sportLevelTxt;
    protected RatingBar sportRatingbar;
    protected ImageView joinedImage;
    protected View rootView;

    public SelectSportAdapter(Context mContext, List<CourseModel> data) {
        super(mContext, R.layout.item_select_sport, data);
        mImgHeight = getImgHeight();
    }

    /**
     * Each call points the view fields at this helper's views, so the fields always refer to the
     * row being converted.
     */
    @Override
    protected void convert(final BaseViewHolder helper, CourseModel item) {
        initView(helper);

        if (mImgHeight == 0) {
            mImgHeight = getImgHeight();
        }
        // Setting the height before the image loads gives every row the same frame, whatever the
        // size of the picture.
        sportImg.getLayoutParams().height = mImgHeight;

        sportName.setText(item.courseName);
        ImageLoad.loadImage(sportImg, item.imageUrl);

        // Puts the day count into the cycle label, e.g. dayCount 21 gives "周期  21天".
        sportTime.setText("周期  "+item.dayCount+"天");
        sportRatingbar.setRating(item.difficulty);
        // GONE, unlike INVISIBLE, frees the badge's space when the course is not joined.
        joinedImage.setVisibility(item.isJoin ? View.VISIBLE : View.GONE);
        sportImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onRecyclerViewItemClickListener != null) {
                    // The position is taken from the helper when the tap happens, not captured at
                    // bind time.
                    onRecyclerViewItemClickListener.onItemClick(sportImg, getRealPosition(helper));
                }
            }
        });
    }

    // Keeps the 360:205 aspect ratio across the screen width
    private int getImgHeight() {
        int imgWidth = DisplayUtils.getWidthPixels();
        // For a width of 1080 pixels, 1080 / 360 × 205 = 615, and a width of 720 gives 410.
        int imgHeight = Math.round(imgWidth / 360.0F * 205.0F);
        return imgHeight;
    }

    private void initView(BaseViewHolder helper) {
        sportImg = helper.getView(R.id.sport_img);
        sportName = helper.getView(R.id.sport_name);
        sportTime = helper.getView(R.id.sport_time);
        sportLevelTxt = helper.getView(R.id.sport_level_txt);
        sportRatingbar = helper.getView(R.id.sport_ratingbar);
        joinedImage = helper.getView(R.id.iv_joined);
    }
}
