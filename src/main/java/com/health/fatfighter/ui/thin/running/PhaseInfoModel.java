/*
 * Describes one phase of a running course: its type, name, duration, spoken start and end
 * messages, background audio, and a target speed band. Phases can be chained through nextModel
 * into a singly linked sequence, and getSpeedState grades a measured speed against this phase's
 * band.
 */
package com.health.fatfighter.ui.thin.running;

public class PhaseInfoModel {
    //阶段类型
    public int phaseType;
    //速度类型
    public int speedType;
    //阶段名称
    public String phaseName;
    //阶段开始时，播报信息
    public String phaseStartMessage = "阶段开始";
    //阶段结束时，播报信息
    public String phaseEndMessage = "阶段结束";
    //阶段跑步时长
    public float phaseLength;
    //阶段最小速度
    public float minSpeed;
    //阶段最大速度
    public float maxSpeed;
    //背景音
    public String bgAudioUrl;
    /**
     * Next phase in the chain; null when nothing has been set, e.g. for the last phase.
     */
    public PhaseInfoModel nextModel;

    /**
     * Note that speedType comes before phaseType in the argument order.
     */
    public PhaseInfoModel(int speedType,int phaseType, String phaseName,String bgAudioUrl, float phaseLength, float minSpeed, float maxSpeed) {
        this.speedType = speedType;
        this.phaseType = phaseType;
        this.phaseName = phaseName;
        this.phaseLength = phaseLength;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.bgAudioUrl = bgAudioUrl;
    }
    public void setNextModel(PhaseInfoModel nextModel){
        this.nextModel = nextModel;
    }

    //当前速度状态：1.慢了，2.刚好，3.快了
    public int getSpeedState(float speed){
        // Both bounds are inclusive and 0 is never returned. Example with minSpeed 6 and maxSpeed
        // 8: 8.0 gives 2, 8.1 gives 3, 5.9 gives 1. A NaN speed fails both comparisons and yields
        // 2.
        int speedState = 0;
         if(speed>maxSpeed){
             speedState = 3;
         }else if(speed<minSpeed){
             speedState = 1;
         }else{
             speedState = 2;
         }
        return speedState;
    }
}
