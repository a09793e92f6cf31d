/*
 * Holds what a sport session needs to start: the course's identity and position, a file URL,
 * finish info reused from SportInfoModel, and a list of NodeAxisEntity nodes. Each node groups one
 * action's media as MusicEntity references, along with counts, timers and heat. Each MusicEntity
 * names a file, its kind, and whether it comes from a zip or from local storage.
 */
package com.health.fatfighter.ui.thin.course.model;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class SportStartModel extends BaseModel {
    public String courseId;
    public String courseName;
    public int    courseType;
    public String phaseName;

    public int courseDays;//当前课程阶段天
    public int coursePhase;//课程阶段
    public String        imageUrl;
    public String        fileUrl;
    public SportInfoModel.CourseFinishInfo courseFinishInfo;
    public String totalTimeLen;
    public int    actionCount;
    public int    thinPhase;

    /**
     * Each node's isPlayComplete starts false and is the only field in NodeAxisEntity with an
     * explicit default.
     */
    public List<NodeAxisEntity> nodeAxis;
    public String dynamicImageUrl;
    public String dynamicImageKey; //课程标记


    public static class NodeAxisEntity{
        public           MusicEntity   actionExplainAudio;
        public           MusicEntity   actionImage;
        public           MusicEntity   actionVideo;
        public           MusicEntity   actionSeqAudio;//动作顺序
        public           MusicEntity   clockerAudio;//计时器
        public           MusicEntity   lastTimeAudio;//剩余N秒
        public           MusicEntity   numberAudio;
        public           long          timeLen1; //计时器
        public           long          timeLen2; //计时器
        public           long          timeLen3; //计时器
        public           MusicEntity   bgAudio;//背景音乐
        public           MusicEntity   endSoundAudio;//结束音乐
        public           MusicEntity   endSoundRestAudio;//结束音乐
        public           int           exerciseCount;
        public           MusicEntity   unitAudio;//单位
        public           MusicEntity groupCountAudio; //组数语音
        public           List<MusicEntity>   encourageAudio;//鼓励语
        public           float videoExerciseCount;//视频动作的次数
        public           MusicEntity explainImage; //动作说明;
        public           String zipUrl;//zip地址
        public           String explainVideoUrl;//视频地址
        public           String      actionNum;
        public           String      actionId;
        public           String      actionName;
        public           int         heat;
        public           int         loopCount;//循环次数
        public           MusicEntity actionNameAudio;
        public           int                  exerciseKind;
        public           boolean              isPlayComplete = false;//是否播放完毕
    }

    public static class MusicEntity{
        /**
         * Reference values for the type and where fields; compare them with equals, since they are
         * String objects.
         */
        public static String    TYPE_AUDIO = "AUDIO";
        public static String    TYPE_VIDEO = "VIDEO";
        public static String    TYPE_IMAGE = "IMAGE";
        public static String    WHERE_ZIP = "ZIP";
        public static String    WHERE_LOCAL = "LOCAL";

        public String name;
        public String where;                //ZIP LOCAL
        public String type;            //AUDIO VIDEO IMAGE

        /**
         * The empty constructor keeps no-argument creation possible next to the three-argument
         * one.
         */
        public MusicEntity(){}
        /**
         * Arguments come as name, type, where, which differs from the field order name, where,
         * type, so callers must pass the kind before the location, for example new
         * MusicEntity("step1", TYPE_AUDIO, WHERE_ZIP).
         */
        public MusicEntity(String name,String type,String where){
            this.name = name;
            this.where = where;
            this.type = type;
        }
    }
}
