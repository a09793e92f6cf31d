/*
 * Summary of a finished course that RunningFinishActivity parses from the JSON extra to fill its
 * result screen and speed chart.
 */
package com.health.fatfighter.ui.thin.running;

import com.health.fatfighter.base.BaseModel;
import com.health.fatfighter.widget.SpeedChartView;

import java.util.List;

public class RunFinishModel extends BaseModel {
    public String courseId;
    public String courseName;
    public String courseDays;
    public double totalTimeLength;//总时长
    /**
     * Run time that the finish screen adds stretch time to and divides by 60 for display and
     * upload.
     */
    public double timeLen;
    public int heat;
    public List<SpeedChartView.Speed>speeds;
}
