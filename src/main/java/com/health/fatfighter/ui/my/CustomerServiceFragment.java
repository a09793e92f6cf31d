/*
 * Customer-service chat screen built on the RongCloud conversation fragment, adding
 * switch-to-human handling and an end-of-session evaluation flow. onCreateView records the entry
 * time. When the session ends, onCustomServiceWarning reads the parent's robotType flag by
 * reflection and shows a notice whose button leads to onCustomServiceEvaluation. That method
 * either closes the page at once when the visit was shorter than the configured interval, or shows
 * a yes/no dialog for robot service or a grade dialog for human service. In the dialog case it
 * sends the rating through RongIMClient and then closes via closePage.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.CommUtils;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.MessageInputFragment;
import io.rong.imkit.fragment.MessageListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CustomServiceMode;

import java.lang.reflect.Field;

public class CustomerServiceFragment extends ConversationFragment {

    /**
     * 进入客服页面时间
     */
    private long enterTime;

    MessageInputFragment mInputFragment;
    MessageListFragment mListFragment;

    /**
     * Copied from the parent's robotType in onCustomServiceWarning and passed on to the
     * evaluation; it defaults to true.
     */
    boolean robType = true;

    public CustomerServiceFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        enterTime = System.currentTimeMillis();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 切换成接入人工
     */
    private void switchToHumanMode() {
        // Switches only when the stored counter is above zero, and resets the counter to 0
        // afterwards so the switch is not repeated until the counter rises again.
        if (SPUtil.getInt("private_custom_service_message_count", 0) > 0) {

            RongIMClient.getInstance().switchToHumanMode(CommUtils.getCustomServiceId());

            SPUtil.putInt("private_custom_service_message_count", 0);

            // The parent keeps these fragments in its own fields, which are read here by
            // reflection from the direct superclass; lookup failures are only printed, leaving
            // this class's fields unchanged.
            Class superClazz = getClass().getSuperclass();
            try {
                Field mInputFragmentField = superClazz.getDeclaredField("mInputFragment");
                mInputFragmentField.setAccessible(true);
                mInputFragment = (MessageInputFragment) mInputFragmentField.get(this);

                Field mListFragmentField = superClazz.getDeclaredField("mListFragment");
                mListFragmentField.setAccessible(true);
                mListFragment = (MessageListFragment) mListFragmentField.get(this);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            /**
             * 切换到人工之后，更新 mInputFragment 的输入模式
             */
            mInputFragment.setInputProviderType(CustomServiceMode.CUSTOM_SERVICE_MODE_HUMAN_FIRST);
            if (mListFragment != null) {
                /**
                 * 切换到人工之后，关闭 ListFragment 的机器人模式
                 */
                mListFragment.setRobotMode(false);
            }
        }
    }

    @Override
    public boolean onCustomServiceEvaluation(final boolean isPullEva, final String dialogId, final boolean robotType, boolean evaluate) {
        if (evaluate && getActivity() != null) {
            // With the default interval of 60 seconds, a session ended 30 seconds after entry
            // (30000 ms < 60000 ms) closes the page without asking, unless the user pulled the
            // evaluation up; after 90 seconds the dialog is shown.
            long curTime = System.currentTimeMillis();
            int time = 60;
            try {
                // The interval in seconds comes from RongCloud's resources; if that integer is
                // missing, the default of 60 stays.
                time = RongContext.getInstance().getResources().getInteger(R.integer.rc_custom_service_evaluation_interval);
            } catch (Resources.NotFoundException notFound) {
                notFound.printStackTrace();
            }
            /**
             * 进入页面未满评价间隔（秒）且不是主动拉出评价时，直接关闭页面
             */
            if (curTime - enterTime < 1000 * time && !isPullEva) {
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hiding the keyboard needs a focused view's window token, so each step of that
                // chain is null-checked.
                if (imm != null && imm.isActive() && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                closePage();

            } else {
                //拉出评价窗口

                if (robotType) {
                    DialogUtils.showConfirm(
                            getActivity(),
                            "未解决",
                            "解决了",
                            "嘀咔是否为您解决了问题？",
                            new DialogUtils.OnWhichListener() {
                                @Override
                                public void onConfirmClick(int source) {
                                    // Source 0 sends an unsolved rating (false) and 1 a solved one
                                    // (true); any other value sends nothing, but the page still
                                    // closes.
                                    if (source == 0) {
                                        RongIMClient.getInstance().evaluateCustomService(CommUtils.getCustomServiceId(), false, "");

                                    } else if (source == 1) {
                                        RongIMClient.getInstance().evaluateCustomService(CommUtils.getCustomServiceId(), true, "");
                                    }
                                    closePage();
                                }
                            }
                    );

                } else {
                    DialogUtils.showCustomServiceEvalutionDialog(
                            getActivity(),
                            "取消",
                            "提交",
                            "请您对本次服务做出评价", new DialogUtils.OnCustomServiceWhichListener() {
                                @Override
                                public void onConfirmClick(int source, int selectGradePosition) {
                                    // A grade of 0 or below means none was picked, so no rating is
                                    // sent; the dialog id ties the grade to this session.
                                    if (selectGradePosition > 0) {
                                        //没有选择评价等级则跳过
                                        RongIMClient.getInstance().evaluateCustomService(CommUtils.getCustomServiceId(), selectGradePosition, (String) null, dialogId);

                                    }
                                    closePage();
                                }
                            });
                }

                // true is returned only once a dialog is shown; the early-close path and the
                // no-evaluation case fall through to false.
                return true;
            }
        }
        return false;
    }

    private void closePage() {
        FragmentManager fm = getChildFragmentManager();
        // Uses the child back stack first, so a nested screen is removed before the whole activity
        // is finished.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            getActivity().finish();
        }
    }


    @Override
    public void onCustomServiceWarning(String msg, final boolean evaluate) {
        // robotType is read each time the session ends, so the evaluation dialog matches the mode
        // at that point; if reflection fails, the previous robType value is kept.
        Class superClazz = getClass().getSuperclass();
        try {
            Field robotTypeField = superClazz.getDeclaredField("robotType");
            robotTypeField.setAccessible(true);
            robType = robotTypeField.getBoolean(this);
            MLog.d("robType===" + robType);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (getActivity() != null)
            DialogUtils.showTips(
                    getActivity(),
                    "确定",
                    "客服会话已结束！",
                    new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int source) {
                            // Goes straight to the evaluation with isPullEva false, so a short
                            // visit still closes without a dialog.
                            if (evaluate) {
                                onCustomServiceEvaluation(false, "", robType, evaluate);
                            } else {
                                closePage();
                            }
                        }
                    });
    }

}
