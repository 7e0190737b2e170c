package net.cyvitia.yylefu.net;

import android.content.Context;

import net.cyvitia.library.okhttputils.callback.Callback;

import org.json.JSONObject;

public class DataManagerNew {

    // ---- 命令服务，urlItem 为命令名 ----

    // 课程、报名、注销账号等
    public static void visitNet(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // 卡包
    public static void getCardBagInfo(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // 会员卡积分
    public static void getCustomerCard(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // 修改支付密码
    public static void changePayPwd(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // 消费记录
    public static void getConsumeList(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // 版本信息
    public static void getVersion(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // 开机图片
    public static void getWelcomeImg(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // 积分兑换
    public static void payJifenOrder(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // 取消兑换
    public static void cancelOrder(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // 积分商品、兑换记录
    public static void getGoodsList(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // 积分记录
    public static void getJifenRecord(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // 商城商品、分类、订单
    public static void getMallList(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // 商城下单
    public static void getPayOrderResult(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.post(tag, HttpConstantsNew.TYPE_SERVICE, urlItem, pars, callback);
    }

    // ---- 新接口，无需 token ----

    // 栏目轮播图
    public static void bannertest(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.get(tag, HttpConstantsNew.TYPE_BANNERTEST, urlItem, pars, callback);
    }

    // 栏目内容列表
    public static void newtest(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.get(tag, HttpConstantsNew.TYPE_NEWTEST, urlItem, pars, callback);
    }

    // 网络课程分类
    public static void courseList(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.get(tag, HttpConstantsNew.TYPE_COURSE_LIST, urlItem, pars, callback);
    }

    // 分类下的课程
    public static void courseListRight(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.get(tag, HttpConstantsNew.TYPE_COURSE_LIST_RIGHT, urlItem, pars, callback);
    }

    // 课程章节
    public static void courseList1(Object tag, JSONObject pars, String urlItem, Callback callback) {
        HttpManagerNew.get(tag, HttpConstantsNew.TYPE_COURSE_LIST1, urlItem, pars, callback);
    }

    // ---- 新接口，带 token ----

    // 活动报名
    public static void sign(Object tag, JSONObject pars, String urlItem, Callback callback, String token) {
        HttpManagerNew.post1(tag, HttpConstantsNew.TYPE_SIGN, urlItem, pars, callback, token);
    }

    // 按卡号查银行
    public static void getBankInfo(Object tag, JSONObject pars, String urlItem, Callback callback, String token) {
        HttpManagerNew.get1(tag, HttpConstantsNew.TYPE_BANK_INFO, urlItem, pars, callback, token);
    }

    // 银行卡列表
    public static void getBankCardList(Object tag, JSONObject pars, String urlItem, Callback callback, String token) {
        HttpManagerNew.get1(tag, HttpConstantsNew.TYPE_BANK_CARD_LIST, urlItem, pars, callback, token);
    }

    // 提现的卡列表
    public static void getCardList(Object tag, JSONObject pars, String urlItem, Callback callback, String token) {
        HttpManagerNew.get1(tag, HttpConstantsNew.TYPE_CARD_LIST, urlItem, pars, callback, token);
    }

    // 提现记录
    public static void getRecordList(Object tag, JSONObject pars, String urlItem, Callback callback, String token) {
        HttpManagerNew.get1(tag, HttpConstantsNew.TYPE_RECORD_LIST, urlItem, pars, callback, token);
    }

    // 线上商城，type 见 HttpConstantsNew.getOnlineUrl
    public static void getOnlineMall(Context context, int type, JSONObject pars, Callback callback) {
        HttpManagerNew.get2(context, type, pars, callback);
    }
}
