/*
 * SportRecordPresenter parses this from a successful save reply. It re-serializes the whole object
 * as a group message only when groupId is non-empty and sportMessages has at least one entry.
 */
package com.health.fatfighter.ui.thin.record.sportrecord.module;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class ShareSportRecordModule extends BaseModel {


    /**
     * 集体id
     */
    public String groupId;
    /**
     * 标题
     */
    public String title;
    /**
     * 今日运动消息
     */
    public List<SportMessage> sportMessages;

    public ShareSportRecordModule(){

    }

    public static class SportMessage {
        /**
         * 运动名字
         */
        public String name;
        /**
         * 运动图片
         */
        public String imageUrl;
        /**
         * 单位
         */
        public String unit;
        /**
         * 运动量
         */
        public int count;
        /**
         * 运动消耗热量
         */
        public int heat;

    }

}
