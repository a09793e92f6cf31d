/*
 * Builds the scripted explanation timelines for three R15 instruction sequences. Each static
 * method creates fresh R15ExplainModel entries and puts them in a SparseArray keyed by the second
 * at which they fire, as the inline time notes show. An entry shows an image (operateType 1,
 * imgResId), places a text tag (operateType 2, explainTag) or clears the screen (operateType 3).
 * SparseArray keeps keys in ascending order, so a consumer walking it by index sees events in time
 * order whatever the order of the put calls. Nothing is shared between calls, but inside one table
 * a single clear-screen instance fills several keys.
 */
package com.health.fatfighter.ui.thin.r15;

import android.util.SparseArray;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseModel;
import com.health.fatfighter.widget.R15ExplainTagImageView;

public class R15ExplainModel extends BaseModel {

    /**
     * Left at 0 on every entry except r9 (10) and r10 (11); the timeline position of each entry
     * comes from its SparseArray key instead.
     */
    public int operateTime;//操作开始的时间(s)
    /**
     * Decides which other field matters: type 1 entries set only imgResId, type 2 only explainTag,
     * type 3 neither.
     */
    public int operateType;//进行的操作的类型，1:图片；2:文字；3:清屏
    public int imgResId;//图片资源Id
    public R15ExplainTagImageView.Tag explainTag;//文字说明

    /**
     * Returns a 12-key timeline from second 1 to second 119 that shows two images, tags them, and
     * moves to a third image at 107. Entries are built first and placed on the timeline only at
     * the end, so a variable's number says nothing about when it fires; for example, r5 fires
     * after r4 and after the first clear.
     */
    public static SparseArray<R15ExplainModel> getYSZ() {
        R15ExplainModel r1 = new R15ExplainModel();
        r1.operateType = 1;
        r1.imgResId = R.drawable.img_r15_ylz_1;

        R15ExplainModel r2 = new R15ExplainModel();
        r2.operateType = 1;
        r2.imgResId = R.drawable.img_r15_ylz_2;

        R15ExplainModel r3 = new R15ExplainModel();
        r3.operateType = 2;
        // Tag arguments are the label text, two fractions between 0 and 1 and a side string, LEFT
        // or RIGHT; the same label and numbers reappear in getJZPZ, where the same image is
        // annotated.
        r3.explainTag = new R15ExplainTagImageView.Tag("肩膀展开微微向后内收", 0.235152f, 0.506944f, "RIGHT");

        R15ExplainModel r4 = new R15ExplainModel();
        r4.operateType = 2;
        r4.explainTag = new R15ExplainTagImageView.Tag("夹角约为90度", 0.36206f, 0.4625f, "LEFT");

        R15ExplainModel r5 = new R15ExplainModel();
        r5.operateType = 2;
        r5.explainTag = new R15ExplainTagImageView.Tag("腰腹部肌群收紧", 0.41133f, 0.55277f, "RIGHT");

        R15ExplainModel r6 = new R15ExplainModel();
        // Carries no image or tag; this one instance is put at 75, 106 and 119, so changing it
        // changes every clear slot in the table.
        r6.operateType = 3;

        R15ExplainModel r7 = new R15ExplainModel();
        r7.operateType = 2;
        r7.explainTag = new R15ExplainTagImageView.Tag("臀部带动大腿前后摆动", 0.5f, 0.49027f, "LEFT");

        R15ExplainModel r8 = new R15ExplainModel();
        r8.operateType = 2;
        r8.explainTag = new R15ExplainTagImageView.Tag("膝关节始终保持微屈", 0.709359f, 0.522222f, "RIGHT");

        R15ExplainModel r9 = new R15ExplainModel();
        r9.operateTime = 10;
        r9.operateType = 1;
        r9.imgResId = R.drawable.img_r15_ylz_3;

        R15ExplainModel r10 = new R15ExplainModel();
        r10.operateTime = 11;
        r10.operateType = 2;
        r10.explainTag = new R15ExplainTagImageView.Tag("脚掌的中间位置着地", 0.89408f, 0.522222f, "RIGHT");

        // A later put with an existing key would replace the earlier entry, so each second can
        // hold only one event.
        SparseArray<R15ExplainModel> result = new SparseArray<>();
        result.put(1, r1);//1s
        result.put(41, r2);//41s
        result.put(48, r3);//48s
        result.put(60, r4);//60s
        // Clears the screen between r4 and r5; no type 1 entry follows, so r5, r7 and r8 appear
        // without a new image being shown.
        result.put(75, r6);//1分15s 清屏

        result.put(78, r5);//1分18s
        result.put(88, r7);//1分28s
        result.put(96, r8);//1分36s
        result.put(106, r6);//1分46s 清屏
        // One second after the clear at 106, the third image takes the screen before its single
        // tag at 112.
        result.put(107, r9);//1分47s
        result.put(112, r10);//1分52
        result.put(119, r6);//1分59s 清屏
        return result;
    }

    /**
     * Repeats the getYSZ sequence with times shifted a few seconds earlier (for example 40 instead
     * of 41, 73 instead of 75), then continues with the ysp images, a second part ending with a
     * final clear at 216, 23 keys in all.
     */
    public static SparseArray<R15ExplainModel> getJZPZ() {
        R15ExplainModel r1 = new R15ExplainModel();
        r1.operateType = 1;
        r1.imgResId = R.drawable.img_r15_ylz_1;

        R15ExplainModel r2 = new R15ExplainModel();
        r2.operateType = 1;
        r2.imgResId = R.drawable.img_r15_ylz_2;

        R15ExplainModel r3 = new R15ExplainModel();
        r3.operateType = 2;
        r3.explainTag = new R15ExplainTagImageView.Tag("肩膀展开微微向后内收", 0.235152f, 0.506944f, "RIGHT");

        R15ExplainModel r4 = new R15ExplainModel();
        r4.operateType = 2;
        r4.explainTag = new R15ExplainTagImageView.Tag("夹角约为90度", 0.36206f, 0.4625f, "LEFT");

        R15ExplainModel r5 = new R15ExplainModel();
        r5.operateType = 2;
        r5.explainTag = new R15ExplainTagImageView.Tag("腰腹部肌群收紧", 0.41133f, 0.55277f, "RIGHT");

        R15ExplainModel r6 = new R15ExplainModel();
        r6.operateType = 3;

        R15ExplainModel r7 = new R15ExplainModel();
        r7.operateType = 2;
        r7.explainTag = new R15ExplainTagImageView.Tag("臀部带动大腿前后摆动", 0.5f, 0.49027f, "LEFT");

        R15ExplainModel r8 = new R15ExplainModel();
        r8.operateType = 2;
        r8.explainTag = new R15ExplainTagImageView.Tag("膝关节始终保持微屈", 0.709359f, 0.522222f, "RIGHT");

        R15ExplainModel r9 = new R15ExplainModel();
        r9.operateTime = 10;
        r9.operateType = 1;
        r9.imgResId = R.drawable.img_r15_ylz_3;

        R15ExplainModel r10 = new R15ExplainModel();
        r10.operateTime = 11;
        r10.operateType = 2;
        r10.explainTag = new R15ExplainTagImageView.Tag("脚掌的中间位置着地", 0.89408f, 0.522222f, "RIGHT");

        R15ExplainModel r11 = new R15ExplainModel();
        r11.operateType = 1;
        r11.imgResId = R.drawable.img_r15_ysp_1;

        R15ExplainModel r12 = new R15ExplainModel();
        r12.operateType = 1;
        r12.imgResId = R.drawable.img_r15_ysp_2;

        R15ExplainModel r13 = new R15ExplainModel();
        r13.operateType = 1;
        r13.imgResId = R.drawable.img_r15_ysp_3;

        R15ExplainModel r14 = new R15ExplainModel();
        r14.operateType = 2;
        r14.explainTag = new R15ExplainTagImageView.Tag("头部保持正直", 0.12661f, 0.51944f, "LEFT");

        R15ExplainModel r15 = new R15ExplainModel();
        r15.operateType = 2;
        r15.explainTag = new R15ExplainTagImageView.Tag("身体微微前倾", 0.406403f, 0.541666f, "RIGHT");

        R15ExplainModel r16 = new R15ExplainModel();
        r16.operateType = 2;
        // Same label as r4 but different numbers: this tag is placed after the ysp_2 image, not on
        // the ylz images.
        r16.explainTag = new R15ExplainTagImageView.Tag("夹角约为90度", 0.35280788f, 0.44651112f, "LEFT");

        R15ExplainModel r17 = new R15ExplainModel();
        r17.operateType = 2;
        r17.explainTag = new R15ExplainTagImageView.Tag("双臂自然前后摆动", 0.3399014f, 0.456944f, "LEFT");

        R15ExplainModel r18 = new R15ExplainModel();
        r18.operateType = 2;
        r18.explainTag = new R15ExplainTagImageView.Tag("膝关节与脚尖正直向前", 0.699507f, 0.5055555f, "RIGHT");

        R15ExplainModel r19 = new R15ExplainModel();
        r19.operateType = 2;
        r19.explainTag = new R15ExplainTagImageView.Tag("脚掌的中间位置着地", 0.8719f, 0.51527f, "RIGHT");

        SparseArray<R15ExplainModel> result = new SparseArray<>();
        result.put(1, r1);//1s
        result.put(40, r2);// 40s
        result.put(48, r3);// 48s
        result.put(59, r4);// 59s
        result.put(73, r6);// 1分13s,清空
        result.put(75, r5);// 1分15s
        result.put(86, r7);// 1分26s
        result.put(93, r8);// 1分33s
        result.put(103, r6);// 1分43s,清空
        result.put(104, r9);// 1分44s
        result.put(109, r10);// 1分49s
        result.put(116, r6);// 1分56s,清空
        // Six seconds after the clear at 116, the ysp_2 image starts the second part; its tags
        // r14, r15 and r16 follow at 126, 140 and 149.
        result.put(122, r12);// 2分2s
        result.put(126, r14);// 2分6s
        result.put(140, r15);// 2分20s
        result.put(149, r16);// 2分29s
        result.put(155, r6);// 2分35s,清空
        // r17 and r18 follow the clear at 155 with no new image, 31 seconds apart, and are cleared
        // at 200 just before ysp_3 at 201.
        result.put(162, r17);// 2分42s
        result.put(193, r18);// 3分13s
        result.put(200, r6);// 3分20s,清空
        result.put(201, r13);// 3分21s
        result.put(209, r19);// 3分29s
        result.put(216, r6);// 3分36s,清空
        return result;
    }

    /**
     * Builds only the ysp timeline, 12 keys from 1 to 140: ysp_1 at 1, ysp_2 at 39 with three
     * tags, a clear at 76, two tags, a clear at 121, ysp_3 at 122 with one tag and a last clear at
     * 140.
     */
    public static SparseArray<R15ExplainModel> getYLP() {
        R15ExplainModel r1 = new R15ExplainModel();
        r1.operateType = 1;
        r1.imgResId = R.drawable.img_r15_ysp_1;

        R15ExplainModel r2 = new R15ExplainModel();
        r2.operateType = 1;
        r2.imgResId = R.drawable.img_r15_ysp_2;

        R15ExplainModel r3 = new R15ExplainModel();
        r3.operateType = 2;
        r3.explainTag = new R15ExplainTagImageView.Tag("头部保持正直", 0.12661f, 0.51944f, "LEFT");

        R15ExplainModel r4 = new R15ExplainModel();
        r4.operateType = 2;
        r4.explainTag = new R15ExplainTagImageView.Tag("夹角约为90度", 0.35280788f, 0.44651112f, "LEFT");

        R15ExplainModel r5 = new R15ExplainModel();
        r5.operateType = 2;
        r5.explainTag = new R15ExplainTagImageView.Tag("身体微微前倾", 0.406403f, 0.541666f, "RIGHT");

        R15ExplainModel r6 = new R15ExplainModel();
        r6.operateType = 3;

        R15ExplainModel r7 = new R15ExplainModel();
        r7.operateType = 2;
        r7.explainTag = new R15ExplainTagImageView.Tag("双臂自然前后摆动", 0.3399014f, 0.456944f, "LEFT");

        R15ExplainModel r8 = new R15ExplainModel();
        r8.operateType = 2;
        r8.explainTag = new R15ExplainTagImageView.Tag("膝关节与脚尖正直向前", 0.699507f, 0.5055555f, "RIGHT");

        R15ExplainModel r9 = new R15ExplainModel();
        r9.operateType = 1;
        r9.imgResId = R.drawable.img_r15_ysp_3;

        R15ExplainModel r10 = new R15ExplainModel();
        r10.operateType = 2;
        r10.explainTag = new R15ExplainTagImageView.Tag("脚掌的中间位置着地", 0.8719f, 0.51527f, "RIGHT");


        SparseArray<R15ExplainModel> result = new SparseArray<>();
        result.put(1, r1);// 1s
        result.put(39, r2);// 39s
        result.put(42, r3);// 42s
        // r5 at 58 fires before r4 at 68; the keys, not the variable numbers, set the order.
        result.put(58, r5);// 58s
        result.put(68, r4);// 68s
        result.put(76, r6);//整屏清空

        result.put(84, r7);// 1分24s
        result.put(114, r8);// 1分54s
        result.put(121, r6);//2分1s整屏清空

        result.put(122, r9);// 2分2s
        result.put(133, r10);// 2分13s

        result.put(140, r6);//2分20s整屏清空
        return result;
    }
}
