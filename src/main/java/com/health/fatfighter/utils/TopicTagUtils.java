/*
 * Makes every #topic# tag in a piece of text tappable in a TextView, and a tap opens the topic
 * detail screen for that tag. setTopicTagClickableSpannable finds the tags with a regex and
 * attaches a TopicTagClickable span to each one. It then sets the movement method that sends taps
 * to the spans.
 */
package com.health.fatfighter.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.ui.community.topic.TopicDetailActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicTagUtils {

    public static void setTopicTagClickableSpannable(TextView tv, String content) {
        // A null view or empty content leaves the view untouched.
        if (!TextUtils.isEmpty(content) && tv != null) {
            SpannableStringBuilder spanStr = new SpannableStringBuilder(content);
            // 匹配#话题#（半角或全角#），话题内不含#和换行
            String regex = "([#＃](([^#＃\r\n])+?)[＃#])";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(content);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                // 设置部分文字点击事件
                ClickableSpan clickableSpan = new TopicTagClickable(content.substring(start, end));
                spanStr.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setClickable(true);
            tv.setText(spanStr);
            // 否则没有效果
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    static class TopicTagClickable extends ClickableSpan {
        private String tag;

        public TopicTagClickable(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View widget) {
            // Passes the tag with its # marks, and null as the second argument.
            TopicDetailActivity.startAct(widget.getContext(), null, tag);
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // 设置文本颜色
            tp.setColor(tp.linkColor);
            // 去除下划线
            tp.setUnderlineText(false);
        }
    }
}
