/*
 * Shows the logged-in user's favorite articles as a paged list. getObservable requests a page by
 * mPageIndex, mPageSize and lastId, and getList keeps only entries whose status is "0". Rows open
 * the author's profile, the tag's article list or the article's detail page. A long press asks for
 * confirmation, cancels the favorite on the server and removes the row, showing the empty view
 * once the last row is gone. Registered on EventBus in onCreate, the screen also refreshes read
 * and praise counts from ComIndexUpdateEvent, and it reloads from page 1 on every resume after the
 * first.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.event.ComIndexUpdateEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.community.choiceness.ArticleListActivity;
import com.health.fatfighter.ui.my.adapter.CollectionAdapter;
import com.health.fatfighter.ui.my.model.MyCollectionModel;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class MyCollectionActivity extends BaseJyRefreshActivity<JSONObject, MyCollectionModel> {

    /**
     * True until the first onResume, which lets that first resume skip a reload.
     */
    private boolean isFirstIn = true;

    @Subscribe
    public void onEventMainThread(ComIndexUpdateEvent event) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            MyCollectionModel module = adapter.getData().get(i);
            if (TextUtils.equals(module.sourceId, event.id)) {
                module.pageView = event.readNumber;
                module.praiseCount = event.zanNumber;
                // Adapter positions include header views, so the header count is added to the data
                // index; only matching rows are notified.
                adapter.notifyItemChanged(adapter.getHeaderViewsCount() + i);
            }
        }
    }

    @Override
    protected List<MyCollectionModel> getList(JSONObject result) {
        List<MyCollectionModel> temp;
        if (!TextUtils.isEmpty(result.getString("favoriteList"))) {
            temp = JSON.parseArray(result.getString("favoriteList"), MyCollectionModel.class);
            List<MyCollectionModel> list = new ArrayList<>();
            for (int i = 0; i < temp.size(); i++) {
                // Entries with any status other than "0" are dropped: a parsed page of 10 with 3
                // such entries returns 7 items.
                if ("0".equals(temp.get(i).status)) {
                    list.add(temp.get(i));
                }
            }
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        // No user id is sent, unlike the article list screen, so the server decides whose
        // favorites come back.
        return UserApi.loadMyCollectionList(TAG, mPageIndex, mPageSize, lastId);
    }

    @Override
    protected BaseQuickAdapter<MyCollectionModel> getAdapter() {
        return new CollectionAdapter(this) {
            @Override
            public void onHeaderImageClick(MyCollectionModel item) {
                startActivity(UserInfoForOthersActivity.newIntent(MyCollectionActivity.this, item.authorId));
            }

            @Override
            public void onTagClick(MyCollectionModel item) {
                ArticleListActivity.startArc(MyCollectionActivity.this, item.tag);
            }

            @Override
            public void onRootLayoutClick(final MyCollectionModel model) {
                AnalyseManager.mobclickAgent("w_wdsc_fwsc");
                startActivity(ArticleDetailActivity.newIntent(MyCollectionActivity.this, model.sourceId, model.pageView));
            }

            @Override
            public void onRootLayoutLongClick(final MyCollectionModel item, final int position) {
                DialogUtils.showConfirm(MyCollectionActivity.this, "取消", "确定", "取消这条收藏吗？", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        // Only which == 1 sends the cancel request; any other value closes the
                        // dialog with no effect.
                        if (which == 1) {
                            // The row is removed only in onNext, so if the request fails the row
                            // stays in the list.
                            UserApi.collectionOrCansle(TAG, item.sourceId, "1", "1").subscribe(new HttpResult<JSONObject>() {
                                @Override
                                public void onNext(JSONObject o) {
                                    // Position is the one the adapter passed to the long-click
                                    // callback.
                                    adapter.remove(position);
                                    // With no data rows left, the empty view shows the text from
                                    // getEmptyString.
                                    if (adapter.getDataCount() == 0) {
                                        showEmptyView(getEmptyString());
                                    }
                                }
                            });
                        }
                    }
                });

            }
        };
    }

    @Override
    protected String getEmptyString() {
        return "你还没有收藏过文章";
    }

    @Override
    protected int getEmptyResId() {
        return R.drawable.v310_icon_no_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我的收藏");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate and does not call getData. Every later return to this
        // screen loads the list again from page 1.
        if (isFirstIn) {
            isFirstIn = false;
        } else {
            // Resetting the page index and cursor makes getData fetch the first page instead of
            // appending to the current one.
            mPageIndex = 1;
            lastId = "";
            getData();
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        // The divider's thickness comes from the line_height dimension, inset 15dp on the left.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFE2E2E2)
                .sizeResId(R.dimen.line_height)
                .margin(DisplayUtils.dp2px(15), 0)
                .build();
    }

    /**
     * No extras are needed, since the request is built without a user id.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        return intent;
    }
}
