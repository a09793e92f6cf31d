/*
 * Shows another user's profile as a pull-to-zoom list: a profile header, an optional block of up
 * to five of their articles, then a paged list of their posts. onCreate reads the user id and
 * requests the profile; its reply runs initView, which fills the header and starts the article
 * request, then setHeaderHeight, which builds the adapter and asks for the first page.
 * Pull-to-refresh and scrolling to the end both go through getData, which shares pageIndex,
 * isloading and loadMore. Follow, message and back taps arrive in onClick, and the adapter's
 * callbacks handle praise, detail and a share sheet that can delete or report a post.
 */
package com.health.fatfighter.ui.my;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ecloud.pulltozoomview.PullToZoomBase;
import com.ecloud.pulltozoomview.PullToZoomRecyclerViewEx;
import com.ecloud.pulltozoomview.RecyclerViewHeaderAdapter;
import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.DynamicApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.event.ComIndexUpdateEvent;
import com.health.fatfighter.event.FocusStateChangedEvent;
import com.health.fatfighter.event.PraiseStatusChangedEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.ShowBigimgPagerActivity;
import com.health.fatfighter.ui.community.ArticleItemModule;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.community.choiceness.TagArticleListActivity;
import com.health.fatfighter.ui.find.jyknows.CenterImageSpan;
import com.health.fatfighter.ui.find.timeline.DynamicDetailActivity;
import com.health.fatfighter.ui.find.timeline.model.DynamicModel;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.adapter.OthersDynamicAdapter;
import com.health.fatfighter.ui.my.model.MyUserModel;
import com.health.fatfighter.ui.my.viewholder.CustomItemViewHolder;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.MImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UserInfoForOthersActivity extends BaseActivity implements OthersDynamicAdapter
        .OnitemChildClickListener,CustomShareView.ShareItemClick {


    @BindView(R.id.base_title_icon_left)
    ImageButton baseTitleIconLeft;
    @BindView(R.id.base_title_left_text)
    TextView baseTitleLeftText;
    @BindView(R.id.base_title_text_left)
    RelativeLayout baseTitleTextLeft;
    @BindView(R.id.base_title_icon_right2)
    ImageView baseTitleIconRight2;
    @BindView(R.id.base_title_icon_right)
    ImageButton baseTitleIconRight;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.add_food_point)
    RoundTextView addFoodPoint;
    @BindView(R.id.base_title_text_right)
    RelativeLayout baseTitleTextRight;
    @BindView(R.id.base_title_text)
    TextView baseTitleText;
    @BindView(R.id.base_title_img)
    ImageView baseTitleImg;
    @BindView(R.id.base_title_layout)
    RelativeLayout baseTitleLayout;

    /**
     * Id of the profile being viewed, read from the "seeUserId" extra that newIntent sets; it is
     * sent with the profile, post, follow and chat calls.
     */
    private String seeUserId;
    private OthersDynamicAdapter mDynamicAdapter;
    private GridLayoutManager manager;
    /**
     * Profile parsed from the profile request; it stays null until that reply arrives, and onClick
     * ignores follow taps until then.
     */
    private MyUserModel model;
    /**
     * 1-based page of posts to request next. Refresh and praise events reset it to 1, and getData
     * advances it only after a non-empty page arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * True while a getData request is outstanding, so scrolling to the end cannot start a second
     * request at the same time.
     */
    private boolean isloading;
    /**
     * Set to true only after a full page (pageSize items) comes back; a short, empty or failed
     * page clears it, which stops scroll-driven loading.
     */
    private boolean loadMore;
    @BindView(R.id.recyclerview)
    PullToZoomRecyclerViewEx recyclerview;
    @BindView(R.id.base_line)
    View baseLine;

    /**
     * One-item placeholder list built in initView with the "no posts yet" text; showEmptyList
     * shows it when the first page has no posts.
     */
    List<DynamicModel> listEmpty ;

    private int EmptyView = 123;
    /**
     * 是否显示文章
     */
    private boolean hasArticle;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * The post the share sheet was last opened for; the sheet's delete and report actions act on
     * it.
     */
    private DynamicModel shareDynamic;

    private int dividerType;

    /**
     * 计算渐变滑动
     *
     * @param scrollDistance 滑动距离
     */
    private int calculateGradientAlpha(int scrollDistance) {
        return (Math.abs(scrollDistance) > gradientDistance ? gradientDistance :
                Math.abs(scrollDistance)) * 255 / gradientDistance;
    }

    /**
     * 110 dp converted to pixels: the scroll distance over which the title bar goes from
     * transparent to opaque.
     */
    private int gradientDistance = DisplayUtils.dp2px(110);



    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_orther_see;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_orther_see);
        ButterKnife.bind(this);
        // Registers this activity for the ComIndexUpdateEvent and PraiseStatusChangedEvent
        // handlers below.
        EventBus.getDefault().register(this);
        seeUserId = getIntent().getStringExtra("seeUserId");
        // mutate gives this background its own drawable state, so changing its alpha does not
        // change other views that share the same drawable. Alpha 0 starts the title bar fully
        // transparent over the header.
        baseTitleLayout.getBackground().mutate().setAlpha(0);
        baseLine.setVisibility(View.GONE);
        baseTitleText.setTextColor(0xffffffff);
        recyclerview.setParallax(false);
        // The bottom bar with the message and follow buttons is hidden when the viewed id is the
        // signed-in user's own.
        if (TextUtils.equals(seeUserId,UserModel.getInstance().userId)){
            llBottom.setVisibility(View.GONE);
        }else {
            llBottom.setVisibility(View.VISIBLE);
        }

        UserApi.loadUserinfo(TAG, seeUserId,"2").subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // initView must run before setHeaderHeight, because it sets height to 296 or 330.
                // The article request that initView starts replies later, after setHeaderHeight
                // has created the mDynamicAdapter that reply needs.
                model = JSON.parseObject(jsonObject.getString("detailInfo"), MyUserModel.class);
                hasArticle = model.publishAticleCount > 0;
                // Blank counts are replaced with "0", so the Integer.parseInt in the follow toggle
                // has a number to read.
                if (TextUtils.isEmpty(model.fansCount)) {
                    model.fansCount = "0";
                }
                if (TextUtils.isEmpty(model.followCount)) {
                    model.followCount = "0";
                }
                initView(model);
                setHeaderHeight(height);
            }
        });

        recyclerview.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
            @Override
            public void onPullZooming(int newScrollValue) {
                // The pull value is stored negated. onPullZoomEnd compares it with 200 and then
                // resets it, so each pull is measured on its own.
                scrollValue = -newScrollValue;
            }

            @Override
            public void onPullZoomEnd() {
                // Only a pull beyond 200 refreshes. It resets paging to the first page, then
                // reloads both the article block and the posts.
                if (scrollValue > 200) {
                    showDialog("");
                    pageIndex = 1;
                    getArticleList();
                    getData();
                }
                scrollValue = 0;
            }
        });

        // getRootView returns the list view inside the pull-to-zoom wrapper. Both the title-bar
        // fade and load-more are driven from its scroll callback.
        recyclerview.getRootView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // The view at position 0 is the header, and the negative of its top is how far the
                // content has scrolled. Once the header leaves the screen the lookup returns null,
                // and the alpha keeps its last value.
                View v = manager.findViewByPosition(0);
                if (v != null) {
                    int scrollDistance = -v.getTop();
                    int alpha = calculateGradientAlpha(scrollDistance);
                    baseTitleLayout.getBackground().mutate().setAlpha(alpha);
                    // Below gradientDistance the divider is hidden. In the next 40 dp band it is
                    // shown. Beyond that band the divider is left as it was; textAlpha is only
                    // logged.
                    if (scrollDistance < gradientDistance) {
                        baseLine.setVisibility(View.GONE);
                    } else if (scrollDistance < gradientDistance + DisplayUtils.dp2px(40.0F)) {
                        baseLine.setVisibility(View.VISIBLE);

                        //超过导航栏
                        float textAlpha = (scrollDistance - gradientDistance) * 255f / DisplayUtils.dp2px(40.0F);
                        MLog.d("alpha", "textAlpha = " + textAlpha);
                    }
                }


                // Reaching the adapter's last item asks for the next page, but only when no
                // request is running and the previous page was full.
                if (manager.findLastVisibleItemPosition() == mDynamicAdapter.getItemCount()-1) {
                    MLog.d("PullZoom", "==============loadmore===========        ");
                    if (!isloading && loadMore) {
                        getData();
                    }
                }

            }
        });
    }

    private int height;

    /**
     * Builds the post adapter and a one-column vertical grid manager. It sizes the header to the
     * screen width by height2 dp (296 dp is about 888 px on a 3x screen) and requests the first
     * page of posts.
     */
    private void setHeaderHeight(int height2) {
        mDynamicAdapter = new OthersDynamicAdapter(this, new ArrayList(),hasArticle?1:0);
        mDynamicAdapter.setOnitemChildClickListener(this);
        manager = new GridLayoutManager(this, 1);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setAdapterAndLayoutManager(mDynamicAdapter, manager);


        int mScreenWidth = DisplayUtils.getWidthPixels();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(mScreenWidth, DisplayUtils.dp2px(height2));
        recyclerview.setHeaderLayoutParams(layoutParams);
        getData();

    }

    RecyclerViewHeaderAdapter.ExtraItem extraItem;
    List<ArticleItemModule> Articlelist;
    /**
     * Inflates a header holding a title row and one row per article. Each row is recorded in views
     * at the same index as in the list, so onEvent can find it later. The header is then added
     * through addHeaderView, and the returned handle is kept in extraItem so getArticleList can
     * remove this block before adding a new one.
     */
    private void addArticleHeaderView(List<ArticleItemModule> list) {

        View articleHeader = LayoutInflater.from(this).inflate(R.layout.item_others_header, null, false);
        LinearLayout articleList = (LinearLayout) articleHeader.findViewById(R.id.ll_article_list);
		TextView tvDyn = (TextView) articleHeader.findViewById(R.id.tv_dyn);
        TextView tvArticle = (TextView) articleHeader.findViewById(R.id.tv_article);
        RelativeLayout rlArticle = (RelativeLayout) articleHeader.findViewById(R.id.rl_article);
        // The section labels read as "my" on one's own profile; otherwise they read "his" when
        // userSex is 1 and "her" for any other value.
        if (TextUtils.equals(model.userId,UserModel.getInstance().userId)){
            tvDyn.setText("我的动态");
            tvArticle.setText("我的文章");
        }else {
			if (model.userSex==1){
				tvDyn.setText("他的动态");
				tvArticle.setText("他的文章");
			}else {
				tvDyn.setText("她的动态");
				tvArticle.setText("她的文章");
			}
		}
        // Tapping the article title row opens this user's full article list, passing their id, sex
        // and name.
        rlArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyArticleListActivity.newIntent(UserInfoForOthersActivity.this,seeUserId,model.userSex,model.userName));
            }
        });
        // Cleared before rebuilding, so views holds only the current rows, index-aligned with the
        // list.
        views.clear();
        for (int i = 0; i < list.size(); i++) {
            final ArticleItemModule m = list.get(i);
            View articleItem = LayoutInflater.from(this).inflate(R.layout.item_my_article_list, null, false);
            views.add(articleItem);
            RelativeLayout mLl_rootlayout = (RelativeLayout) articleItem.findViewById(R.id.ll_rootlayout);
            MImageView mIv_image = (MImageView) articleItem.findViewById(R.id.iv_image);
            TextView mTv_content = (TextView) articleItem.findViewById(R.id.tv_content);
            LinearLayout layout = (LinearLayout) articleItem.findViewById(R.id.ll_praise_layout);
            TextView mTv_tag = (TextView) articleItem.findViewById(R.id.tv_tag);
            TextView mItem_read_number = (TextView) articleItem.findViewById(R.id.item_read_number);
            TextView mItem_choiceness_zan = (TextView) articleItem.findViewById(R.id.item_choiceness_zan);
            // Each row except the last shows a bottom divider, and a single row shows none. For
            // example, with 3 articles, rows 0 and 1 show the line and row 2 hides it.
            if (list.size() > 1) {
                if (i < list.size() - 1) {
                    articleItem.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                } else {
                    articleItem.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                }
            } else {
                articleItem.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(m.imageUrl)) {
                ImageLoad.loadImage(mIv_image, m.imageUrl);
            }
            // When recommendStatus is 0, the leading space added to the title is covered by a
            // centered image span over characters 0..1, so an icon appears before the title text.
            if (m.recommendStatus == 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(" " + m.title);
                CenterImageSpan imageSpan = new CenterImageSpan(UserInfoForOthersActivity.this, R.drawable.v310_sq_jing);
                builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTv_content.setText(builder);
            } else {
                mTv_content.setText(m.title);
            }
            mItem_choiceness_zan.setText(m.praiseCount);
            mItem_read_number.setText(m.pageView);
            // The tag label is shown only when the article has a tag; tapping it opens the article
            // list for that tag.
            if (TextUtils.isEmpty(m.tag)) {
                mTv_tag.setVisibility(View.GONE);
            } else {
                mTv_tag.setVisibility(View.VISIBLE);
                mTv_tag.setText(m.tag);
                mTv_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(TagArticleListActivity.newIntent(UserInfoForOthersActivity.this, m.tag));
                    }
                });

            }

            // Tapping anywhere on the row opens the article detail, passing the article id and its
            // view count.
            mLl_rootlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ArticleDetailActivity.newIntent(UserInfoForOthersActivity.this, m.articleId, m.pageView);
                    startActivity(intent);

                }
            });
            
            articleList.addView(articleItem);
        }

        extraItem = mDynamicAdapter.addHeaderView(3, new CustomItemViewHolder(articleHeader));
    }

    List<View> views = new ArrayList<>();

    /**
     * Updates the read and like counts on any shown article row whose id matches the event. It
     * relies on views being index-aligned with Articlelist, and does nothing before the article
     * list has loaded.
     */
    @Subscribe
    public void onEvent(ComIndexUpdateEvent event) {
        if (Articlelist == null) {
            return;
        }
        for (int i = 0; i <Articlelist.size(); i++) {
            ArticleItemModule m = Articlelist.get(i);
            if (TextUtils.equals(m.articleId,event.id)){
                View articleItem = views.get(i);
                TextView mItem_read_number = (TextView) articleItem.findViewById(R.id.item_read_number);
                TextView mItem_choiceness_zan = (TextView) articleItem.findViewById(R.id.item_choiceness_zan);
                mItem_read_number.setText(event.readNumber);
                mItem_choiceness_zan.setText(event.zanNumber);
            }
        }
    }

    /**
     * Replaces the posts with the one-item placeholder. listEmpty is built in initView, so this is
     * only meaningful after the profile has loaded.
     */
    private void showEmptyList() {
        mDynamicAdapter.setNewData(listEmpty);
    }


    /**
     * Colors characters 0..2 gray. Callers pass a two-character label followed by a space and a
     * count, so the label is gray and the count keeps the default color.
     */
    private SpannableStringBuilder getColorSpan(String string) {
        SpannableStringBuilder sb = new SpannableStringBuilder(string);
        //前两个字符用前景色（即字体颜色）显示为灰色
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF999999)), 0,
                2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sb;

    }



    /**
     * Fills the zoom header from the profile: name, avatar, background, location, ID, sex, follow
     * and fan counts, and the streak, sport and meal figures. It also builds the empty-list
     * placeholder, sets the header height to 296 or 330 dp depending on the honor title, and
     * starts the article request.
     */
    private void initView(final MyUserModel model) {
        baseTitleText.setText(model.userName);

        View view = recyclerview.getHeaderView();
        TextView tvCity = (TextView) view.findViewById(R.id.tv_city);
        TextView tvSex = (TextView) view.findViewById(R.id.tv_sex);
        TextView tvId = (TextView) view.findViewById(R.id.tv_id);
        ImageView cityLine = (ImageView) view.findViewById(R.id.iv_line1);
        ImageView idLine = (ImageView) view.findViewById(R.id.iv_line2);
        tvFans = (TextView) view.findViewById(R.id.tv_fans);
        tvFocus = (TextView) view.findViewById(R.id.tv_focus);
        RoundTextView rtvNewfansPoint = (RoundTextView) view.findViewById(R.id.rtv_newfans_point);
        TextView tvHoldOnDay = (TextView) view.findViewById(R.id.tv_hold_on_day);
        TextView tvSportTime = (TextView) view.findViewById(R.id.tv_sport_time);
        TextView tvDietCount = (TextView) view.findViewById(R.id.tv_diet_count);
        CircleImageView ivHeadImage = (CircleImageView) view.findViewById(R.id.iv_head_image);
        View ivHonor = view.findViewById(R.id.iv_honor);
        TextView honorTag = (TextView)view.findViewById(R.id.tv_tag);
        ImageView imageView = (ImageView) recyclerview.getZoomView().findViewById(R.id.iv_zoom);
        // The placeholder text depends on userSex: 1 picks the "he" wording, and any other value
        // picks the "she" wording. The placeholder post gets the id "0".
        final String desc;
        if (model.userSex==1){
            desc = "他还没有发布过动态";
        }else {
            desc = "她还没有发布过动态";
        }


        listEmpty = new ArrayList<>();
        DynamicModel dynamicModel = new DynamicModel();
        dynamicModel.dynamicId="0";
       dynamicModel.content = desc;
        listEmpty.add(dynamicModel);


        ImageLoad.loadImageByPiassco(model.imageUrl, ivHeadImage);
        ImageLoad.loadImageByPiassco(model.bgImageUrl, imageView);

        // A one-element list holding the avatar URL, handed to the full-screen image viewer at
        // index 0.
        final List<String> list = new ArrayList<>();
        list.add(model.imageUrl);

        // throttleFirst passes only the first tap in each one-second window, so a double tap opens
        // the viewer once.
        RxView.clicks(ivHeadImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        startActivity(ShowBigimgPagerActivity.newIntent(UserInfoForOthersActivity
                                .this,list,0,1));
                    }
                });

        // Location and ID are each hidden together with their divider when empty; the ID is shown
        // prefixed with "ID:".
        if (TextUtils.isEmpty(model.getLocation())) {
            tvCity.setVisibility(View.GONE);
            cityLine.setVisibility(View.GONE);
        } else {
            cityLine.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(model.getLocation());
        }

        if (TextUtils.isEmpty(model.userCode)) {
            tvId.setVisibility(View.GONE);
            idLine.setVisibility(View.GONE);
        } else {
            idLine.setVisibility(View.VISIBLE);
            tvId.setVisibility(View.VISIBLE);
            tvId.setText("ID:" + model.userCode);
        }

        // The sex label is set only for values 1 and 2; any other value leaves the layout's
        // default text.
        if (model.userSex==1) {
            tvSex.setText("男");
        } else if (model.userSex==2) {
            tvSex.setText("女");
        }

        setFocusAndFans(model);
        // Applies the loaded follow state. This runs the same 300 ms button animation used when
        // following or unfollowing.
        setFocusState(model.followStatus);

        // The fans and following labels each open their list screen for this user, with the same
        // one-second throttle; each tap also logs an analytics key.
        RxView.clicks(tvFans).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                AnalyseManager.mobclickAgent("tr_gzlb");
                startActivity(MyFansActivity.newIntent(UserInfoForOthersActivity.this,seeUserId,-1));
            }
        });
        RxView.clicks(tvFocus).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>
                () {
            @Override
            public void onNext(Void aVoid) {
                AnalyseManager.mobclickAgent("tr_fslb");
                startActivity(MyFosusActivity.newIntent(UserInfoForOthersActivity.this,seeUserId,-1));
            }
        });

        tvHoldOnDay.setText(model.insistDay + "天");
        tvSportTime.setText(model.sportCount + "次");
        tvDietCount.setText(model.mealCount + "次");
        // The two header heights are in dp; setHeaderHeight converts the value to pixels.
        if (TextUtils.isEmpty(model.honorTitle)) {
            ivHonor.setVisibility(View.GONE);
            honorTag.setVisibility(View.GONE);
            height = 296;
        } else {
            honorTag.setText(model.honorTitle);
            honorTag.setVisibility(View.VISIBLE);
            ivHonor.setVisibility(View.VISIBLE);
            height = 330;
        }

        getArticleList();
    }

    /**
     * A blank count or "0" is shown as 0; any other value is shown as stored. Each is drawn with
     * the gray two-character label.
     */
    private void setFocusAndFans(MyUserModel model) {
        if (!TextUtils.isEmpty(model.followCount) && !TextUtils.equals(model.followCount, "0")) {
            tvFocus.setText(getColorSpan("关注 " + model.followCount));
        } else {
        	tvFocus.setText(getColorSpan("关注 " + 0));
        }
        if (!TextUtils.isEmpty(model.fansCount) && !TextUtils.equals(model.fansCount, "0")) {
            tvFans.setText(getColorSpan("粉丝 " + model.fansCount));
        } else {
        	tvFans.setText(getColorSpan("粉丝 " + 0));
        }
    }

    /**
     * Requests the first five articles of model.userId, so it needs the profile to be loaded. The
     * old article header is removed before parsing, so repeated refreshes do not stack blocks. If
     * the new list is empty or missing, no block is shown at all.
     */
    private void getArticleList() {
        UserApi.getMyArticleList(TAG, model.userId, 1, 5, "").subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                if (extraItem != null) {
                    mDynamicAdapter.removeHeaderView(extraItem);
                }
                Articlelist = JSON.parseArray(jsonObject.getString("articleList"), ArticleItemModule.class);
                if (Articlelist != null && Articlelist.size() > 0) {
                    addArticleHeaderView(Articlelist);
                }
            }
        });
    }

    /**
     * State 0 is drawn as "followed": the message button's weight animates from 1 to 1.65 over 300
     * ms, and the follow button ends as a grey "followed" label. Any other state animates the
     * weight back from 1.65 to 1 and restores the "follow" label and icon.
     */
    public void setFocusState(int state) {
        if (state == 0) {
            final LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) tvSendMessage.getLayoutParams());
            final ValueAnimator animator = ValueAnimator.ofFloat(1, 1.65f);
            animator.setDuration(300);
            animator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The follow button is disabled while the animation runs and re-enabled on end
                    // or cancel, so a tap cannot start an overlapping request and animation.
                    tvAddFocus.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    tvAddFocus.setEnabled(true);
                    tvAddFocus.setText("已关注");
                    tvAddFocus.setTextColor(getResources().getColor(R.color.color_FFB9B9B9));
                    Drawable drawablegz = getResources().getDrawable(R.drawable.v30_icon_ygz);
                    /// 这一步必须要做,否则不会显示.
                    drawablegz.setBounds(0, 0, drawablegz.getMinimumWidth(),
                            drawablegz.getMinimumHeight());
                    tvAddFocus.setCompoundDrawables(drawablegz, null, null, null);

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    tvAddFocus.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    MLog.d("value", "currentValue=>>>>>>>>>" + value);
                    // The same params object is mutated and set again each frame; setLayoutParams
                    // makes the bar relayout, so the message button takes a larger share of the
                    // row.
                    params.weight = value;
                    tvSendMessage.setLayoutParams(params);
                }
            });
            animator.start();

        } else {
            final LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) tvSendMessage.getLayoutParams());
            final ValueAnimator animator = ValueAnimator.ofFloat(1.65f, 1);
            animator.setDuration(300);
            animator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    tvAddFocus.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    tvAddFocus.setEnabled(true);
                    tvAddFocus.setText("关注");
                    tvAddFocus.setTextColor(getResources().getColor(R.color.colo_FF49D4BC));
                    Drawable drawablewgz = getResources().getDrawable(R.drawable
                            .icon_add_record_selector);
                    /// 这一步必须要做,否则不会显示.
                    drawablewgz.setBounds(0, 0, drawablewgz.getMinimumWidth(), drawablewgz
                            .getMinimumHeight());
                    tvAddFocus.setCompoundDrawables(drawablewgz, null, null, null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    tvAddFocus.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    MLog.d("value", "currentValue=>>>>>>>>>" + value);
                    params.weight = (Float) animation.getAnimatedValue();
                    tvSendMessage.setLayoutParams(params);
                }
            });
            animator.start();
        }

    }

    @BindView(R.id.tv_send_message)
    CenterDrawableTextView tvSendMessage;
    @BindView(R.id.tv_add_focus)
    CenterDrawableTextView tvAddFocus;


    int scrollValue;
    TextView tvFans;
    TextView tvFocus;

    /**
     * Builds the intent that carries the viewed user's id under the extra key onCreate reads.
     */
    public static Intent newIntent(Context context, String seeUserId) {
        Intent intent = new Intent(context, UserInfoForOthersActivity.class);
        intent.putExtra("seeUserId", seeUserId);
        return intent;
    }

    /**
     * Returns the feedId of the last post in the adapter, which is sent as a cursor with the page
     * request. It returns null when the adapter is not created yet or is empty.
     */
    public String getLastId() {
        final String lastId = mDynamicAdapter != null && mDynamicAdapter.getCount() > 0 ?
                mDynamicAdapter.getItem(mDynamicAdapter.getCount() - 1).feedId
                : null;
        return lastId;
    }

    private void getData() {
        // Set before the request is sent, so load-more checks during the request see it; both the
        // success and error paths clear it.
        isloading = true;
        UserApi.getMyDynamicList(TAG, seeUserId, pageIndex, pageSize, getLastId()).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                isloading = false;
                hideDialog();
                showContentView();
                super.onError(e);
                // Only a failed first page shows the placeholder; later pages keep the posts
                // already shown. loadMore is cleared so scrolling stops requesting until a
                // refresh.
                if (pageIndex == 1) {
                    showEmptyList();
                }
                loadMore = false;
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                isloading = false;
                hideDialog();
                showContentView();
                String listStr = jsonObject.getString("dynamicList");
                if (TextUtils.isEmpty(listStr)) {
                    if (pageIndex == 1) {
                        showEmptyList();
                    }
                   loadMore = false;
                } else {
                    List<DynamicModel> list = JSON.parseArray(listStr, DynamicModel.class);
                    if (list == null || list.size() ==0){
                        if (pageIndex == 1) {
                            showEmptyList();
                        }
                        loadMore = false;
                    } else {
                        // A first page replaces the list and later pages append, and pageIndex
                        // advances only when items arrive. With pageSize 10, a reply of 10 items
                        // sets loadMore and moves to the next page; a reply of 7 items appends
                        // them and stops further loading.
                        if (pageIndex == 1) {
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            pageIndex++;
                            mDynamicAdapter.setNewData(list);
                        } else {
                            if (list == null || list.isEmpty()) {
                                loadMore = false;
                                return;
                            }
                            pageIndex++;
                            mDynamicAdapter.addData(list);
                        }

                        if (list.size() < pageSize) {
                            loadMore = false;
                        } else {
                            loadMore = true;
                        }
                    }

                }
            }
        });
    }


    /**
     * Handles the three views bound with click listeners, choosing the action by view id.
     */
    @OnClick({R.id.base_title_text_left, R.id.tv_send_message, R.id.tv_add_focus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_message:
                // A private chat with the viewed user is opened only when the chat client instance
                // exists.
                if (RongIM.getInstance() != null) {
                	AnalyseManager.mobclickAgent("tr_sx");
					RongIM.getInstance().startPrivateChat(this, seeUserId, "");
                }
                break;
            case R.id.tv_add_focus:
                if (model != null) {
                    // Asks the server for the opposite of the current followStatus. Only on
                    // success does the model flip, adjust the fan count and animate the button.
                    // For example, with status 1 and fansCount "12", the request sends 0, the
                    // button shows followed and the count becomes 13. Other screens learn the new
                    // state from the posted event.
                    UserApi.focusUser(TAG, seeUserId, model.followStatus == 0 ? 1 : 0).subscribe(new HttpResult<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            model.followStatus = model.followStatus == 0 ? 1 : 0;
                            int fansCount = Integer.parseInt(model.fansCount);
                            if (model.followStatus == 0) {
                                AnalyseManager.mobclickAgent("tr_gz");
                                setFocusState(0);
                                fansCount++;
                            } else {
                                AnalyseManager.mobclickAgent("tr_qxgz");
                                setFocusState(1);
                                fansCount--;
                            }
                            model.fansCount = String.valueOf(fansCount);
                            setFocusAndFans(model);
                            EventBus.getDefault().post(new FocusStateChangedEvent(model.followStatus, seeUserId));
                        }
                    });
                }
                break;
            case R.id.base_title_text_left:
                onBackPressed();
                break;
        }
    }


    /**
     * Any praise change anywhere reloads this user's posts from the first page.
     */
    @Subscribe
    public void onEventMainThread(PraiseStatusChangedEvent event) {
        pageIndex = 1;
        getData();
    }


    @Override
    public void onMoreClick(DynamicModel model) {
        shareDynamic=model;
        shareTo(model);
    }

    /**
     * Builds the share content: the title is the post text or a fixed fallback, with a fixed
     * description and a link carrying dynamicId. The first image URL is fetched into a bitmap on
     * the io scheduler while the sheet is shown without waiting. A failed fetch leaves imgBitmap
     * unset. The sheet is created with 5 for the signed-in user's own post and 4 otherwise.
     */
    void shareTo(final DynamicModel model) {
        String userId = UserModel.getInstance().userId;

        final CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
        if (!TextUtils.isEmpty(model.content)) {
            shareContent.shareTitle = model.content;
        } else {
            shareContent.shareTitle = "我在减约分享了趣事，快来看！";
        }
        shareContent.shareDesc = "减约，让享瘦更专业";
        Observable.just(model.imageUrl).subscribeOn(Schedulers.io()).subscribe(new HttpResult<String>() {
            @Override
            public void onNext(String s) {
                List<String> list = StringUtils.splitString(s);
                if (list != null) {
                    try {
                        if (!list.isEmpty()) {
                            shareContent.imgBitmap = Picasso.with(UserInfoForOthersActivity.this).load(list.get(0)).get();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
        shareContent.targetUrl = "https://share.example/h5/share/dynamic.html?dynamicId="+model.dynamicId;
        CustomShareView shareView;

        if (userId.equals(model.userId)) {
            shareView = new CustomShareView(this, 5);
        } else {
            shareView = new CustomShareView(this, 4);
        }
        shareView.setShareContent(shareContent);
        shareView.setShareItemClick(this);
        shareView.show();
    }



    /**
     * Toggles praise on the post locally. Status 0 becomes 1 with the count lowered, and any other
     * status becomes 0 with the count raised. The list is then redrawn, and the new status is sent
     * to the server; the reply is not handled.
     */
    @Override
    public void onPraiseCountClick(final DynamicModel model, int position) {

        if (model.praiseStatus == 0) {
            model.praiseCount--;
            model.praiseStatus = 1;
        } else {
            model.praiseStatus = 0;
            model.praiseCount++;
        }
        AnalyseManager.mobclickAgent("tr_dt_z");
        mDynamicAdapter.notifyDataSetChanged();
        praiseDynamic(model.dynamicId, String.valueOf(model.praiseStatus));
    }

    public void praiseDynamic(String id, String state) {
        CommApi.praise(TAG, id, "3", state).subscribe(new HttpResult<String>() {
        });
    }



    /**
     * The post is removed from the adapter by id only after the server confirms the delete.
     */
    public void deleteDynamic(final String id) {
        DynamicApi.deleteDynamic(TAG, id).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                mDynamicAdapter.remove(id);
            }
        });

    }

    /**
     * Searches only the currently visible positions and removes the first post whose id matches; a
     * post scrolled out of view is not found.
     */
    public void removeDynamic(String id){
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerview.getRootView().getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            DynamicModel model = mDynamicAdapter.getItem(i);
            if (model != null && id.equals(model.dynamicId)) {
                mDynamicAdapter.remove(i);
                break;
            }
        }
    }

    /**
     * Sends the report with the reason chosen in the dialog and shows a success toast once the
     * server replies.
     */
    public void reportDynamic(String dynamicId,String reportType){
        CommApi.reportInfo(TAG, dynamicId,"7",reportType).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                showToastMessage("举报成功");
                super.onNext(jsonObject);
            }
        });
    }



    /**
     * Tapping a post opens its detail screen by id.
     */
    @Override
    public void onItemClick(DynamicModel model) {
        //动态详情
        DynamicDetailActivity.startAct(this, model.dynamicId);
    }

    /**
     * The share targets only log an analytics key here. Delete and report act on shareDynamic, and
     * report first asks the user for a reason through the dialog.
     */
    @Override
    public void shareItemClick(int which) {
        switch (which) {
            case CustomShareView.SHARE_BUTTON_WX:
                AnalyseManager.mobclickAgent("tr_dt_gd_wx");
                break;
            case CustomShareView.SHARE_BUTTON_WX_TIEMLINE:
                AnalyseManager.mobclickAgent("tr_dt_gd_pyq");
                break;
            case CustomShareView.SHARE_BUTTON_WEIBO:
                AnalyseManager.mobclickAgent("tr_dt_gd_wb");
                break;
            case CustomShareView.SHARE_BUTTON_QQ:
                AnalyseManager.mobclickAgent("tr_dt_gd_qq");
                break;
            case CustomShareView.SHARE_BUTTON_QZONE:
                AnalyseManager.mobclickAgent("tr_dt_gd_qqkj");
                break;
            case CustomShareView.SHARE_BUTTON_DETELE:
                deleteDynamic(shareDynamic.dynamicId);
                break;
            case CustomShareView.SHARE_BUTTON_REPORT:
                DialogUtils.showReportView(this, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        reportDynamic(shareDynamic.dynamicId,String.valueOf(which));
                    }
                });
                break;
        }
    }
}
