/*
 * Lets the user choose a topic tag from a list of typed items. It shows up to three recently used
 * tags read from shared preferences, then hot topics loaded from the server, each group under its
 * own header item. Tapping a tag moves it to the front of the history and saves the first three
 * entries as JSON. It then returns the tag as the "tagContent" extra with RESULT_OK and closes the
 * screen. Header items are type 0 and ignore taps.
 */
package com.health.fatfighter.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.TopicApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.utils.SPUtil;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddHotTagActivity extends BaseActivity {
    @BindView(R.id.add_hot_tag_recycler)
    RecyclerView addHotTagRecycler;

    /**
     * The same list backs the adapter, so getData adds rows by appending to the adapter's data and
     * then notifying it.
     */
    List<HashTagContent>mTagContentList;
    HotLabelAdapter mHotLabelAdapter;

    /**
     * Preference key holding a JSON array of recent tags, most recent first.
     */
    private static final String SP_TAG_LIST = "topic_tag_list";

    /**
     * Recent tags in memory, most recent first. This list is replaced by the parsed saved list
     * when one exists.
     */
    List<String> mHistoryTags = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_hot_tag;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        setTitleText("选择话题");
        mBaseTitleIconLeft.setImageResource(R.drawable.v310_title_close_selector);
        mTagContentList = new ArrayList<>();
        mHotLabelAdapter = new HotLabelAdapter(AddHotTagActivity.this,mTagContentList);
        mHotLabelAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HashTagContent content = mHotLabelAdapter.getData().get(position);
                if(content.getItemType() == 1){
                    Intent intent = new Intent();
                    String tag = content.getContent();
                    // Removing the tag before inserting it at index 0 keeps the history free of
                    // duplicates. For example, [a,b,c] becomes [c,a,b] after tapping c.
                    if(mHistoryTags.contains(tag)){
                        mHistoryTags.remove(tag);
                    }
                    mHistoryTags.add(0,tag);
                    String tagList = "";
                    // Only the first three entries are saved. For example, tapping d with history
                    // [a,b,c] gives [d,a,b,c] in memory but stores [d,a,b].
                    if(mHistoryTags.size()>3){
                        tagList = JSON.toJSONString(mHistoryTags.subList(0,3));
                    }else{
                        tagList = JSON.toJSONString(mHistoryTags);
                    }

                    SPUtil.putString(SP_TAG_LIST,tagList);
                    intent.putExtra("tagContent",tag);
                    setResult(RESULT_OK,intent);
                    mActivityManager.popActivity(AddHotTagActivity.this);
                }
            }
        });
        addHotTagRecycler.setLayoutManager(new LinearLayoutManager(this));
        addHotTagRecycler.setAdapter(mHotLabelAdapter);
        HorizontalDividerItemDecoration dividerLine = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_white)
                .sizeResId(R.dimen.text_10)
                .build();
        addHotTagRecycler.addItemDecoration(dividerLine);
        getData();
    }

    void getData() {
        // An empty default means that when nothing is stored, no "recent" section is added.
        String list = SPUtil.getString(SP_TAG_LIST, "");
        if(!TextUtils.isEmpty(list)){
            List<String> parseArray = JSON.parseArray(list,String.class);
            if(parseArray!=null && parseArray.size()>0){
                mHistoryTags = parseArray;
                mHotLabelAdapter.getData().add(new HashTagContent(0,"最近使用"));
                for (String str:
                        parseArray) {
                    mHotLabelAdapter.getData().add(new HashTagContent(1,str));
                }
            }
        }
        mHotLabelAdapter.notifyDataSetChanged();
        // The dialog stays up until the hot-topic request either returns or fails.
        showDialog("");
        TopicApi.loadHotTopicList(TAG,5).subscribe(new HttpResult<JSONObject>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideDialog();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                hideDialog();
                // "topicHotList" is parsed as an array of objects whose title becomes a tappable
                // type-1 row after the "热门话题" header. Tags already shown in the recent section can
                // appear again here.
                String list = jsonObject.getString("topicHotList");
                if(!TextUtils.isEmpty(list)){
                    List<HotTag> parseArray = JSON.parseArray(list,HotTag.class);
                    if(parseArray!=null && parseArray.size()>0){
                        mHotLabelAdapter.getData().add(new HashTagContent(0,"热门话题"));
                        for (HotTag str:
                                parseArray) {
                            mHotLabelAdapter.getData().add(new HashTagContent(1,str.title));
                        }
                        mHotLabelAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Target type for parsing the hot-topic array. Only the title field is read.
     */
    static class HotTag{
        public String title;
    }
}
