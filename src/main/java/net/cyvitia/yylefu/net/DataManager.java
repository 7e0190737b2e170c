package net.cyvitia.yylefu.net;

import net.cyvitia.library.okhttputils.callback.Callback;

import org.json.JSONObject;

/**
 * 旧接口：命令名即方法名
 */
public class DataManager {

    // 活动、课程报名
    public static void addActivitySignUp(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "addActivitySignUp", pars, callback);
    }

    // 基地、管家预约及紧急呼叫
    public static void addJiDiSignUp(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "addJiDiSignUp", pars, callback);
    }

    // 找回密码：验证手机和验证码
    public static void findPassWord(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "findPassWord", pars, callback);
    }

    // 分类活动列表
    public static void getActivityList(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getActivityList", pars, callback);
    }

    // 首页广告和活动
    public static void getActivityListHome(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getActivityListHome", pars, callback);
    }

    // 发送短信验证码
    public static void getAuthCode(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getAuthCode", pars, callback);
    }

    // 基地列表
    public static void getBaseCenterInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getBaseCenterInfo", pars, callback);
    }

    // 卡余额明细
    public static void getCardBalanceDetail(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getCardBalanceDetail", pars, callback);
    }

    // 卡详情
    public static void getCardDetailInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getCardDetailInfo", pars, callback);
    }

    // 在线报名的课程列表
    public static void getCourseListInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getCourseListInfo", pars, callback);
    }

    // 乐福卡详情
    public static void getHappyCardDetailInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getHappyCardDetailInfo", pars, callback);
    }

    // 乐福商城卡产品
    public static void getHappymallInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getHappymallInfo", pars, callback);
    }

    // 首页搜索
    public static void getHomeSearchlist(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getHomeSearchlist", pars, callback);
    }

    // 管家分类
    public static void getKeeperInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getKeeperInfo", pars, callback);
    }

    // 通知列表
    public static void getNotificationInfos(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getNotificationInfos", pars, callback);
    }

    // 订单列表
    public static void getOrderInfos(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getOrderInfos", pars, callback);
    }

    // 机构、基地、管家搜索
    public static void getSearchInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getSearchInfo", pars, callback);
    }

    // 明星人物
    public static void getStarPersonInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getStarPersonInfo", pars, callback);
    }

    // 意见反馈列表
    public static void getSuggestListInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getSuggestListInfo", pars, callback);
    }

    // 分类下的管家
    public static void getThreeKeeperInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getThreeKeeperInfo", pars, callback);
    }

    // 用户信息
    public static void getUserInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "getUserInfo", pars, callback);
    }

    // 校验短信验证码
    public static void modifyAuthCodeRight(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "modifyAuthCodeRight", pars, callback);
    }

    // 找回密码：设置新密码
    public static void modifyPassWord(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "modifyPassWord", pars, callback);
    }

    // 修改密码
    public static void modifyPassword(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "modifyPassword", pars, callback);
    }

    // 修改手机号
    public static void modifyPhone(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "modifyPhone", pars, callback);
    }

    // 修改用户信息
    public static void modifyUserInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "modifyUserInfo", pars, callback);
    }

    // 注册
    public static void registMethod(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "registMethod", pars, callback);
    }

    // 提交活动推广
    public static void submitPromotionalInfo(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "submitPromotionalInfo", pars, callback);
    }

    // 提交意见反馈
    public static void submitSuggest(Object tag, JSONObject pars, Callback callback) {
        HttpManager.post(tag, HttpConstants.TYPE_COMMAND, "submitSuggest", pars, callback);
    }

    // 上传头像
    public static void uploadImageSingle(Object tag, JSONObject pars, Callback callback) {
        HttpManager.postFile(tag, HttpConstants.TYPE_UPLOAD, "uploadImageSingle", pars, callback);
    }
}
