package net.cyvitia.yylefu.net;

public class HttpConstantsNew {

    private static final String HOST = "http://cms.example:95";
    private static final String SHOP_HOST = "http://cms.shop.example:95";

    public static final int TYPE_SERVICE = 0;            // 命令服务，地址后接命令名
    public static final int TYPE_BANNERTEST = 1;         // 栏目轮播图
    public static final int TYPE_NEWTEST = 2;            // 栏目内容列表
    public static final int TYPE_COURSE_LIST = 3;        // 网络课程分类
    public static final int TYPE_COURSE_LIST_RIGHT = 4;  // 分类下的课程
    public static final int TYPE_COURSE_LIST1 = 5;       // 课程章节
    public static final int TYPE_SIGN = 6;               // 活动报名
    public static final int TYPE_BANK_INFO = 7;          // 按卡号查银行
    public static final int TYPE_BANK_CARD_LIST = 8;     // 银行卡列表
    public static final int TYPE_CARD_LIST = 9;          // 提现的卡列表
    public static final int TYPE_RECORD_LIST = 10;       // 提现记录

    private static final String PUBKEY = "yylefu-android";
    private static final String PRIVATE_KEY = "yylefu-private";

    public static String getUrl(int type) {
        switch (type) {
            case TYPE_BANNERTEST:
                return HOST + "/api/cms/bannertest";
            case TYPE_NEWTEST:
                return HOST + "/api/cms/newtest";
            case TYPE_COURSE_LIST:
                return HOST + "/api/cms/courseList";
            case TYPE_COURSE_LIST_RIGHT:
                return HOST + "/api/cms/courseListRight";
            case TYPE_COURSE_LIST1:
                return HOST + "/api/cms/courseList1";
            case TYPE_SIGN:
                return HOST + "/api/cms/sign";
            case TYPE_BANK_INFO:
                return HOST + "/api/cms/getBankInfo";
            case TYPE_BANK_CARD_LIST:
                return HOST + "/api/cms/getBankCardList";
            case TYPE_CARD_LIST:
                return HOST + "/api/cms/getCardList";
            case TYPE_RECORD_LIST:
                return HOST + "/api/cms/getRecordList";
            default:
                return HOST + "/Service/";
        }
    }

    public static String getOnlineUrl(int type) {
        switch (type) {
            case 1:     // 秒杀专场及商品
                return SHOP_HOST + "/api/v2/shop/seckill/list";
            case 2:     // 商品列表、搜索
                return SHOP_HOST + "/api/v2/shop/commodity/list";
            case 3:     // 商品详情
                return SHOP_HOST + "/api/v2/shop/commodity/detail";
            case 4:     // 秒杀商品详情
                return SHOP_HOST + "/api/v2/shop/seckill/detail";
            case 5:     // 收货地址列表
                return SHOP_HOST + "/api/v2/shop/addresses/list";
            case 6:     // 订单列表
                return SHOP_HOST + "/api/v2/shop/order/list";
            case 7:     // 会员卡列表
                return SHOP_HOST + "/api/v2/card/list";
            case 8:     // 充值面额
                return SHOP_HOST + "/api/v2/recharge/list";
            case 9:     // 购物车
                return SHOP_HOST + "/api/v2/shop/cart/list";
            case 10:    // 商城首页轮播图
                return SHOP_HOST + "/api/v2/shop/banner/list";
            case 12:    // 充值记录
                return SHOP_HOST + "/api/v2/recharge/record";
            case 13:    // 商品分类
                return SHOP_HOST + "/api/v2/shop/category/list";
            default:    // 11 没有调用
                return null;
        }
    }

    public static String getPubkey() {
        return PUBKEY;
    }

    public static String getPrivateKey() {
        return PRIVATE_KEY;
    }
}
