/*
 * Holds the fields a notification jump needs in one Base subclass: activity fields, course fields,
 * and the message's title and contents. Fields a given notice lacks stay null or 0.
 */
package net.cyvitia.yylefu.mvp.bean;

import net.cyvitia.yylefu.mvp.bean.base.Base;

/**
 * 通知跳转的界面
 */
public class NotificationSkipBean extends Base{

    /**
     * contents : 完整消息完整消息完整消息
     * id : 4
     * title : 完整消息
     */
    public String moduletype;
    public int id;
    public String activityname;
    public String activitytime;
    public int iscansignup;
    public String sitename;
    public String coursename;
    public String coursetime;
    public String contents;

    /**
     * title : 完整消息
     */
    public String title;
}
