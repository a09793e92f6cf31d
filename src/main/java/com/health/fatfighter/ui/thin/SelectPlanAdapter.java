/*
 * Supplies the pages of a ViewPager where the user picks one of four slimming plans; each page
 * lists a plan's detail lines and has a button that opens that plan's introduction page. The
 * constructor fills the plan list with fixed models. instantiateItem inflates, binds and caches a
 * page by position, and destroyItem removes it again, so the model list and the view cache move in
 * step.
 */
package com.health.fatfighter.ui.thin;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.LeftTopDrawableTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectPlanAdapter extends PagerAdapter {

    /**
     * Page views by position, parallel to mPlanModels: an entry holds the page while the pager has
     * it instantiated and null otherwise, so both lists must always grow together.
     */
    private List<View> mViews = new ArrayList<>();
    private List<FragmentSelectPlanIndex.ThinPlanModel> mPlanModels = new ArrayList<>();

    public SelectPlanAdapter() {

        createData();
    }


    public void addItem(FragmentSelectPlanIndex.ThinPlanModel thinPlanModel) {

        mPlanModels.add(thinPlanModel);
        // The placeholder keeps mViews the same length as mPlanModels, which the set call in
        // instantiateItem relies on.
        mViews.add(null);
    }

    @Override
    public int getCount() {
        return mPlanModels.size();
    }

    public FragmentSelectPlanIndex.ThinPlanModel getItem(int position) {

        // Out-of-range positions, including any index on an empty list, return null instead of
        // throwing.
        return position >= 0 && position < mPlanModels.size() ? mPlanModels.get(position) : null;
    }

    private void createData() {
        mPlanModels = new ArrayList<>();

        FragmentSelectPlanIndex.ThinPlanModel d28 = new FragmentSelectPlanIndex.ThinPlanModel();
        FragmentSelectPlanIndex.ThinPlanModel t20 = new FragmentSelectPlanIndex.ThinPlanModel();
        FragmentSelectPlanIndex.ThinPlanModel xqq = new FragmentSelectPlanIndex.ThinPlanModel();
        FragmentSelectPlanIndex.ThinPlanModel r15 = new FragmentSelectPlanIndex.ThinPlanModel();


        d28.planType = 0;
        d28.title = "D28高效燃脂方案";
        d28.subTitle = "悦练越瘦";
        d28.resImg = R.drawable.d28_plan_img;
        d28.descDetail = new ArrayList<>();
        d28.descDetail.add("运动与饮食的科学配比");
        d28.descDetail.add("训练动作难度精准分级");
        d28.descDetail.add("减脂训练方法专业组合");

        t20.planType = 1;
        t20.title = "T20极速燃脂方案";
        t20.subTitle = "跳出好身材";
        t20.resImg = R.drawable.t20_plan_img;
        t20.descDetail = new ArrayList<>();
        t20.descDetail.add("音乐与运动的激情碰撞");
        t20.descDetail.add("舞蹈与训练的完美结合");
        t20.descDetail.add("吃与动的高效瘦身搭配");

        xqq.planType = 2;
        xqq.title = "小轻轻越吃越瘦方案";
        xqq.subTitle = "想吃就吃 享受就瘦";
        xqq.resImg = R.drawable.xqq_plan_img;
        xqq.descDetail = new ArrayList<>();
        xqq.descDetail.add("“0”运动，不节食");
        xqq.descDetail.add("个性化专业减脂食谱");
        xqq.descDetail.add("国家级营养师陪伴指导");

        r15.planType = 3;
        r15.title = "户外跑走燃脂方案";
        r15.subTitle = "悦走越轻 越跑悦瘦";
        r15.resImg = R.drawable.r15_plan_img;
        r15.descDetail = new ArrayList<>();
        r15.descDetail.add("私教“零”距离陪伴");
        r15.descDetail.add("速度与频率的黄金配比");
        r15.descDetail.add("运动与饮食的双重指导");

        // Pages appear in this order, so position 0 is the outdoor run plan (planType 3) and
        // position 2 is D28 (planType 0). planType, not position, decides what the button opens.
        mPlanModels.add(r15);
        mPlanModels.add(t20);
        mPlanModels.add(d28);
        mPlanModels.add(xqq);

        // One null slot for each model added above, which keeps the view cache aligned.
        mViews.add(null);
        mViews.add(null);
        mViews.add(null);
        mViews.add(null);

    }

    /**
     * Returns null for a page the pager has not built or has destroyed, and throws for a position
     * past the list, unlike getItem.
     */
    public View getViewPosition(int position) {

        return mViews.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The page is inflated with attachToRoot false and then added to the container explicitly,
        // because the pager expects instantiateItem itself to add the page it returns.
        final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_select_plan_item, container, false);
        FragmentSelectPlanIndex.ThinPlanModel item = mPlanModels.get(position);
        bindData(item, view);
        container.addView(view);
        mViews.set(position, view);
        return view;
    }




    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
        // Clearing the slot keeps getViewPosition from handing out a page that is no longer in the
        // container.
        mViews.set(position, null);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so identity is
        // enough.
        return view == object;
    }

    private void bindData(final FragmentSelectPlanIndex.ThinPlanModel item, final View view) {

        final LinearLayout layout_plan_desc = (LinearLayout) view.findViewById(R.id.layout_plan_desc);
        TextView btn_get_plan = (TextView) view.findViewById(R.id.btn_get_plan);
        // The listener reads planType at click time. Types 0 to 3 each open their own introduction
        // page with their own code, type 3 also records an analytics event first, and any other
        // value does nothing.
        btn_get_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.planType == 0) {
                    PlanIntroduceActivity.startAct(view.getContext(), "https://app-web.example/h5/share/programmexqD28.html", 1);
                } else if (item.planType == 1) {
                    PlanIntroduceActivity.startAct(view.getContext(), "https://app-web.example/h5/share/programmexqT20.html", 2);
                } else if (item.planType == 2) {
                    PlanIntroduceActivity.startAct(view.getContext(), "https://app-web.example/h5/share/programmexqLR.html", 3);
                } else if (item.planType == 3) {
                    AnalyseManager.mobclickAgent("pz");
                    PlanIntroduceActivity.startAct(view.getContext(), "https://app-web.example/h5/share/programmexqRun.html", 7);
                }
            }
        });

        // Clears the container before appending, so it holds exactly one row per detail line.
        // descDetail must be non-null, or the loop throws.
        layout_plan_desc.removeAllViews();
        for (String detailDesc : item.descDetail) {
            // Each row is a 14sp grey text line with a small bullet image pinned near its top
            // left, and every size is converted from dp to pixels.
            LeftTopDrawableTextView tvDesc = new LeftTopDrawableTextView(view.getContext());
            tvDesc.setTextSize(14);
            tvDesc.setTextColor(Color.parseColor("#666666"));
            tvDesc.setImageSize(DisplayUtils.dp2px(4), DisplayUtils.dp2px(4));
            tvDesc.setImageResourse(R.drawable.icon_point_orange_li);
            tvDesc.setDrawablePadding(DisplayUtils.dp2px(6));
            tvDesc.setImageMargin(0, DisplayUtils.dp2px(7), 0, 0);
            tvDesc.setText(detailDesc);
            tvDesc.setPadding(0, DisplayUtils.dp2px(4), 0, 0);
            layout_plan_desc.addView(tvDesc);
        }

    }


}
