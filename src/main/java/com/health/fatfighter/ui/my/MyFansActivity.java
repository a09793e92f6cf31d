/*
 * Lists the fans of the user whose id arrives as the seeUserId extra, by filling in the hooks it
 * overrides from BaseJyRefreshActivity. getObservable requests a page using the inherited
 * mPageIndex, mPageSize and lastId, and getList parses the fansUsers array and records userSex,
 * which getEmptyString reads. Each row shows the fan and a follow button that calls focusUser and
 * flips followStatus on success. A FocusStateChangedEvent updates the matching row's followStatus.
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
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.event.FocusStateChangedEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.CustomlistItemView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class MyFansActivity extends BaseJyRefreshActivity<JSONObject,UserModel> {

    private String seeUserId;
    private String userSex;
    /**
     * Stays 0 unless the three-argument newIntent was used; -1 switches the analytics event names
     * for follow and profile clicks.
     */
    private int from;

    @Subscribe
    public void onEventMainThread(FocusStateChangedEvent event){
        // Scans the loaded data for the event's userId and updates only the first match. The
        // notify position adds the header count because adapter positions include headers, so with
        // one header, data index 3 is position 4.
        for (int i = 0; i < adapter.getData().size(); i++) {
            UserModel m = adapter.getData().get(i);
            if (TextUtils.equals(m.userId,event.userId)){
                m.followStatus = event.focusState;
                adapter.notifyItemChanged(adapter.getHeaderViewsCount()+i);
                break;
            }
        }
    }


    @Override
    protected List<UserModel> getList(JSONObject s) {
        // userSex is stored as a side effect so getEmptyString can pick its wording; an empty or
        // missing fansUsers field yields an empty list rather than null.
        userSex = s.getString("userSex");
        return TextUtils.isEmpty(s.getString("fansUsers"))?new ArrayList<UserModel>():JSON.parseArray(s.getString("fansUsers"),UserModel.class);
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        // The extras are read again on every request; seeUserId must be set before the first call,
        // and from defaults to 0 when absent.
        seeUserId = getIntent().getStringExtra("seeUserId");
        from = getIntent().getIntExtra("from",0);
        return UserApi.loadFansList(TAG,seeUserId,mPageIndex,mPageSize,lastId);
    }

    @Override
    protected BaseQuickAdapter<UserModel> getAdapter() {
        return new BaseQuickAdapter<UserModel>(this, R.layout.custom_list_item,new ArrayList<UserModel>()) {
            @Override
            protected void convert(BaseViewHolder helper, UserModel item) {
                final UserModel m = item;
                final CustomlistItemView view = (CustomlistItemView)helper.getView(R.id.cliv_view);
                view.setType(2);
                view.setTvName(m.userName);
                view.findViewById(R.id.iv_honor).setVisibility(TextUtils.isEmpty(m.honorTitle)? View.GONE:View.VISIBLE);
                // A missing or empty fansCount is shown as 0.
                if (TextUtils.isEmpty(m.fansCount)){
                    view.setTvContent("有0人关注他");
                }else {
                    view.setTvContent("有"+m.fansCount+"人关注他");
                }
                view.setHeadImage(m.imageUrl);
                view.setTvRightState(m.followStatus);
                // The viewer's own row hides the follow button, and onViewClick skips the visit
                // analytics event for it.
                boolean isSelf = TextUtils.equals(m.userId, UserModel.getInstance().userId);
                if (isSelf){
                    view.setTvRightShow(false);
                }else {
                    view.setTvRightShow(true);
                }
                view.setOnCustomClickListener(new CustomlistItemView.OnCustomClickListener() {
                    @Override
                    public void onRightImageClick() {
                        //和关注进行接口同步
                        if (m.followStatus == 0){
                            AnalyseManager.mobclickAgent("w_fs_qxgz");
                        }else if(from==-1){
                            AnalyseManager.mobclickAgent("tr_fslb_gz");
                        }else {
                            AnalyseManager.mobclickAgent("w_fs_gz");
                        }
                        // followStatus 0 sends 1 and any other value sends 0; the analytics event
                        // name depends on the current status and on from.
                        UserApi.focusUser(TAG,m.userId,m.followStatus==0?1:0).subscribe(new HttpResult<JSONObject>() {
                            @Override
                            public void onNext(JSONObject jsonObject) {
                                // The local status flips only in onNext, so a failed request
                                // leaves the button as it was.
                                m.followStatus = m.followStatus==0?1:0;
                                view.setTvRightState(m.followStatus);
                            }
                        });
                    }

                    @Override
                    public void onViewClick() {
                        if (!isSelf){
                            if(from==-1){
                                AnalyseManager.mobclickAgent("tr_fslb_fwtr");
                            }else {
                                AnalyseManager.mobclickAgent("w_fs_trzy");
                            }
                        }
                        startActivity(UserInfoForOthersActivity.newIntent(MyFansActivity.this,m.userId));
                    }
                });
            }
        };
    }

    @Override
    protected String getEmptyString() {
        // The viewer's own list uses second-person wording; otherwise userSex "1" picks 他 and any
        // other value, including null before the first response, picks 她.
        return TextUtils.equals(seeUserId, UserModel.getInstance().userId)?"你还没有粉丝"
                :TextUtils.equals(userSex,"1")?"他还没有粉丝":"她还没有粉丝";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("粉丝");
        // Needed for the FocusStateChangedEvent handler to receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        // Half-dp lines, inset 14.5 dp on the left and 0 on the right.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFE2E2E2)
                .size(DisplayUtils.dip2px(this,0.5f)).margin(DisplayUtils.dip2px(this,14.5f),0).build();
    }

    /**
     * This overload sets no from extra, so getObservable reads the default 0.
     */
    public static Intent newIntent(Context context,String seeUserId ){
        Intent intent = new Intent(context,MyFansActivity.class);
        intent.putExtra("seeUserId",seeUserId);
        return intent;
    }

    public static Intent newIntent(Context context,String seeUserId,int from){
        Intent intent = new Intent(context,MyFansActivity.class);
        intent.putExtra("seeUserId",seeUserId);
        intent.putExtra("from",from);
        return intent;
    }

}
