/*
 * Shows the user's system notices in a paged, refreshable list and lets a long press delete one.
 * getObservable asks for a page using the inherited paging fields mPageIndex, mPageSize and
 * lastId. getList turns the response's noticeList into models, and getLastId gives the id of a
 * page's final notice. A deletion calls the notice API and removes the row only once the server
 * answers. When that leaves the list empty, the page falls back to the empty view with its fixed
 * icon and text.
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
import com.health.fatfighter.ui.my.model.SystemNoticeModel;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MySysNoticeActivity extends BaseJyRefreshActivity<JSONObject, SystemNoticeModel> {

    /**
     * Parses the noticeList field of the response. When the field is missing or empty, it returns
     * a new empty list instead of parsing.
     */
    @Override
    protected List<SystemNoticeModel> getList(JSONObject s) {
        return !TextUtils.isEmpty(s.getString("noticeList")) ? JSON.parseArray(s.getString("noticeList"), SystemNoticeModel.class) : new ArrayList<SystemNoticeModel>();
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        return UserApi.loadSystemList(TAG, mPageIndex, mPageSize,lastId);
    }

    /**
     * The adapter starts with an empty list, and rows are bound from mData. Each row's long press
     * can delete its notice through the server.
     */
    @Override
    protected BaseQuickAdapter<SystemNoticeModel> getAdapter() {
        return new BaseQuickAdapter<SystemNoticeModel>(this,R.layout.item_list_sys_notice,new ArrayList<SystemNoticeModel>()) {
            @Override
            protected void convert(BaseViewHolder holder, final SystemNoticeModel item) {
                // The bottom image shows only on the row whose position is the last index of
                // mData. For example, with 5 notices only position 4 shows it.
                holder.setVisible(R.id.iv_bottom,getRealPosition(holder) == mData.size()-1);

                SystemNoticeModel m = item;
                holder.setText(R.id.tv_name,m.title);
                holder.setText(R.id.tv_date,m.createTime);
                holder.setText(R.id.tv_content,m.content);
                // The item is captured as final, so the delete callback refers to the notice that
                // was long-pressed, not to whatever the recycled holder shows later.
                holder.setOnLongClickListener(R.id.ll_rootlayout, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        DialogUtils.showConfirm(MySysNoticeActivity.this, "确认","取消","确定要删除本条消息吗？", new DialogUtils.OnWhichListener() {

                            @Override
                            public void onConfirmClick(int which) {
                                // Only choice 0 starts the delete request. Any other choice closes
                                // the dialog without a call.
                                if (which==0) {
                                    // The row stays in the list until the server responds. If the
                                    // request fails, nothing is removed locally.
                                    NoticeApi.delSysNotice(TAG,item.noticeId).subscribe(new  HttpResult<JSONObject>(){
                                        @Override
                                        public void onNext(JSONObject jsonObject) {
                                            super.onNext(jsonObject);
                                            // The position is looked up from the deleted
                                            // notice itself when the response arrives, so the row
                                            // removed is that notice's row.
                                            int position = mData.indexOf(item);
                                            if (position >= 0) {
                                                remove(position);
                                            }
                                            showToastMessage("删除成功");
                                            // Once the last row is deleted, the list is replaced
                                            // by the empty view with the same text used for an
                                            // empty first load.
                                            if (getDataCount()==0) {
                                                showEmptyView(getEmptyString());
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        // Returning false leaves the long press reported as not consumed.
                        return false;
                    }
                });
            }
        };
    }

    /**
     * Every empty message is shown with the same no-notification icon, which getEmptyResId also
     * returns.
     */
    @Override
    protected void showEmptyView(String msg) {
        showEmptyView(msg, R.drawable.v310_icon_no_notifycation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("系统通知");

    }

    /**
     * Returns the noticeId of the page's final element. An empty list would make get(-1) throw.
     */
    @Override
    protected String getLastId(List<SystemNoticeModel> modelList){
        return modelList.get(modelList.size()-1).noticeId;
    }

    @Override
    protected int getEmptyResId() {
        return R.drawable.v310_icon_no_notifycation;
    }

    @Override
    protected String getEmptyString() {
        return "暂无系统消息";
    }

    /**
     * Draws a 0.5dp grey line between rows, inset 15dp on the left and 0 on the right.
     */
    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFE2E2E2)
                .size(DisplayUtils.dip2px(this, 0.5f))
                .margin(DisplayUtils.dp2px(15), 0).build();
    }

    public static Intent newIntent(Context context){
        Intent intent = new Intent(context, MySysNoticeActivity.class);
        return intent;
    }
}
