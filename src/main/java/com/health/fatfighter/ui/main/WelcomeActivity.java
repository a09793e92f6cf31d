/*
 * Shows a full-screen, three-page swipe introduction whose last page has a button leading to the
 * main screen or to login, depending on the signed-in state. onCreate sets up the window and
 * layout and binds the view fields. onPostCreate then builds the page views into the pagers list
 * and hands them to an adapter that serves those same instances. It also keeps the radio-group
 * indicator in step with the selected page. The pagers list and the indicator id array are both
 * indexed by page position, so they must stay the same length.
 */
package com.health.fatfighter.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.LoginActivity;
import com.health.fatfighter.ui.login.module.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Welcome界面
 */
public class WelcomeActivity extends AppCompatActivity {
    @BindView(R.id.welcome_pager)
    ViewPager mWelcomePager;
    @BindView(R.id.button_1)
    RadioButton mButton1;
    @BindView(R.id.button_2)
    RadioButton mButton2;
    @BindView(R.id.button_3)
    RadioButton mButton3;
    @BindView(R.id.pager_indicator)
    RadioGroup mPagerIndicator;
    /**
     * Page views are built once in onPostCreate, and the adapter returns these instances rather
     * than creating new ones.
     */
    private List<View> pagers = new ArrayList<>();
    /**
     * Radio button ids are listed in page order: onPageSelected checks indicator[position], so
     * page 0 lights button_1.
     */
    private int[] indicator = new int[]{R.id.button_1, R.id.button_2, R.id.button_3};


    public static void startAct(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request comes before setContentView, which Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome);
        // Binding happens after setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // All three pages inflate the same layout. Passing the pager as parent with attachToRoot
        // false gives each page the pager's layout params without adding it, because the adapter
        // adds pages itself.
        LayoutInflater inflater = LayoutInflater.from(this);

        // page 1
        View pager_1 = inflater.inflate(R.layout.pager_welcom, mWelcomePager, false);
        ImageView imageView1 = (ImageView) pager_1.findViewById(R.id.image_view);
        imageView1.setImageResource(R.drawable.welcome_1);
        ImageView imageViewText1 = (ImageView) pager_1.findViewById(R.id.iv_title_image);
        imageViewText1.setImageResource(R.drawable.welcome_1_text);
        pagers.add(pager_1);
        // page 2
        View pager_2 = inflater.inflate(R.layout.pager_welcom, mWelcomePager, false);
        ImageView imageView2 = (ImageView) pager_2.findViewById(R.id.image_view);
        imageView2.setImageResource(R.drawable.welcome_2);
        ImageView imageViewText2 = (ImageView) pager_2.findViewById(R.id.iv_title_image);
        imageViewText2.setImageResource(R.drawable.welcome_2_text);
        pagers.add(pager_2);
        // page 3
        View pager_3 = inflater.inflate(R.layout.pager_welcom, mWelcomePager, false);
        ImageView imageView3 = (ImageView) pager_3.findViewById(R.id.image_view);
        imageView3.setImageResource(R.drawable.welcome_3);
        ImageView imageViewText3 = (ImageView) pager_3.findViewById(R.id.iv_title_image);
        // The last page drops the title image and reveals the welcome button instead.
        imageViewText3.setVisibility(View.GONE);
        View button = pager_3.findViewById(R.id.welcome_button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel userModel = UserModel.getInstance();
                // Only a USER_OK status goes to the main screen; any other status goes to login.
                if (userModel.status == UserModel.USER_OK) {
                    MainActivity.startAct(WelcomeActivity.this);
                } else {
                    LoginActivity.startAct(WelcomeActivity.this);
                }
                // finish removes this screen, so Back from the next screen does not return to the
                // introduction.
                finish();
            }
        });
        pagers.add(pager_3);

        mWelcomePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pagers.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as the key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The prebuilt view is attached on demand and destroyItem detaches it again.
                // Because the list keeps the view, it can be re-added when the user swipes back.
                container.addView(pagers.get(position));
                return pagers.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mWelcomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 2 checks indicator[2], which is button_3, and the group unchecks
                // the other buttons.
                mPagerIndicator.check(indicator[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
