/*
 * Inflates the view_no_record layout into itself and binds a title, a content text and a clickable
 * container. It fills the two texts from XML attributes. Taps on the container are forwarded to an
 * optional OnRecordClickListener, and setTvContent replaces the content text afterwards.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;

public class NoRecordView extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;       //顶部显示信息

    @BindView(R.id.tv_content)
    TextView tvContent;     //显示内容

    @BindView(R.id.ll_record)
    LinearLayout llRecord;  //当前布局

    //点击记录的监听
    OnRecordClickListener onRecordClickListener;

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    public interface OnRecordClickListener {
        void onRecordClick();
    }

    public NoRecordView(Context context) {
        this(context,null);
    }

    /**
     * The one-argument constructor also lands here; the three-argument one skips inflation and
     * binding, so its fields stay null.
     */
    public NoRecordView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        /**进行布局初始化*/
        View view = View.inflate(context, R.layout.view_no_record,this);
        ButterKnife.bind(this,view);

        /**获取设置在xml的属性*/
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoRecordView);
        // Index 0 is the title and index 1 the content, by position in the NoRecordView styleable
        // array.
        String title = typedArray.getString(0);
        String content = typedArray.getString(1);

        /**set点击事件*/
        llRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it may be set after construction; a
                // tap with no listener registered does nothing.
                if (onRecordClickListener != null) {
                    onRecordClickListener.onRecordClick();
                }
            }
        });

        /**进行赋值*/
        tvTitle.setText(title);
        tvContent.setText(content);
        typedArray.recycle();
    }

    public NoRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**设置文本*/
    public void setTvContent(String content) {
        tvContent.setText(content);
    }
}
