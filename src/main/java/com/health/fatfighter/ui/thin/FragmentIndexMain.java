/*
 * Shows one child fragment in content_layout, chosen by the pageType of a ThinModel that comes
 * from ThinIndexApi or from a JSON copy cached in SharedPreferences. getData fetches the model;
 * onNext caches it, skips the redraw when nothing changed apart from curTime, copies the user's
 * body data into UserModel and calls showData. showData maps pageType to a ThinIndexEvent and
 * posts it on EventBus, and this same fragment receives it in onEventMainThread, which either
 * updates the current child in place or replaces it. The subscription lasts from onViewCreated to
 * onDestroyView, so page switches work only while the view exists.
 */
package com.health.fatfighter.ui.thin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.ThinIndexApi;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.event.IndexGuideEvent;
import com.health.fatfighter.event.ThinIndexEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.xqq.FragmentXqqIndex;
import com.health.fatfighter.ui.thin.xqq.FragmentXqqUnopen;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.NetworkUtils;
import com.health.fatfighter.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentIndexMain extends BaseFragment
{

    @BindView(R.id.content_layout)
    FrameLayout contentFragment;
    /**
     * Model currently shown; each new network response is compared against it to decide whether to
     * redraw.
     */
    ThinModel mThinModel;
    /**
     * True while mThinModel came from the cache; a fresh network response resets it to false.
     */
    boolean     isCacheData;
    /**
     * Set by onResume when it refetches and cleared on hide, so onHiddenChanged(false) fetches
     * only when no fetch has happened since the last hide.
     */
    boolean isGetData;
    private FragmentManager mFragmentManager;

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_index_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Must be registered before getData runs, because showData posts the page event that this
        // fragment itself handles; with EventBus's default thread mode the handler runs on the
        // posting thread during post.
        EventBus.getDefault().register(this);

        // The loading view stays until showData calls showContentView.
        showLoadingView();
        getData();
    }

    @Subscribe
    public void onEventMainThread(ThinIndexEvent event)
    {
        mFragmentManager = getChildFragmentManager();
        if (mFragmentManager == null)
        {
            mFragmentManager = getChildFragmentManager();
        }
        // D28, T20 and R15 all use ThinIndexFragmentForT20 with modes 1, 2 and 7; when that
        // fragment is already the child, it gets setData in place instead of being replaced.
        // Example: pageType 4 gives FRAGMENT_T20, which becomes setData(json, 2) or
        // getInstance(json, 2).
        if (event.redirectType == ThinIndexEvent.FRAGMENT_D28)
        {
            Fragment curFragment = mFragmentManager.findFragmentById(R.id.content_layout);
            if (curFragment != null && curFragment instanceof ThinIndexFragmentForT20)
            {
                ((ThinIndexFragmentForT20) curFragment).setData(event.jsonData, 1);
            }
            else
            {
                switchPage(ThinIndexFragmentForT20.getInstance(event.jsonData, 1));
            }
        }
        else if (event.redirectType == ThinIndexEvent.FRAGMENT_T20)
        {
            Fragment curFragment = mFragmentManager.findFragmentById(R.id.content_layout);
            if (curFragment != null && curFragment instanceof ThinIndexFragmentForT20)
            {
                ((ThinIndexFragmentForT20) curFragment).setData(event.jsonData, 2);
            }
            else
            {
                switchPage(ThinIndexFragmentForT20.getInstance(event.jsonData, 2));
            }
        }
        else if (event.redirectType == ThinIndexEvent.FRAGMENT_SELECT)
        {
            // The plan selection page has no in-place update, so it is replaced even when it is
            // already showing.
            switchPage(FragmentSelectPlanIndex.newInstance());
        }
        else if (event.redirectType == ThinIndexEvent.FRAGMENT_R15)
        {
            Fragment curFragment = mFragmentManager.findFragmentById(R.id.content_layout);
            if (curFragment != null && curFragment instanceof ThinIndexFragmentForT20)
            {
                ((ThinIndexFragmentForT20) curFragment).setData(event.jsonData, 7);
            }
            else
            {
                switchPage(ThinIndexFragmentForT20.getInstance(event.jsonData, 7));
            }
        }
        else if (event.redirectType == ThinIndexEvent.FRAGMENT_XQQ_UNOPEN)
        {
            // The unopened page is also always replaced, with a new instance built from the JSON.
            switchPage(FragmentXqqUnopen.newInstance(event.jsonData));
        }
        else if (event.redirectType == ThinIndexEvent.FRAGMENT_XQQ_INDEX)
        {
            // The index page keeps its fragment and only receives new JSON when it is already the
            // current child.
            Fragment curFragment = mFragmentManager.findFragmentById(R.id.content_layout);
            if (curFragment != null && curFragment instanceof FragmentXqqIndex)
            {
                ((FragmentXqqIndex) curFragment).setData(event.jsonData);
            }
            else
            {
                switchPage(FragmentXqqIndex.newInstance(event.jsonData));
            }
        }
        else if (event.redirectType == ThinIndexEvent.FRAGMENT_REFRESH)
        {
            // A refresh request reruns the full fetch, which ends by posting another page event.
            getData();
        }

    }

    private void getData()
    {
        // Offline, only the cache is used; when nothing is cached, showCache does nothing and no
        // page event is posted.
        if (!NetworkUtils.isOnline(mContext))
        {
            showCache();
        }
        else
        {
            ThinIndexApi.getThinIndex("").subscribe(new HttpResult<ThinModel>()
            {
                @Override
                public void onError(Throwable e)
                {
                    // A null contentFragment means the view is no longer bound, so the error is
                    // not shown and the cache is not loaded.
                    if (contentFragment != null)
                    {
                        hideProgressBarDialog();
                        MLog.e("toastMessage=" + e.getMessage());
                        showCache();
                    }
                }

                @Override
                public void onNext(ThinModel s)
                {
                    String thinModelStr = JSON.toJSONString(s);
                    // Every successful response is cached before the view check, so the cache is
                    // updated even when the view is gone.
                    SPUtil.putString("PREF_THIN_INDEX_DATA_320", thinModelStr);

                    if (contentFragment != null)
                    {

                        if (mThinModel != null)
                        {
                            // Blanking curTime on both models keeps a change in server time alone
                            // from counting as new data; this changes the stored mThinModel as
                            // well.
                            s.curTime = "";
                            mThinModel.curTime = "";
                            MLog.d("fragment visible is:" + isVisible());
                            // Runs before the equality check, so the guide event is posted even
                            // when the page is not redrawn; with pageType 3 the old model's
                            // courseInfo must not be null.
                            if (mThinModel.pageType == 3 && mThinModel.courseInfo.guide && isVisible())
                            {
                                EventBus.getDefault().post(new IndexGuideEvent());
                            }
                            // Equality is judged on the fastjson serialization of both models,
                            // which share one class.
                            if (JSON.toJSONString(s).equals(JSON.toJSONString(mThinModel)))
                            {
                                // 数据未变化，不刷新页面
                                return;
                            }
                        }

                        isCacheData = false;
                        mThinModel = s;
                        UserModel userModel = UserModel.getInstance();
                        UserModel userInfo = mThinModel.userInfo;

                        // For a user whose identity flag is false, the toast is shown once and
                        // then suppressed by the persisted flag.
                        if (!userInfo.identity)
                        {
                            boolean toastShow =
                                    SPUtil.getBoolean("PREF_INDEX_RUN_OLD", false);
                            if (!toastShow)
                            {
                                showToastMessage("「户外跑走燃脂方案」上线了，约吗？");
                                SPUtil.putBoolean("PREF_INDEX_RUN_OLD", true);
                            }
                        }

                        // Only waist, height, weight, sex and birthday are copied into the shared
                        // UserModel before it is saved.
                        userModel.waist = userInfo.waist;
                        userModel.height = userInfo.height;
                        userModel.weight = userInfo.weight;
                        userModel.userSex = userInfo.userSex;
                        userModel.birthday = userInfo.birthday;
                        userModel.save();
                        showData();
                    }
                }
            });
        }
    }

    /**
     * Maps pageType to a page event: 3 gives D28, 4 gives T20, 7 gives R15, 5 gives the index page
     * or, when courseInfo is null, the unopened page, and 6 or any other value gives plan
     * selection with no JSON. Example: pageType 5 with courseInfo null posts FRAGMENT_XQQ_UNOPEN
     * carrying the model's JSON.
     */
    private void showData()
    {
        showContentView();
        String thinModelStr = JSON.toJSONString(mThinModel);
        ThinIndexEvent thinEvent = new ThinIndexEvent();
        if (mThinModel.pageType == 6)
        {
            thinEvent.redirectType = ThinIndexEvent.FRAGMENT_SELECT;
            thinEvent.jsonData = null;
        }
        else if (mThinModel.pageType == 3)
        {
            thinEvent.redirectType = ThinIndexEvent.FRAGMENT_D28;
            thinEvent.jsonData = thinModelStr;
        }
        else if (mThinModel.pageType == 4)
        {
            thinEvent.redirectType = ThinIndexEvent.FRAGMENT_T20;
            thinEvent.jsonData = thinModelStr;
        }
        else if (mThinModel.pageType == 5)
        {
            if (mThinModel.courseInfo == null)
            {
                thinEvent.redirectType = ThinIndexEvent.FRAGMENT_XQQ_UNOPEN;
                thinEvent.jsonData = thinModelStr;
            }
            else
            {
                thinEvent.redirectType = ThinIndexEvent.FRAGMENT_XQQ_INDEX;
                thinEvent.jsonData = thinModelStr;
            }
        }
        else if (mThinModel.pageType == 7)
        {
            thinEvent.redirectType = ThinIndexEvent.FRAGMENT_R15;
            thinEvent.jsonData = thinModelStr;
        }
        else
        {
            thinEvent.redirectType = ThinIndexEvent.FRAGMENT_SELECT;
            thinEvent.jsonData = null;
        }
        // onEventMainThread of this fragment receives the event and swaps the child.
        EventBus.getDefault().post(thinEvent);

    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        MLog.d(hidden + "______hidden");
        super.onHiddenChanged(hidden);
        // Hiding clears isGetData, so the next time the fragment is shown it fetches again and
        // logs an analytics event.
        if (hidden)
        {
            isGetData = false;
        }
        else if (!hidden && !isGetData)
        {
            MLog.d(hidden + "______" + isGetData);
            getData();
            AnalyseManager.mobclickAgent("ss");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        MLog.d(isVisibleToUser + "_______isvisible");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MLog.d("______childCount:"+contentFragment.getChildCount());
        // With no child views in the container yet, only the cached page is drawn; otherwise
        // isGetData is set before the refetch, so an onHiddenChanged(false) that follows does not
        // fetch a second time.
        if(contentFragment.getChildCount() == 0){
            showCache();
        }else{
            isGetData=true;
            getData();
        }
    }

    private void switchPage(Fragment fragment)
    {
        if (mFragmentManager == null)
        {
            mFragmentManager = getChildFragmentManager();
        }
        try
        {
            // The child is replaced under a tag equal to its class's simple name.
            FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
            mTransaction.replace(R.id.content_layout, fragment, fragment.getClass().getSimpleName());
            mTransaction.commit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            contentFragment.removeAllViews();
        }

    }

    public void showCache()
    {
        String cacheData = SPUtil.getString("PREF_THIN_INDEX_DATA_320", "");
        // An empty cache leaves the current state unchanged; otherwise the cached model is drawn
        // just as a network response would be, but with isCacheData set.
        if (!TextUtils.isEmpty(cacheData))
        {
            ThinModel s = JSON.parseObject(cacheData, ThinModel.class);
            isCacheData = true;
            mThinModel = s;
            showData();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unregistering here allows the next onViewCreated to register again, since EventBus
        // rejects registering a subscriber twice.
        EventBus.getDefault().unregister(this);
    }
}
