/*
 * Lets the user write a post and attach pictures before publishing. A horizontal list shows
 * imageList, which starts with five empty-string entries. Tapping an item opens a picture review
 * screen, and the path it returns replaces that entry. The add action opens a photo picker, and
 * its results are appended. Both screens report back through onActivityResult, matched by request
 * codes 1001 and 1002, and the title bar's right text calls publish through rightClick.
 */
package com.health.fatfighter.ui.thin.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.thin.course.adapter.PublishDynamicAdapter;
import com.health.fatfighter.ui.thin.record.PictureReviewActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.PhotoWallActivity;
import com.health.fatfighter.utils.DisplayUtils;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：动态页面
 */
public class PublishDynamicActivity extends BaseActivity implements PublishDynamicAdapter.OnItemClickListener {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private List<String> imageList;
    private PublishDynamicAdapter adapter;
    private int replacePosition;
    private int feel;
    private int share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and before initView, because initView uses
        // recyclerView.
        ButterKnife.bind(this);
        initView();
        setTitleText("发布动态");
        setRightText("发布");
        setLeftText("跳过");
    }

    public static Intent newIntent(Context context, int feel, int share) {
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        // feel and share travel as int extras under their own names.
        intent.putExtra("feel", feel);
        intent.putExtra("share", share);
        return intent;
    }

    private void initView() {
        imageList = new ArrayList<>();
        // Five empty strings fill the list before any picture is chosen, so the adapter shows five
        // items from the start.
        for (int i = 0; i < 5; i++) {
            imageList.add("");
        }
        adapter = new PublishDynamicAdapter(this, imageList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The white 15 dp stroke paint draws the gap between items as a white divider.
        paint.setStrokeWidth(DisplayUtils.dp2px(15));
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration
                .Builder(this)
                .paint(paint)
                .build());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        startActivityForResult(PictureReviewActivity.newIntent(this, imageList.get(position)), 1002);
        // Read in onActivityResult, which arrives after this method returns, so setting it after
        // the start call is still in time.
        replacePosition = position;
    }

    @Override
    public void onAddClick() {
        // The picker limit is 9 minus the current count: with the five initial entries it is 4,
        // and after 3 more are added it is 1.
        startActivityForResult(PhotoWallActivity.newIntent(this, 9 - imageList.size(), false), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // Expects the picker to return a non-null images list; its paths are appended
                // after the existing entries.
                List<String> list = data.getStringArrayListExtra("images");
                imageList.addAll(list);
                adapter.notifyDataSetChanged();
            } else if (requestCode == 1002) {
                String path = data.getStringExtra("imagePath");
                // Overwrites the entry that was tapped in onItemClick.
                imageList.set(replacePosition, path);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.base_title_text_right)
    public void rightClick() {
        publish();
    }

    private void publish() {

    }
}
