/*
 * Builds the profile tab from two sources: the locally saved user until the server profile loads,
 * then the loaded MyUserModel, which also feeds the follow, fans and settings screens. The entry
 * list is a fixed table of Entry rows drawn by an anonymous adapter. Each bind sums the row's
 * counters from SPUtil to decide its dot, so refreshDots simply rebinds everything. openEntry
 * resets counters through clear, which also posts a RemindEvent. The fragment listens for that
 * event from onViewCreated to onDestroyView, so a reset anywhere refreshes the dots here.
 */
package com.health.fatfighter.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.event.RemindEvent;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.adapter.CustomItemRvAdapter;
import com.health.fatfighter.ui.my.model.MyUserModel;
import com.health.fatfighter.ui.my.viewholder.CustomItemViewHolder;
import com.health.fatfighter.utils.CommUtils;
import com.health.fatfighter.utils.SPUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The "我" tab: the user's header (avatar, name, follows and fans) and a list of entries to the
 * user's own screens. An entry shows a red dot while one of its unread counters in SPUtil is
 * above 0; the counters are the ones MainActivity adds up for the tab's dot. Opening an entry
 * clears the counters its screen stands for, except where the screen clears them itself (the
 * contact count in AddFriendActivity, the service count in CustomerServiceFragment). Private
 * messages have no list screen in the app; their counter is left to the chat.
 */
public class MyFragment extends BaseFragment {

    /**
     * Unread counter keys, spelled exactly as MainActivity reads them.
     */
    static final String KEY_COMMENT = "comment_notice";
    static final String KEY_NEW_FANS = "NEW_FANS";
    /**
     * Both knows keys end in a space that belongs to the stored key; trimming it would read other
     * counters that stay empty.
     */
    static final String KEY_KNOWS_INVITED = "knows_invited_notice ";
    static final String KEY_KNOWS_ANSWER = "knows_answer_notice ";
    static final String KEY_SYS = "sys_notice";
    static final String KEY_CONTACT_FRIEND = "contact_friend_notice";
    static final String KEY_CUSTOM_SERVICE = "private_custom_service_message_count";

    /**
     * Row ids that openEntry switches on. They only need to differ from each other; display order
     * comes from buildEntries, not from these numbers.
     */
    static final int ENTRY_DYNAMIC = 1;
    static final int ENTRY_COMMENT = 2;
    static final int ENTRY_KNOWS = 3;
    static final int ENTRY_SYS_NOTICE = 4;
    static final int ENTRY_ADD_FRIEND = 6;
    static final int ENTRY_CONTACT_FRIEND = 7;
    static final int ENTRY_WEIBO_FRIEND = 8;
    static final int ENTRY_VISITOR = 9;
    static final int ENTRY_COLLECTION = 10;
    static final int ENTRY_ORDER = 11;
    static final int ENTRY_CUSTOM_SERVICE = 12;
    static final int ENTRY_NOTIFY_SETTING = 13;
    static final int ENTRY_SETTING = 14;

    ImageView ivHeadImage;
    TextView tvUserName;
    TextView tvUserDesc;
    TextView tvFocus;
    TextView tvFans;
    /**
     * The dot beside the fans count follows the NEW_FANS counter alone and is separate from the
     * list rows' dots.
     */
    View vFansDot;
    RecyclerView rvEntries;

    /**
     * The profile from the server; null until it has loaded.
     */
    MyUserModel mUserModel;
    /**
     * The adapter holds this same list, so a refill of it needs notifyDataSetChanged to show.
     */
    final List<Entry> mEntries = new ArrayList<>();
    CustomItemRvAdapter<Entry> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleText("我");
        hideLeftIcon();
        ivHeadImage = (ImageView) view.findViewById(R.id.iv_head_image);
        tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        tvUserDesc = (TextView) view.findViewById(R.id.tv_user_desc);
        tvFocus = (TextView) view.findViewById(R.id.tv_focus);
        tvFans = (TextView) view.findViewById(R.id.tv_fans);
        vFansDot = view.findViewById(R.id.v_fans_dot);
        rvEntries = (RecyclerView) view.findViewById(R.id.rv_my_entries);

        // The entries have to exist before the adapter is built around the same list.
        buildEntries();
        mAdapter = new CustomItemRvAdapter<Entry>(mContext, mEntries, R.layout.item_my_entry) {
            @Override
            public void onBindViewHolder(CustomItemViewHolder holder, int position) {
                final Entry entry = getItem(position);
                holder.setImageResource(R.id.iv_icon, entry.iconRes);
                holder.setText(R.id.tv_name, entry.name);
                holder.setVisible(R.id.v_gap, entry.groupStart);
                // SPUtil is read on every bind. Counters are not cached here, so rebinding is the
                // only way to update the dots.
                holder.setVisible(R.id.v_dot, unreadCount(entry.dotKeys) > 0);
                holder.setOnClickListener(R.id.root_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openEntry(entry);
                    }
                });
            }
        };
        rvEntries.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off for this list.
        rvEntries.setNestedScrollingEnabled(false);
        rvEntries.setAdapter(mAdapter);

        view.findViewById(R.id.rl_user_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the profile has loaded, a tap on the header does nothing.
                if (mUserModel != null) {
                    startActivity(MyInfoActivity.newIntent(mContext, mUserModel));
                }
            }
        });
        ivHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserModel != null && !TextUtils.isEmpty(mUserModel.imageUrl)) {
                    startActivity(ShowBigImageActivity.newIntent(mContext, mUserModel.imageUrl));
                }
            }
        });
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myUserId falls back to the saved login, so this works before the profile has
                // loaded.
                startActivity(MyFosusActivity.newIntent(mContext, myUserId()));
            }
        });
        tvFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is zeroed directly instead of through clear, so only this screen's
                // dots refresh and no RemindEvent is posted.
                SPUtil.putInt(KEY_NEW_FANS, 0);
                refreshDots();
                startActivity(MyFansActivity.newIntent(mContext, myUserId()));
            }
        });

        // EventBus throws on a second registration of the same subscriber, which this check
        // prevents when the view is created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The header is filled from the saved user right away, so it is not blank while the
        // request runs.
        showUser(null);
        loadUserInfo();
    }

    private void buildEntries() {
        mEntries.clear();
        // Insertion order is display order. The boolean opens a new group with a gap above the
        // row, and any trailing keys are the counters behind the row's dot.
        mEntries.add(new Entry(ENTRY_DYNAMIC, "我的动态", R.drawable.v30_my_dynamic, true));
        mEntries.add(new Entry(ENTRY_COMMENT, "评论", R.drawable.v30_my_comment, true, KEY_COMMENT));
        // One row can sum several counters: 2 invites and 1 answer show one dot, and opening the
        // row clears both.
        mEntries.add(new Entry(ENTRY_KNOWS, "知道消息", R.drawable.v30_my_knows, false, KEY_KNOWS_INVITED, KEY_KNOWS_ANSWER));
        mEntries.add(new Entry(ENTRY_SYS_NOTICE, "系统通知", R.drawable.v30_my_sys_notice, false, KEY_SYS));
        // This row's counter is not cleared in openEntry; the screen it opens handles that.
        mEntries.add(new Entry(ENTRY_ADD_FRIEND, "添加朋友", R.drawable.v30_my_add_friend, true, KEY_CONTACT_FRIEND));
        mEntries.add(new Entry(ENTRY_CONTACT_FRIEND, "通讯录朋友", R.drawable.v30_my_contact_friend, false));
        mEntries.add(new Entry(ENTRY_WEIBO_FRIEND, "微博好友", R.drawable.v30_my_weibo_friend, false));
        mEntries.add(new Entry(ENTRY_VISITOR, "谁看过我", R.drawable.v30_my_visitor, false));
        mEntries.add(new Entry(ENTRY_COLLECTION, "我的收藏", R.drawable.v30_my_collection, true));
        mEntries.add(new Entry(ENTRY_ORDER, "我的订单", R.drawable.v30_my_order, false));
        mEntries.add(new Entry(ENTRY_CUSTOM_SERVICE, "联系客服", R.drawable.v30_my_custom_service, true, KEY_CUSTOM_SERVICE));
        mEntries.add(new Entry(ENTRY_NOTIFY_SETTING, "提醒设置", R.drawable.v30_my_notify_setting, true));
        mEntries.add(new Entry(ENTRY_SETTING, "设置", R.drawable.v30_my_setting, false));
    }

    void openEntry(Entry entry) {
        switch (entry.id) {
            case ENTRY_DYNAMIC:
                startActivity(MyDynamicActivity.newIntent(mContext, myUserId()));
                break;
            case ENTRY_COMMENT:
                // The counters are cleared before the screen starts, so the dot is already gone
                // when the user comes back.
                clear(KEY_COMMENT);
                startActivity(MyCommentListActivity.newIntent(mContext));
                break;
            case ENTRY_KNOWS:
                clear(KEY_KNOWS_INVITED, KEY_KNOWS_ANSWER);
                startActivity(MyKnowsListActivity.newIntent(mContext));
                break;
            case ENTRY_SYS_NOTICE:
                clear(KEY_SYS);
                startActivity(MySysNoticeActivity.newIntent(mContext));
                break;
            case ENTRY_ADD_FRIEND:
                startActivity(AddFriendActivity.newIntent(mContext));
                break;
            case ENTRY_CONTACT_FRIEND:
                startActivity(MyContactFriendActivity.newIntent(mContext));
                break;
            case ENTRY_WEIBO_FRIEND:
                startActivity(MyWeiboFriendActivity.newIntent(mContext));
                break;
            case ENTRY_VISITOR:
                startActivity(VisitorListActivity.newIntent(mContext));
                break;
            case ENTRY_COLLECTION:
                startActivity(MyCollectionActivity.newIntent(mContext));
                break;
            case ENTRY_ORDER:
                startActivity(OrderlistActivity.newIntent(mContext));
                break;
            case ENTRY_CUSTOM_SERVICE:
                // The service chat hosts CustomerServiceFragment, which clears its own counter.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.CUSTOMER_SERVICE,
                            CommUtils.getCustomServiceId(), "联系客服");
                }
                break;
            case ENTRY_NOTIFY_SETTING:
                startActivity(NotifySettingActivity.newIntent(mContext));
                break;
            case ENTRY_SETTING:
                // Passes the mobile login id, or null for other accounts.
                startActivity(SettingActivity.newIntent(mContext, phoneNumber()));
                break;
            default:
                break;
        }
    }

    /**
     * Prefers the server profile's id and falls back to the saved login, so the follow, fans and
     * dynamic screens can open before the profile loads.
     */
    private String myUserId() {
        if (mUserModel != null && !TextUtils.isEmpty(mUserModel.userId)) {
            return mUserModel.userId;
        }
        return UserModel.getInstance().userId;
    }

    /**
     * The login id when it is a mobile number (11 digits starting with 1), else null: only such
     * accounts have a password to change in the settings.
     */
    String phoneNumber() {
        // For example, "12345678901" (a 1 followed by ten digits) matches; a 12-digit number, or
        // any id with letters or a "+", gives null.
        if (mUserModel != null && mUserModel.loginId != null && mUserModel.loginId.matches("1\\d{10}")) {
            return mUserModel.loginId;
        }
        return null;
    }

    /**
     * Each key is set to 0 rather than removed, so later reads find a present zero.
     */
    private void clear(String... keys) {
        for (String key : keys) {
            SPUtil.putInt(key, 0);
        }
        refreshDots();
        // MainActivity re-counts its tab dot on this event.
        EventBus.getDefault().post(new RemindEvent());
    }

    /**
     * Missing keys count as 0. For example, invited 2 plus answer 1 gives 3, and a row with no
     * keys gets 0.
     */
    static int unreadCount(String... keys) {
        int count = 0;
        if (keys != null) {
            for (String key : keys) {
                count += SPUtil.getInt(key, 0);
            }
        }
        return count;
    }

    void refreshDots() {
        // Guards against calls before onViewCreated has bound the views.
        if (vFansDot == null) {
            return;
        }
        vFansDot.setVisibility(unreadCount(KEY_NEW_FANS) > 0 ? View.VISIBLE : View.GONE);
        if (mAdapter != null) {
            // Rebinds every row, which reads each row's counters from SPUtil again.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Own profile: the third argument "1" asks for the user's own details, where viewing another
     * user passes "2".
     */
    private void loadUserInfo() {
        // Without a saved login there is nothing to load, and the header keeps its placeholder.
        String userId = UserModel.getInstance().userId;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        UserApi.loadUserinfo(TAG, userId, "1").subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // A null answer leaves the header as it was.
                if (tvUserName == null || jsonObject == null) {
                    return;
                }
                // The profile sits under detailInfo. If that key is missing, getString gives null
                // and parsing gives null, so mUserModel keeps its previous value.
                MyUserModel model = JSON.parseObject(jsonObject.getString("detailInfo"), MyUserModel.class);
                if (model != null) {
                    mUserModel = model;
                    showUser(model);
                }
            }
        });
    }

    /**
     * Before the profile arrives the header shows the signed-in user's name with zero counts.
     */
    void showUser(MyUserModel model) {
        if (model == null) {
            tvUserName.setText(UserModel.getInstance().userName);
            tvUserDesc.setText("");
            tvFocus.setText("关注 0");
            tvFans.setText("粉丝 0");
            return;
        }
        tvUserName.setText(model.userName);
        ImageLoad.loadImageByPiassco(model.imageUrl, ivHeadImage);
        // Builds "ID:1024  上海" when both parts exist, either part alone when only one exists, and
        // an empty line otherwise.
        StringBuilder desc = new StringBuilder();
        if (!TextUtils.isEmpty(model.userCode)) {
            desc.append("ID:").append(model.userCode);
        }
        if (!TextUtils.isEmpty(model.getLocation())) {
            if (desc.length() > 0) {
                desc.append("  ");
            }
            desc.append(model.getLocation());
        }
        tvUserDesc.setText(desc.toString());
        // The counts arrive as strings, and an empty one shows as 0.
        tvFocus.setText("关注 " + (TextUtils.isEmpty(model.followCount) ? "0" : model.followCount));
        tvFans.setText("粉丝 " + (TextUtils.isEmpty(model.fansCount) ? "0" : model.fansCount));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counters may have changed while another screen was in front, for example the fans list
        // or a chat.
        refreshDots();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs hides and shows the fragment without calling onResume, so dots and
        // profile are refreshed here instead.
        if (!hidden) {
            refreshDots();
            loadUserInfo();
        }
    }

    /**
     * Uses the default thread mode, so this runs on whichever thread posted the event; clear posts
     * from the main thread.
     */
    @Subscribe
    public void onEventMainThread(RemindEvent event) {
        refreshDots();
    }

    @Override
    public void onDestroyView() {
        // Unregisters together with the view, matching the registration in onViewCreated, because
        // the handler touches views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * One row: what it opens, its label and icon, whether a gap separates it from the row above,
     * and the counters behind its red dot.
     */
    static class Entry {
        final int id;
        final String name;
        final int iconRes;
        final boolean groupStart;
        /**
         * With no keys listed the array is empty, and the row never shows a dot.
         */
        final String[] dotKeys;

        Entry(int id, String name, int iconRes, boolean groupStart, String... dotKeys) {
            this.id = id;
            this.name = name;
            this.iconRes = iconRes;
            this.groupStart = groupStart;
            this.dotKeys = dotKeys;
        }
    }
}
