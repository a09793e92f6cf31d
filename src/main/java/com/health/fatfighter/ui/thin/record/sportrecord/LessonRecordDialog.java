/*
 * Displays one course-type exercise record read-only. The constructor binds the layout and wires
 * the close button, and either fill method writes the icon, title, rate description, calorie and
 * time into the bound views before the caller shows it. The activity fills it through the
 * string-based setData from its item-click handler, then calls show.
 */
package com.health.fatfighter.ui.thin.record.sportrecord;

import android.content.Context;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;
import com.health.fatfighter.databinding.DialogLessonRecordBinding;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.utils.StringUtils;

import java.util.Locale;

/**
 * 课程运动记录Dialog
 */
public class LessonRecordDialog extends BaseDialog {

    private DialogLessonRecordBinding mBind;

    public LessonRecordDialog(Context context) {
        super(context, R.layout.dialog_lesson_record);
        mBind = DialogLessonRecordBinding.bind(mView);

        mBind.dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(String image, String name, String desc, String calorie, String time){
        ImageLoad.loadImageByFresco(image, mBind.dialogLessonIcon);
        mBind.dialogLessonName.setText(name);
        mBind.dialogLessonDes.setText(desc);
        mBind.dialogLessonCalorie.setText(calorie);
        mBind.dialogLessonTime.setText(time);
    }

    /**
     * Builds the same fields from an Exercise: the title appends the phase day to the course name,
     * and the time comes from StringUtils.formatTimeLen applied to exerciseCount rather than the
     * raw number.
     */
    public void setDate(SportRecordModule.Exercise exercise){
        ImageLoad.loadImageByFresco(exercise.imageUrl, mBind.dialogLessonIcon);
        mBind.dialogLessonName.setText(exercise.courseName + " 第" + exercise.phaseDays + "天");
        // The rate line reads like 90大卡/30分钟 for minCountHeat 90, minCount 30 and unit 分钟.
        mBind.dialogLessonDes.setText(String.format(Locale.getDefault(),
                "%d大卡/%d%s",exercise.minCountHeat, exercise.minCount, exercise.unit));
        mBind.dialogLessonCalorie.setText(String.valueOf(exercise.heat));
        String timeString = StringUtils.formatTimeLen(exercise.exerciseCount);
        mBind.dialogLessonTime.setText(timeString);
    }
}
