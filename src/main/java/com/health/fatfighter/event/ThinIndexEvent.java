/*
 * Event payload carrying a redirect type and a JSON string, with static ints naming the page
 * values redirectType can take, such as 5 for a data refresh or 3 for the 28-day page. These ints
 * are static but not final, so their runtime values can differ from the initializers.
 */
package com.health.fatfighter.event;

public class ThinIndexEvent {
    //前端数据重新获取
    public static int FRAGMENT_REFRESH = 5;
    //小七选择页面，默认0,内部动态改变
    public static int FRAGMENT_SELECT = 0;
    //未开启小七页面
    public static int FRAGMENT_XQQ_UNOPEN = 1;
    //开启小七页面
    public static int FRAGMENT_XQQ_INDEX = 2;
    //28天挑战页面
    public static int FRAGMENT_D28 = 3;
    //20分钟挑战页面
    public static int FRAGMENT_T20 = 4;
    //15分钟挑战页面
    public static int FRAGMENT_R15 = 7;

    /**
     * The no-arg constructor leaves this at 0, which equals FRAGMENT_SELECT's initial value.
     */
    public int redirectType;
    public String jsonData;

    public ThinIndexEvent(){

    }
    public ThinIndexEvent(int redirectType,String jsonData){
        this.redirectType = redirectType;
        this.jsonData = jsonData;

    }

}
