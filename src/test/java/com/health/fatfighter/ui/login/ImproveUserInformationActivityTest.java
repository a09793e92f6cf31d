/*
 * Follows a newly registered user through completing the profile. The user fills in nickname, sex
 * and birthday, picks an avatar through the photo wall and the crop screen, then sets height on a
 * ruler by touch. The final completeLogin body is checked field by field, as is the saved
 * UserModel singleton and the move on to MainActivity. Results from the picker and crop screens
 * are passed back by hand with receiveResult, in the order the screens started.
 */
package com.health.fatfighter.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.common.ImageCropActivity;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.PhotoWallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class ImproveUserInformationActivityTest extends LoginTestCase {

    static final String COMPLETE = "app/3000000/user/login/complete.do";

    /** Nickname, sex, birthday, avatar; then height and weight on the rulers; then completeLogin. */
    @Test
    public void profileAndRulersCompleteTheLogin() throws Exception {
        // As registration leaves it: a new user, opened through PerfectUserInfoActivity.startAct.
        UserModel user = new UserModel();
        user.userId = "u200";
        user.save();
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = openLogin();
        // The starter opened with mode 0 lands on ImproveUserInformationActivity, which follow
        // checks.
        PerfectUserInfoActivity.startAct(login, user, 0);
        ImproveUserInformationActivity improve = follow(login, ImproveUserInformationActivity.class);
        type(improve, R.id.edit_nick_name, "小雨");
        improve.findViewById(R.id.radio_btn_boy).performClick();
        tap(improve, R.id.layout_age);
        // The age picker's popup is confirmed through its submit button, whose id is in
        // com.health.braroto.R. The birthday this sends is checked below.
        shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(com.health.braroto.R.id.btnSubmit).performClick();
        assertTrue(((TextView) improve.findViewById(R.id.tv_age)).getText().toString().endsWith("岁"));

        // Avatar: the photo wall's pick, then the crop screen's square, then the upload.
        tap(improve, R.id.iv_head);
        Intent pick = shadowOf(improve).getNextStartedActivityForResult().intent;
        assertEquals(PhotoWallActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "photo.png");
        // A blank 300 by 200 PNG. The imageKey pattern below expects 200 twice, which is the
        // shorter side of this image.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(improve).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(photo.getPath()))));
        Intent cropIntent = shadowOf(improve).getNextStartedActivityForResult().intent;
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();
        // This is set after the crop screen is built but before the click, so any AsyncTask the
        // click starts runs inline and finishes inside performClick.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        crop.findViewById(R.id.base_title_text_right).performClick();
        ShadowLooper.idleMainLooper();
        // The crop screen's own result intent is handed to the profile screen. That should lead to
        // exactly one upload-token request.
        shadowOf(improve).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(1, backend.posted("app/3000000/common/uploadToken.do").size());

        tap(improve, R.id.tv_next_step);
        UserWeightAndHeightActivity rulers = follow(improve, UserWeightAndHeightActivity.class);
        // The height ruler starts at 170.0. A 40 px drag must change it, and the new text must be
        // exactly what completeLogin sends.
        assertEquals("170.0", text(rulers, R.id.tv_height_value));
        drag(rulers.findViewById(R.id.ruler_view_height), 40);
        String height = text(rulers, R.id.tv_height_value);
        assertTrue(!"170.0".equals(height));
        tap(rulers, R.id.tv_complete);

        JSONObject posted = backend.posted(COMPLETE).get(0);
        assertEquals("小雨", posted.getString("userName"));
        assertEquals(1, posted.getIntValue("userSex"));
        assertEquals("1990-05-05", posted.getString("birthday"));
        assertEquals(height, posted.getString("height"));
        // The weight ruler is never touched, so its starting value of 65.0 is sent.
        assertEquals("65.0", posted.getString("weight"));
        assertTrue(posted.getString("imageKey").matches("images/1/\\w+\\?\\w+\\?200\\?200\\?\\d+\\?1"));
        assertEquals(MainActivity.class.getName(), next(rulers));
        UserModel saved = UserModel.getInstance();
        assertEquals(UserModel.USER_OK, saved.status);
        assertEquals("rt-u200", saved.rongToken);
        assertEquals("小雨", saved.userName);
    }

    /**
     * Throws ClassCastException if the id does not name a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A slow finger drag to the left by dx pixels. */
    static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the horizontal centre. If the view has not been laid out, its width
        // is 0 and the drag starts at x = 0.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The move arrives 1000 ms after the down, 40 px over a second, and the up comes another
        // second later at the same x. The release therefore carries almost no speed.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x - dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x - dx, 10, 0));
        ShadowLooper.idleMainLooper();
    }
}
