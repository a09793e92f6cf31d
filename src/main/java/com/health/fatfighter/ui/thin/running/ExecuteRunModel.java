/*
 * Holds the record of one run course: whether it finished, where and when it was left, the course
 * length, and one ExecuteModel per running phase with that phase's heat band and sampled speeds.
 */
package com.health.fatfighter.ui.thin.running;

import com.health.fatfighter.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ExecuteRunModel extends BaseModel {
    public boolean isFinish;
    public int exitNodeNum;
    public int exitTime;
    public int courseTimeLen;
    public List<ExecuteModel>executeList = new ArrayList<>();
    //每个跑步阶段的运动数据
    public static class ExecuteModel{
       public int runKind;
       public int runPhase;
       /**
        * Defaults to true, so a phase counts as finished unless the code that fills it sets false.
        */
       public boolean isFinish = true;
       public int signal;
       public String totalTimeLen;
       public int nodeNum;
       public double heat;
       public double heatUpper;
       public double heatFloor;
       public List<Double>speeds = new ArrayList<>();
    }
}
