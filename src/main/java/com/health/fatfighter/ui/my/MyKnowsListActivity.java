/*
 * Shows a paged list of notice messages on top of BaseJyRefreshActivity. getObservable requests a
 * page using mPageIndex, mPageSize and lastId, getList extracts the "noticeList" array from each
 * response, and getLastId gives the next cursor from the page's last item. The adapter renders
 * each MyKnowsModel as a row. Clicking a row opens its question, clicking the name area opens the
 * sender's profile, and a long press asks for confirmation and then deletes the notice. When the
 * last row is removed, the empty view appears.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.NoticeApi;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;
import com.health.fatfighter.ui.my.model.MyKnowsModel;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MyKnowsListActivity extends BaseJyRefreshActivity<JSONObject,MyKnowsModel> {

    @Override
    protected List<MyKnowsModel> getList(JSONObject s) {
        // A missing or empty "noticeList" yields an empty list instead of a parse attempt.
        List<MyKnowsModel> knowsModelList =
                !TextUtils.isEmpty(s.getString("noticeList")) ? JSON.parseArray(s.getString("noticeList"),MyKnowsModel.class) : new ArrayList<MyKnowsModel>();
        return knowsModelList;
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        // The paging values come from the base class; lastId is the cursor taken from the previous
        // page by getLastId.
        return UserApi.loadMyKnowsList(TAG,mPageIndex,mPageSize,lastId);
    }

    @Override
    protected BaseQuickAdapter<MyKnowsModel> getAdapter() {
        // The adapter starts with no rows; loaded pages are added to it later.
        return new BaseQuickAdapter<MyKnowsModel> (this,R.layout.item_list_jy_knows,new ArrayList<MyKnowsModel>()){
            @Override
            protected void convert(final BaseViewHolder holder, final MyKnowsModel item) {
                CircleImageView headImage = holder.getView(R.id.iv_head_img);
                final MyKnowsModel m = item;
                // Type "2" rows get a fixed name and a bundled head image. Other rows show the
                // sender's name and show the honor icon only when honorTitle is non-empty. Their
                // head image is loaded only when sndUserImage is set.
                if (TextUtils.equals(m.questionType,"2")) {
                    // 减约知道消息
                    holder.setText(R.id.tv_name,"减约知道");
                    holder.setImageResource(R.id.iv_head_img,R.drawable.v310_knows_head_image);
                }else {
                    holder.setVisible(R.id.iv_honor,!TextUtils.isEmpty(m.honorTitle));
                    holder.setText(R.id.tv_name,m.sndUserName);
                    if (!TextUtils.isEmpty(m.sndUserImage)){
                        ImageLoad.loadImage(headImage,m.sndUserImage);
                    }
                }
                holder.setText(R.id.tv_title,m.title);
                holder.setText(R.id.tv_content,m.content);
                // createTime is formatted with date style 2 of DateUtil.getFormatDateByType.
                holder.setText(R.id.tv_date, DateUtil.getFormatDateByType(m.createTime,2));
                holder.setOnClickListener(R.id.ll_rootlayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row click opens the detail screen of the notice's question by
                        // questionId.
                        QuestionDetailActivity.startAct(MyKnowsListActivity.this, m.questionId);
                    }
                });
                holder.setOnLongClickListener(R.id.ll_rootlayout, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        DialogUtils.showConfirm(MyKnowsListActivity.this, "确认", "取消", "确定要删除本条消息吗？", new DialogUtils.OnWhichListener() {
                            @Override
                            public void onConfirmClick(int which) {
                                // Only which == 0 sends the delete request; any other choice
                                // leaves the list untouched.
                                if (which == 0) {
                                    NoticeApi.delKnowsNotice(TAG, m.noticeId).subscribe(new HttpResult<JSONObject>() {

                                        @Override
                                        public void onNext(JSONObject jsonObject) {
                                            super.onNext(jsonObject);
                                            // The position is looked up from the deleted
                                            // notice itself when the delete succeeds, so the row
                                            // removed is that notice's row.
                                            int position = mData.indexOf(m);
                                            if (position >= 0) {
                                                remove(position);
                                            }
                                            showToastMessage("删除成功");
                                            // Once the last row is gone, the empty view shows the
                                            // same text as an empty first load.
                                            if (getDataCount() == 0) {
                                                showEmptyView(getEmptyString());
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
                holder.setOnClickListener(R.id.rl_name_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "2" notices have no sender profile, so tapping their name area does
                        // nothing.
                        if (!TextUtils.equals(m.questionType,"2")) {
                            startActivity(UserInfoForOthersActivity.newIntent(MyKnowsListActivity.this, m.sndUserId));
                        }
                    }
                });
            }
        };
    }

    @Override
    protected int getEmptyResId() {
        return R.drawable.v310_icon_no_question;
    }

    @Override
    protected String getEmptyString() {
        return "暂无消息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("知道消息");
    }
    public static Intent newIntent(Context context){
        Intent intent = new Intent(context,MyKnowsListActivity.class);
        return intent;
    }

    @Override
    protected String getLastId(List<MyKnowsModel> modelList) {
        // The cursor is the noticeId of the page's last item; the list must be non-empty, since
        // get(size - 1) on an empty list throws.
        return modelList.get(modelList.size() -1).noticeId;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        // 设置高度为0.5dp的灰色横线
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFE2E2E2)
                .size(DisplayUtils.dip2px(this, 0.5f))
                .margin(DisplayUtils.dp2px(15), 0)
                .build();
    }
}
