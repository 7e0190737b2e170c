package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import static backend.Backend.failB;
import static backend.Backend.failC;
import static backend.Backend.md5;
import static backend.Backend.okB;
import static backend.Backend.okC;
import static backend.Backend.str;

/**
 * 后台替身：会员卡（卡包、充值、积分、积分商城、钱包）的路由
 */
final class CardRoutes {

    // 支付宝支付成功后异步通知的地址（写在订单串的 notify_url 里）
    private static final String ALIPAY_NOTIFY = "http://cms.mall.example:95/api/v2/recharge/alipay/notify";

    static void add(final Backend b) {

        // ---------------- 卡包 ----------------

        // 用户的会员卡（CardBagListBeanNew / MyJifenBean 的形状），带卡的服务项目和礼券（cards.json）
        b.service("SelectCustomerCard", r -> {
            if (b.customer(r.param("CustomerID")) == null) {
                return failB("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement c : b.cardsOf(r.param("CustomerID"))) {
                JsonObject card = c.getAsJsonObject().deepCopy();
                card.remove("id");
                card.remove("PayPassword");
                card.remove("records");
                card.add("ServiceList", byCard(b, "cardServices", str(card, "CardNo")));
                card.add("GiftVoucherList", byCard(b, "giftVouchers", str(card, "CardNo")));
                list.add(card);
            }
            JsonObject reply = okB();
            reply.add("CardInfoList", list);
            return reply;
        });

        // v2 会员卡列表（onlinemall.CardListBean），按 token
        b.path("/api/v2/card/list", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return failC("请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement c : b.cardsOf(str(customer, "id"))) {
                list.add(cardV2(c.getAsJsonObject()));
            }
            return okC(list);
        });

        // 一张卡的消费明细（ConsumeBean），新的在前，按页
        b.service("SelectPayRecord", r -> {
            JsonObject card = b.card(r.param("CardNo"));
            if (card == null) {
                return failB("会员卡不存在");
            }
            JsonObject reply = okB();
            reply.add("OrderInfoList", page(reversed(card.getAsJsonArray("records")), r));
            return reply;
        });

        // ---------------- 充值 ----------------

        // 充值面额和赠送（RechargeBean）
        b.path("/api/v2/recharge/list", r -> {
            if (b.customerByToken(r) == null) {
                return failC("请先登录");
            }
            return okC(b.data().getAsJsonArray("rechargeOptions"));
        });

        // 充值记录（RechargeRecordBean）：已到账的，新的在前
        b.path("/api/v2/recharge/record", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return failC("请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data().getAsJsonArray("recharges")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "customerId").equals(str(customer, "id")) && !str(o, "payTime").isEmpty()) {
                    list.add(o);
                }
            }
            return okC(reversed(list));
        });

        // 支付宝充值：生成待支付的充值单，回复支付宝的订单串（ZhifubaoBean.data）
        b.path("/api/v2/recharge/alipay", r -> {
            JsonObject order = rechargeOrder(b, r, "支付宝");
            if (order.has("result")) {
                return order;
            }
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", str(order, "orderNumber"));
            biz.addProperty("total_amount", str(order, "rechargeMoney"));
            biz.addProperty("subject", "会员卡充值");
            String content = "app_id=2021000000000001&biz_content=" + enc(biz.toString())
                    + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + enc(ALIPAY_NOTIFY)
                    + "&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0";
            JsonObject reply = okC(null);
            reply.addProperty("data", content + "&sign=" + enc(md5(content)));
            reply.addProperty("msg", "正在打开支付宝");
            return reply;
        });

        // 支付宝的异步通知：支付成功的充值单到账（面额加赠送）
        b.path("/api/v2/recharge/alipay/notify", r -> {
            for (JsonElement e : b.data().getAsJsonArray("recharges")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "orderNumber").equals(r.param("out_trade_no")) && str(o, "payTime").isEmpty()
                        && "TRADE_SUCCESS".equals(r.param("trade_status"))
                        && o.get("rechargeMoney").getAsDouble() == Double.parseDouble(r.param("total_amount"))) {
                    credit(b, o);
                    return "success".getBytes(StandardCharsets.UTF_8);
                }
            }
            return "failure".getBytes(StandardCharsets.UTF_8);
        });

        // 微信充值：生成待支付的充值单，回复调起微信支付的参数（WeixinBean）
        b.path("/api/v2/recharge/wechatpay", r -> {
            JsonObject order = rechargeOrder(b, r, "微信");
            if (order.has("result")) {
                return order;
            }
            JsonObject d = new JsonObject();
            d.addProperty("appid", "wx0000000000000001");
            d.addProperty("partnerid", "1900000001");
            d.addProperty("prepayid", "wx" + str(order, "orderNumber"));
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("noncestr", md5(str(order, "orderNumber")).substring(0, 16));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("sign", md5(d.toString()).toUpperCase());
            JsonObject reply = okC(d);
            reply.addProperty("msg", "正在打开微信");
            return reply;
        });

        // 微信支付的结果通知（XML）：付款成功的预支付单（prepayid 为 "wx" + 充值单号）对应的充值单到账
        b.path("/api/v2/recharge/wechatpay/notify", r -> {
            for (JsonElement e : b.data().getAsJsonArray("recharges")) {
                JsonObject o = e.getAsJsonObject();
                if (r.body.contains("<prepay_id>wx" + str(o, "orderNumber") + "</prepay_id>") && str(o, "payTime").isEmpty()
                        && r.body.contains("<result_code>SUCCESS</result_code>")) {
                    credit(b, o);
                    return "<xml><return_code>SUCCESS</return_code></xml>".getBytes(StandardCharsets.UTF_8);
                }
            }
            return "<xml><return_code>FAIL</return_code></xml>".getBytes(StandardCharsets.UTF_8);
        });

        // ---------------- 积分 ----------------

        // 积分明细（JifenRecordBean）：Sign 为 All/Add/Reduce，新的在前，按页
        b.service("SelectIntegralCode", r -> {
            if (b.customer(r.param("CustomerID")) == null) {
                return failB("用户不存在");
            }
            String sign = r.param("Sign");
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data().getAsJsonArray("integralRecords")) {
                JsonObject o = e.getAsJsonObject();
                String category = str(o, "ChangeCategory");
                if (str(o, "CustomerID").equals(r.param("CustomerID")) && (sign.equals("All")
                        || sign.equals("Add") && category.equals("累加") || sign.equals("Reduce") && category.equals("扣除"))) {
                    list.add(o);
                }
            }
            JsonObject reply = okB();
            reply.add("CodeList", page(reversed(list), r));
            return reply;
        });

        // 积分归集：转出卡（SlaveCardId）的积分全部转入转入卡（MainCardId）
        b.path("/api/v2/card/Integral/NotionalPooling", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return failC("请先登录");
            }
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject in = b.card(str(body, "MainCardId"));
            JsonObject out = b.card(str(body, "SlaveCardId"));
            if (in == null || out == null || !str(in, "CustomerID").equals(str(customer, "id"))
                    || !str(out, "CustomerID").equals(str(customer, "id"))) {
                return failC("会员卡不存在");
            }
            if (in == out) {
                return failC("转入卡和转出卡不能是同一张卡");
            }
            int points = out.get("MemberIntegral").getAsInt();
            if (points <= 0) {
                return failC("转出卡没有可归集的积分");
            }
            out.addProperty("MemberIntegral", 0);
            in.addProperty("MemberIntegral", in.get("MemberIntegral").getAsInt() + points);
            integral(b, out, "扣除", points, "积分归集转出");
            integral(b, in, "累加", points, "积分归集转入");
            JsonObject reply = okC(null);
            reply.addProperty("msg", "积分归集成功");
            return reply;
        });

        // ---------------- 积分商城 ----------------

        // 积分商品（JifenMallBean）：按分类，按页
        b.service("SelectECGoods", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data().getAsJsonArray("ecGoods")) {
                if (str(e.getAsJsonObject(), "ECCategoryID").equals(r.param("ECCategoryID"))) {
                    list.add(e);
                }
            }
            JsonObject reply = okB();
            reply.add("ECGoodsList", page(list, r));
            return reply;
        });

        // 积分兑换：从选定的卡扣积分，记一笔兑换（待审核，带核销码）
        b.service("ExChangeGoods", r -> {
            JsonObject o = JsonParser.parseString(r.param("strObject")).getAsJsonObject();
            JsonObject card = b.card(str(o, "CardNumber"));
            if (card == null || !str(card, "CustomerID").equals(str(o, "CustomerID"))) {
                return failB("会员卡不存在");
            }
            JsonObject good = null;
            for (JsonElement e : b.data().getAsJsonArray("ecGoods")) {
                if (str(e.getAsJsonObject(), "ECGoodsID").equals(str(o, "ChangeGoodsID"))) {
                    good = e.getAsJsonObject();
                }
            }
            int number = o.get("ChangeNumber").getAsInt();
            if (good == null || number <= 0) {
                return failB("兑换商品不存在");
            }
            if (good.get("StockNumber").getAsInt() < number) {
                return failB("库存不足");
            }
            int points = good.get("ECIntegral").getAsInt() * number;
            int have = card.get("MemberIntegral").getAsInt();
            if (have < points) {
                return failB("该卡积分不足");
            }
            card.addProperty("MemberIntegral", have - points);
            good.addProperty("StockNumber", good.get("StockNumber").getAsInt() - number);
            integral(b, card, "扣除", points, "兑换" + str(good, "ECName"));
            JsonArray exchanges = b.data().getAsJsonArray("exchanges");
            JsonObject exchange = new JsonObject();
            exchange.addProperty("KeyID", "EX" + (1000 + exchanges.size() + 1));
            exchange.addProperty("CustomerID", str(card, "CustomerID"));
            exchange.addProperty("CardNo", str(card, "CardNo"));
            exchange.addProperty("CardNumber", str(card, "CardNumber"));
            exchange.addProperty("ChangeGoodsID", str(good, "ECGoodsID"));
            exchange.addProperty("ChangeGoodsName", str(good, "ECName"));
            exchange.addProperty("ChangeNumber", number);
            exchange.addProperty("ExchangeIntegral", points);
            exchange.addProperty("ExchangeRemarks", str(o, "ExchangeRemarks"));
            exchange.addProperty("VerificationCode", String.valueOf(68001000 + exchanges.size() + 1));
            exchange.addProperty("EXChangeSate", "未审核");
            exchange.addProperty("EXChangeAddress", "颐养乐福生活馆");
            exchange.addProperty("OperateTime", now());
            exchange.addProperty("CancelAfterVerificationTime", "");
            exchanges.add(exchange);
            JsonObject reply = okB();
            reply.addProperty("Message", "兑换成功，客服会联系您并发货");
            return reply;
        });

        // 兑换记录（ExchangeRecordBean）：新的在前，按页
        b.service("SelectExChangeGoodsCode", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data().getAsJsonArray("exchanges")) {
                if (str(e.getAsJsonObject(), "CustomerID").equals(r.param("CustomerID"))) {
                    list.add(e);
                }
            }
            JsonObject reply = okB();
            reply.add("CodeList", page(reversed(list), r));
            return reply;
        });

        // 撤销兑换：未审核的兑换撤销，积分退回原卡
        b.service("CancleExChangeCode", r -> {
            for (JsonElement e : b.data().getAsJsonArray("exchanges")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "KeyID").equals(r.param("KeyID")) && str(o, "CustomerID").equals(r.param("CustomerID"))
                        && str(o, "CardNo").equals(r.param("CardNo"))
                        && str(o, "VerificationCode").equals(r.param("VerificationCode"))) {
                    if (!str(o, "EXChangeSate").equals("未审核")) {
                        return failB("该兑换已" + str(o, "EXChangeSate") + "，不能撤销");
                    }
                    o.addProperty("EXChangeSate", "已撤销");
                    JsonObject card = b.card(str(o, "CardNo"));
                    int points = o.get("ExchangeIntegral").getAsInt();
                    card.addProperty("MemberIntegral", card.get("MemberIntegral").getAsInt() + points);
                    for (JsonElement g : b.data().getAsJsonArray("ecGoods")) {
                        JsonObject good = g.getAsJsonObject();
                        if (str(good, "ECGoodsID").equals(str(o, "ChangeGoodsID"))) {
                            good.addProperty("StockNumber", good.get("StockNumber").getAsInt() + o.get("ChangeNumber").getAsInt());
                        }
                    }
                    integral(b, card, "累加", points, "撤销兑换" + str(o, "ChangeGoodsName"));
                    JsonObject reply = okB();
                    reply.addProperty("Message", "撤销成功，积分已退回");
                    return reply;
                }
            }
            return failB("兑换记录不存在");
        });

        // ---------------- 钱包 ----------------

        // 已绑定的银行卡（BankCardListBean）
        b.path("/api/cms/getBankCardList", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return failC("请先登录");
            }
            return okC(ofCustomer(b, "bankCards", customer));
        });

        // 按卡号查开户银行（BankCardBean），按卡号前 6 位
        b.path("/api/cms/getBankInfo", r -> {
            if (b.customerByToken(r) == null) {
                return failC("请先登录");
            }
            for (JsonElement e : b.data().getAsJsonArray("banks")) {
                JsonObject bank = e.getAsJsonObject();
                if (r.param("cardno").startsWith(str(bank, "bin"))) {
                    JsonObject d = bank.deepCopy();
                    d.remove("bin");
                    JsonObject reply = okC(d);
                    reply.addProperty("msg", "已识别为" + str(bank, "bankName"));
                    return reply;
                }
            }
            return failC("无法识别该卡号所属银行");
        });

        // 绑定银行卡（BindBankUpBean），http 与 https 两个主机同一路径
        b.path("/api/v2/customer/bank/insert", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return failC("请先登录");
            }
            JsonObject o = JsonParser.parseString(r.body).getAsJsonObject();
            if (str(o, "UserName").isEmpty() || str(o, "OpeningBank").isEmpty()) {
                return failC("请填写开户名和开户银行");
            }
            JsonArray cards = b.data().getAsJsonArray("bankCards");
            int id = 0;
            for (JsonElement e : cards) {
                JsonObject card = e.getAsJsonObject();
                if (str(card, "bankCardNumber").equals(str(o, "BankCardNumber"))) {
                    return failC("该银行卡已绑定");
                }
                id = Math.max(id, card.get("id").getAsInt());
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", String.valueOf(id + 1));
            card.addProperty("customerId", str(customer, "id"));
            card.addProperty("bankName", str(o, "BankName"));
            card.addProperty("bankCode", str(o, "BankCode"));
            card.addProperty("openingBank", str(o, "OpeningBank"));
            card.addProperty("userName", str(o, "UserName"));
            card.addProperty("bankCardNumber", str(o, "BankCardNumber"));
            for (JsonElement e : b.data().getAsJsonArray("banks")) {
                if (str(e.getAsJsonObject(), "bankCode").equals(str(o, "BankCode"))) {
                    card.add("bankImg", e.getAsJsonObject().get("bankImg"));
                }
            }
            cards.add(card);
            JsonObject reply = okC(null);
            reply.addProperty("msg", "绑定成功");
            return reply;
        });

        // 解绑银行卡（?id=）
        b.path("/api/v2/customer/bank/delete", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return failC("请先登录");
            }
            JsonArray cards = b.data().getAsJsonArray("bankCards");
            for (int i = 0; i < cards.size(); i++) {
                JsonObject card = cards.get(i).getAsJsonObject();
                if (str(card, "id").equals(r.param("id")) && str(card, "customerId").equals(str(customer, "id"))) {
                    cards.remove(i);
                    JsonObject reply = okC(null);
                    reply.addProperty("msg", "解绑成功");
                    return reply;
                }
            }
            return failC("银行卡不存在");
        });

        // 提现记录（DrawMoneyRecordBean），新的在前
        b.path("/api/cms/getRecordList", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return failC("请先登录");
            }
            return okC(reversed(ofCustomer(b, "cashouts", customer)));
        });
    }

    /** 充值单：核对 token、卡和面额，记一笔待支付的充值；出错时返回失败的回复（带 result） */
    private static JsonObject rechargeOrder(Backend b, Backend.Request r, String platform) {
        JsonObject customer = b.customerByToken(r);
        if (customer == null) {
            return failC("请先登录");
        }
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject card = b.card(str(body, "CardId"));
        if (card == null || !str(card, "CustomerID").equals(str(customer, "id"))) {
            return failC("会员卡不存在");
        }
        JsonObject option = null;
        for (JsonElement e : b.data().getAsJsonArray("rechargeOptions")) {
            if (str(e.getAsJsonObject(), "id").equals(str(body, "ActivityId"))) {
                option = e.getAsJsonObject();
            }
        }
        if (option == null || option.get("denomination").getAsDouble() != Double.parseDouble(str(body, "PayMoney"))) {
            return failC("充值金额有误");
        }
        JsonArray recharges = b.data().getAsJsonArray("recharges");
        JsonObject order = new JsonObject();
        order.addProperty("orderNumber", "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (100 + recharges.size()));
        order.addProperty("customerId", str(customer, "id"));
        order.addProperty("cardId", str(card, "id"));
        order.addProperty("cardLetterNumber", str(card, "CardNumber"));
        order.addProperty("cardCategoryName", str(card, "CategoryName"));
        order.add("rechargeMoney", option.get("denomination"));
        order.addProperty("toAccountMoney", option.get("denomination").getAsDouble() + option.get("giveMoney").getAsDouble());
        order.addProperty("rechargePlatform", platform);
        order.addProperty("createTime", now());
        order.addProperty("payTime", "");
        recharges.add(order);
        return order;
    }

    /** 充值单已付款：面额加赠送到账 */
    private static void credit(Backend b, JsonObject order) {
        JsonObject card = b.card(str(order, "cardId"));
        double balance = card.get("CardBalance").getAsDouble() + order.get("toAccountMoney").getAsDouble();
        card.addProperty("CardBalance", Math.round(balance * 100) / 100.0);
        order.addProperty("payTime", now());
    }

    /** 记一笔积分变动（JifenRecordBean.CodeList 的形状） */
    private static void integral(Backend b, JsonObject card, String category, int points, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("CustomerID", str(card, "CustomerID"));
        o.addProperty("CardNo", str(card, "CardNo"));
        o.addProperty("CardNumber", str(card, "CardNumber"));
        o.addProperty("ChangeCategory", category);
        o.addProperty("ThisIntegral", points);
        o.addProperty("ChangeReason", reason);
        o.addProperty("OrganizationName", "颐养乐福");
        o.addProperty("OperateTime", now());
        o.addProperty("Remarks", "");
        b.data().getAsJsonArray("integralRecords").add(o);
    }

    /** 卡在 v2 接口里的形状 */
    private static JsonObject cardV2(JsonObject card) {
        JsonObject o = new JsonObject();
        o.add("id", card.get("id"));
        o.add("cardnumber", card.get("CardNumber"));
        o.add("cardNo", card.get("CardNo"));
        o.add("cardBalance", card.get("CardBalance"));
        o.addProperty("memberIntegral", str(card, "MemberIntegral"));
        o.add("categoryName", card.get("CategoryName"));
        return o;
    }

    /** 种子里按卡号分的列表（如 cardServices、giftVouchers），没有则空 */
    private static JsonArray byCard(Backend b, String key, String cardNo) {
        JsonObject byCard = b.data().getAsJsonObject(key);
        return byCard.has(cardNo) ? byCard.getAsJsonArray(cardNo) : new JsonArray();
    }

    /** 某个列表里这个用户的（按 customerId） */
    private static JsonArray ofCustomer(Backend b, String key, JsonObject customer) {
        JsonArray list = new JsonArray();
        for (JsonElement e : b.data().getAsJsonArray(key)) {
            if (str(e.getAsJsonObject(), "customerId").equals(str(customer, "id"))) {
                list.add(e);
            }
        }
        return list;
    }

    /** 通道 B 的分页：Page 从 1 起，每页 Size 条 */
    private static JsonArray page(JsonArray all, Backend.Request r) {
        int size = Integer.parseInt(r.param("Size"));
        int from = (Integer.parseInt(r.param("Page")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static JsonArray reversed(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String enc(String s) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }
}
