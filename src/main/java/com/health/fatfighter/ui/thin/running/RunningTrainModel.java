/*
 * Holds the live state of a running course: target heat range, heat burned and distance so far,
 * the current phase and its timing, and the audio to switch to when the current phase ends.
 */
package com.health.fatfighter.ui.thin.running;

import java.util.List;

/**
 * 跑步课程描述类
 */
public class RunningTrainModel {
    //训练ID
    public String trainId;
    //训练名称
    public String trainName;
    //目标总消耗
    public double targetMinHeatConsume;
    /**
     * Upper end of the target heat range; the lower end is targetMinHeatConsume.
     */
    public double targetMaxHeatConsume;
    //已消耗大卡
    public double totalHeatConsume;
    //当前所处阶段
    public int currentPhase;
    //查跑总时长
    public int totalTimeLength;
    //过去所有阶段总时长
    public int pastPhaseTotalTimeLength;
    //每阶段开始时课程信息
    public List<PhaseInfoModel> phaseList;
    /**
     * Phase now being run; later phases can be reached through its nextModel chain.
     */
    public PhaseInfoModel currentModel;
    //当前阶段结束后要切换的media文件
    public List<String> currentPhaseEndMedia;
    //当前阶段结束后要切换音效的长度
    public long currentPhaseEndMediaLength;
    //已运动距离
    public float totalDistance;
}
