/*
 * Shows one of six friend lists, built from Weibo or phone-contact friends and split into those
 * who can be invited, those who can be followed and those already followed. The type is read from
 * the fragment arguments in onViewCreated, and every override switches on it. getObservable picks
 * the UserApi request for the current page and last id. getList pulls the matching JSON array out
 * of the reply, and getLastId gives the paging key for the next request. The adapter draws each
 * row and wires its button to an invite or a follow toggle, and EventBus events reload the list.
 */
package com.health.fatfighter.ui.my;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.MSystem;
import com.health.fatfighter.event.ContactFriendUpdateEvent;
import com.health.fatfighter.event.FocusStateChangedEvent;
import com.health.fatfighter.event.WeiboFriendUpdateEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.AnimateUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.ShareUtils;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class FriendFragmentlist extends BaseJyRefreshFragment<JSONObject, UserModel> {
  /**
   * Bundle key that getInstance writes and onViewCreated reads back as the list type.
   */
  public static final String LIST_TYPE = "type";
  /**
   * Values 1 to 3 are the Weibo list types and values 4 to 6 are the matching contact list types;
   * getLastId relies on this split to choose the paging key.
   */
  public static final int WEIBO_CAN_INVITE = 0x01;//可邀请的微博好友
  public static final int WEIBO_CAN_ADD = 0x02;//可关注的微博好友
  public static final int WEIBO_ADDED = 0x03;//已关注的微博好友

  public static final int CONTACT_CAN_INVITE = 0x04;//可邀请的通讯录好友
  public static final int CONTACT_CAN_ADD = 0x05;//可关注的通讯录好友
  public static final int CONTACT_ADDED = 0x06;//已关注的通讯录好友

  /**
   * Holds one of the six type constants; it stays 0 until onViewCreated reads it, and no switch in
   * this class has a case for 0.
   */
  private int listType;

  @Override
  protected List<UserModel> getList(JSONObject s) {

    List<UserModel> list = new ArrayList<>();
    switch (listType) {
      case WEIBO_ADDED://微博已关注好友
        if (!TextUtils.isEmpty(s.getString("friendList"))) {
          list = JSON.parseArray(s.getString("friendList"), UserModel.class);
        }
        break;
      case WEIBO_CAN_ADD://微博可关注好友
        if (!TextUtils.isEmpty(s.getString("friendList"))) {
          list = JSON.parseArray(s.getString("friendList"), UserModel.class);
        }
        break;

      case WEIBO_CAN_INVITE://微博可邀请好友
        if (!TextUtils.isEmpty(s.getString("inviteList"))) {
          list = JSON.parseArray(s.getString("inviteList"), UserModel.class);
        }
        break;

      case CONTACT_CAN_INVITE://通讯录可邀请好友
        if (!TextUtils.isEmpty(s.getString("inviteList"))) {
          list = JSON.parseArray(s.getString("inviteList"), UserModel.class);
        }
        break;
      case CONTACT_CAN_ADD://通讯录可关注好友
        if (!TextUtils.isEmpty(s.getString("friendList"))) {
          list = JSON.parseArray(s.getString("friendList"), UserModel.class);
        }
        break;
      case CONTACT_ADDED://通讯录已关注好友
        if (!TextUtils.isEmpty(s.getString("friendList"))) {
          list = JSON.parseArray(s.getString("friendList"), UserModel.class);
        }
        break;
    }
    // Every parsed user starts with followStatus 1 and isInvited 1, so each row first draws the
    // white "关注" or "邀请" button.
    if (list.size() > 0) {
      for (UserModel m : list) {
        m.followStatus = 1;
        m.isInvited = 1;
      }
    }
    return list;
  }

  /**
   * Only stores the type in the arguments Bundle, so the value is kept when the system recreates
   * the fragment.
   */
  public static FriendFragmentlist getInstance(int weiboListType) {
    FriendFragmentlist fragment = new FriendFragmentlist();
    Bundle b = new Bundle();
    b.putInt(LIST_TYPE, weiboListType);
    fragment.setArguments(b);
    return fragment;
  }

  @Subscribe
  public void onContactUpdateEvent(ContactFriendUpdateEvent event) {
    if (listType == CONTACT_CAN_INVITE || listType == CONTACT_CAN_ADD) {
      mPageIndex = 1;
      getData();
    }
  }

  @Subscribe
  public void onWeiboUpdateEvent(WeiboFriendUpdateEvent event) {
    MLog.d("UploadService", "receive weibo  update event!!!!!");
    mPageIndex = 1;
    getData();
  }

  @Override
  protected Observable<JSONObject> getObservable() {
    Observable<JSONObject> weiboCanInviteList = null;
    switch (listType) {
      case WEIBO_ADDED://微博已关注好友
        weiboCanInviteList = UserApi.getWeiboAddedList(TAG, mPageIndex, mPageSize, lastId);
        break;
      case WEIBO_CAN_ADD://微博可关注好友
        weiboCanInviteList = UserApi.getWeiboCanAddList(TAG, mPageIndex, mPageSize, lastId);
        break;

      case WEIBO_CAN_INVITE://微博可邀请好友
        weiboCanInviteList = UserApi.getWeiboCanInviteList(TAG, mPageIndex, mPageSize, lastId);
        break;

      case CONTACT_CAN_INVITE://通讯录可邀请好友
        weiboCanInviteList = UserApi.getContactCanInviteList(TAG, mPageIndex, mPageSize, lastId);
        break;
      case CONTACT_CAN_ADD://通讯录可关注好友
        weiboCanInviteList = UserApi.getContactCanAddList(TAG, mPageIndex, mPageSize, lastId);
        break;
      case CONTACT_ADDED://通讯录已关注好友
        weiboCanInviteList = UserApi.getContactAddedList(TAG, mPageIndex, mPageSize, lastId);
        break;
    }
    return weiboCanInviteList;
  }

  @Subscribe
  public void onEventMainThread(FocusStateChangedEvent event) {
    getData();
  }

  @Override
  protected BaseQuickAdapter getAdapter() {
    return new BaseQuickAdapter<UserModel>(mContext, R.layout.item_list_weibo_and_contact, new ArrayList<UserModel>()) {

      @Override
      protected void convert(BaseViewHolder helper,final UserModel item) {
        // The bottom image shows only on the last row, for example position 4 of 5 items.
        helper.setVisible(R.id.iv_bottom, helper.getAdapterPosition() == (mData.size() - 1));
        helper.setVisible(R.id.iv_honor,!TextUtils.isEmpty(item.honorTitle));
        CircleImageView headImage = helper.getView(R.id.head_image);
        TextView nameTv = helper.getView(R.id.tv_name);
        ImageView rightArrow = helper.getView(R.id.iv_right_arrow);
        // Views are recycled, so each bind first resets the name margin to 8dp and the avatar to
        // visible; the contact invite case below widens the margin to 15dp.
        setMarginLeft(nameTv,DisplayUtils.dp2px(8));
        final CenterDrawableTextView rightText = helper.getView(R.id.tv_right);
        headImage.setVisibility(View.VISIBLE);
        //进行头像和用户名的显示
        if (!TextUtils.isEmpty(item.imageUrl)) {
          headImage.setVisibility(View.VISIBLE);
          ImageLoad.loadImage(headImage, item.imageUrl);
        } else {
          if (listType == CONTACT_CAN_INVITE) {//通讯录未注册用户没有头像，隐藏头像
            headImage.setVisibility(View.GONE);
          } else if (listType == WEIBO_CAN_INVITE) {//微博未注册用户没有头像，使用微博头像
            headImage.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(headImage, item.weiboImageUrl);
          } else {
            headImage.setImageResource(R.drawable.v310_knows_head_image);
          }
        }
        // The name falls back from userName to bookUserName to weiboUserName. An empty string is
        // set last so a recycled row never keeps the previous user's name.
        if (!TextUtils.isEmpty(item.userName)) {
          nameTv.setText(item.userName);
        } else if (!TextUtils.isEmpty(item.bookUserName)) {
          nameTv.setText(item.bookUserName);
        } else if(!TextUtils.isEmpty(item.weiboUserName)){
          nameTv.setText(item.weiboUserName);
        }else{
          nameTv.setText("");
        }
        switch (listType) {
          case WEIBO_CAN_INVITE://微博邀请好友
            rightText.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
            setInvitedState(item, rightText);
            rightText.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Inviting only flips the local flag to 0 ("已邀请") and opens a Weibo share that
                // mentions the user; nothing is sent to the server here.
                item.isInvited = 0;
                setInvitedState(item, rightText);
                AnimateUtils.ScaleXY(v);
                String shareTo = "@"+item.weiboUserName+" 我最近在玩#减约#，最专业的瘦身社区！一起来瘦吧~下载地址：";
                ShareUtils.shareToWeibo(getActivity(), null,shareTo, "http://a.app.qq.com/o/simple.jsp?pkgname=com.health.fatfighter");
              }
            });
            break;
          case CONTACT_CAN_INVITE://通讯录邀请好友
            rightText.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
            // Contact invitees have no avatar, so the name moves to 15dp, matching the 15dp
            // divider inset in getItemDivider.
            setMarginLeft(nameTv,DisplayUtils.dp2px(15));
            setInvitedState(item, rightText);
            rightText.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Same local-only invite flag as the Weibo case, followed by an SMS intent to the
                // contact's phone number.
                item.isInvited = 0;
                setInvitedState(item, rightText);
                AnimateUtils.ScaleXY(v);
                mContext.startActivity(MSystem.getSendSmsIntent(item.phoneNumber, "我最近在玩#减约#，最专业的瘦身社区！一起来瘦吧~下载地址：http://a.app.qq.com/o/simple.jsp?pkgname=com.health.fatfighter"));
              }
            });
            break;
          case WEIBO_CAN_ADD://微博关注好友
          case CONTACT_CAN_ADD://通讯录关注好友
            rightText.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
            setfocusState(item, rightText);
            rightText.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Logs an analytics event whose key depends on the source list before making the
                // request.
                if (listType == WEIBO_CAN_ADD) {
                  AnalyseManager.mobclickAgent("w_tjpy_wb_gz");
                } else {
                  AnalyseManager.mobclickAgent("w_tjpy_txl_gz");
                }
                // Sends the flipped status: followStatus 0 sends 1 and 1 sends 0. The local value
                // and the button change only in onNext, after the request succeeds.
                UserApi.focusUser(TAG, item.userId, item.followStatus == 0 ? 1 : 0).subscribe(new HttpResult<JSONObject>() {
                  @Override
                  public void onNext(JSONObject jsonObject) {
                    item.followStatus = item.followStatus == 0 ? 1 : 0;
                    setfocusState(item, rightText);
                  }
                });
              }
            });
            break;
          case WEIBO_ADDED://微博已关注好友
          case CONTACT_ADDED://通讯录已关注好友
            rightArrow.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            break;
          default:
            break;
        }
        // Rows in the four lists of registered users open that user's profile; in the two invite
        // lists, a tap on the row does nothing.
        helper.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (listType != WEIBO_CAN_INVITE && listType != CONTACT_CAN_INVITE)
              mContext.startActivity(UserInfoForOthersActivity.newIntent(mContext, item.userId));
          }

        });
      }
      // Assumes the view sits in a RelativeLayout; a view with null layout params is left
      // unchanged.
      private void setMarginLeft(View view,int marginLeft){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
          layoutParams.leftMargin = marginLeft;
          view.setLayoutParams(layoutParams);
        }
      }
      // isInvited 0 draws the grey disabled "已邀请" style, and any other value draws the white "邀请"
      // button.
      private void setInvitedState(UserModel item, TextView rightText) {
        if (item.isInvited == 0) {
          Drawable drawablegz = getResources().getDrawable(R.drawable.v310_focused_icon);
          drawablegz.setBounds(0, 0, drawablegz.getMinimumWidth(), drawablegz.getMinimumHeight());
          rightText.setCompoundDrawables(drawablegz, null, null, null);
          rightText.setBackgroundResource(R.drawable.btn_small_disable);
          rightText.setText("已邀请");
          rightText.setTextColor(getResources().getColor(R.color.color_FF999999));
        } else {
          Drawable drawablegz = getResources().getDrawable(R.drawable.v310_add_focus_icon);
          drawablegz.setBounds(0, 0, drawablegz.getMinimumWidth(), drawablegz.getMinimumHeight());
          rightText.setCompoundDrawables(drawablegz, null, null, null);
          rightText.setBackgroundResource(R.drawable.btn_small_selector);
          rightText.setText("邀请");
          rightText.setTextColor(getResources().getColor(R.color.white));
        }
      }

      // Mirrors setInvitedState using followStatus: 0 shows grey "已关注", and any other value shows
      // the white "关注" button.
      private void setfocusState(UserModel item, TextView rightText) {
        if (item.followStatus == 0) {
          Drawable drawablegz = getResources().getDrawable(R.drawable.v310_focused_icon);
          drawablegz.setBounds(0, 0, drawablegz.getMinimumWidth(), drawablegz.getMinimumHeight());
          rightText.setCompoundDrawables(drawablegz, null, null, null);
          rightText.setBackgroundResource(R.drawable.btn_small_disable);
          rightText.setText("已关注");
          rightText.setTextColor(getResources().getColor(R.color.color_FF999999));
        } else {
          Drawable drawablegz = getResources().getDrawable(R.drawable.v310_add_focus_icon);
          drawablegz.setBounds(0, 0, drawablegz.getMinimumWidth(), drawablegz.getMinimumHeight());
          rightText.setCompoundDrawables(drawablegz, null, null, null);
          rightText.setBackgroundResource(R.drawable.btn_small_selector);
          rightText.setText("关注");
          rightText.setTextColor(getResources().getColor(R.color.white));

        }
      }
    };
  }

  @Override
  protected String getLastId(List<UserModel> modelList) {
    String weiboId = "";
    if (modelList != null && modelList.size() > 0) {
      switch (listType) {
        case CONTACT_CAN_INVITE://通讯录可邀请好友
        case CONTACT_CAN_ADD://通讯录可关注好友
        case CONTACT_ADDED://通讯录已关注好友
          weiboId = modelList.get(modelList.size() - 1).phoneNumber;
          break;
        case WEIBO_CAN_INVITE://微博可邀请好友
        case WEIBO_ADDED://微博已关注好友
        case WEIBO_CAN_ADD://微博可关注好友
          weiboId = modelList.get(modelList.size() - 1).weiboId;
          break;
      }
    }
    return weiboId;
  }

  @Override
  protected RecyclerView.ItemDecoration getItemDivider() {
    // The divider starts 15dp in for contact invitees, which have no avatar, and 63dp in for the
    // other lists so it begins after the avatar.
    return listType == CONTACT_CAN_INVITE ? new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.color_FFE2E2E2)
            .size(DisplayUtils.dip2px(mContext, 0.5f)).margin(DisplayUtils.dip2px(mContext, 15), 0).build() :
            new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.color_FFE2E2E2)
                    .size(DisplayUtils.dip2px(mContext, 0.5f)).margin(DisplayUtils.dip2px(mContext, 63), 0).build();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // listType is set before super.onViewCreated, so these overrides see the right type if the
    // base class calls them during that call.
    listType = getArguments().getInt(LIST_TYPE);
    super.onViewCreated(view, savedInstanceState);
    // The view can be created again while the fragment instance lives on, so registration is
    // guarded to avoid registering twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    recyclerView.setBackgroundResource(R.color.color_translate);
  }

  @Override
  protected int getEmptyResId() {
    return R.drawable.v310_icon_no_friends;
  }

  @Override
  public void onDestroy() {
    // Unregisters in onDestroy, matching the registration in onViewCreated, so the bus stops
    // holding this fragment once it is destroyed.
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
