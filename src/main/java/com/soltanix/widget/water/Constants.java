/*
 * Fixed settings for a picture grid: column count, pictures per load and overall cap, plus a
 * handler message code and delay.
 */
package com.soltanix.widget.water;

public class Constants
{
    
    public static final int COLUMN_COUNT = 3; //设置多少列
    /**
     * 一次加载的数量
     */
    public static final int PICTURE_COUNT_PER_LOAD = 30 ;
    /**
     * 设置的最大网络图片数量
     */
    public static final int PICTURE_TOTAL_COUNT = 10000 ;
    public static final int HANDLER_WHAT = 1;
    public static final int MESSAGE_DELAY = 200;

}
