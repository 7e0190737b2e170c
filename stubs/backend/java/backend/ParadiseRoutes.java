package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Backend.failA;
import static backend.Backend.failB;
import static backend.Backend.okA;
import static backend.Backend.okB;
import static backend.Backend.str;

/**
 * 后台替身：基地乐园、管家、机构搜索和快乐商城（会员卡商城）的路由
 */
final class ParadiseRoutes {

    static void add(final Backend b) {

        // ---------------- 基地乐园 ----------------

        // 基地列表
        b.command("getBaseCenterInfo", r -> {
            JsonArray bases = b.data().getAsJsonArray("bases");
            JsonObject d = new JsonObject();
            d.addProperty("count", bases.size());
            d.add("list", page(bases, r.json.get("pageindex").getAsInt(), r.json.get("pagesize").getAsInt()));
            return okA(d);
        });
        // 管家类别
        b.command("getKeeperInfo", r -> okA(b.data().getAsJsonArray("stewardCategories")));
        // 一个类别的管家，类别为空时全部
        b.command("getThreeKeeperInfo", r -> {
            String category = str(r.json, "basestewardcategoryid");
            JsonArray found = new JsonArray();
            for (JsonElement e : b.data().getAsJsonArray("stewards")) {
                if (category.isEmpty() || category.equals(str(e.getAsJsonObject(), "categoryid"))) {
                    found.add(e);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("count", found.size());
            d.add("list", page(found, r.json.get("pageindex").getAsInt(), r.json.get("pagesize").getAsInt()));
            return okA(d);
        });
        // 机构、基地、管家搜索：名称包含关键字
        b.command("getSearchInfo", r -> {
            String name = str(r.json, "name");
            if (name.isEmpty()) {
                return failA("请输入搜索内容");
            }
            JsonObject d = new JsonObject();
            d.add("companylist", named(b.data().getAsJsonArray("companies"), name));
            d.add("baselist", named(b.data().getAsJsonArray("bases"), name));
            d.add("basestewardlist", named(b.data().getAsJsonArray("stewards"), name));
            return okA(d);
        });

        // ---------------- 卡产品、会员卡详情和余额明细 ----------------

        // 乐福商城的产品，按类别名分组
        b.command("getHappymallInfo", r -> okA(b.data().getAsJsonObject("happymall")));
        // 卡产品详情
        b.command("getHappyCardDetailInfo", r -> {
            String id = str(r.json, "id");
            for (Map.Entry<String, JsonElement> e : b.data().getAsJsonObject("happymall").entrySet()) {
                for (JsonElement p : e.getValue().getAsJsonArray()) {
                    if (id.equals(str(p.getAsJsonObject(), "id"))) {
                        return okA(p);
                    }
                }
            }
            return failA("产品不存在");
        });
        // 自己的一张会员卡
        b.command("getCardDetailInfo", r -> {
            JsonObject card = b.card(str(r.json, "id"));
            if (card == null || !str(card, "CustomerID").equals(str(r.json, "customerid"))) {
                return failA("会员卡不存在");
            }
            JsonArray items = new JsonArray();
            JsonArray services = b.data().getAsJsonObject("cardServices").getAsJsonArray(str(card, "CardNo"));
            for (int i = 0; services != null && i < services.size(); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", i + 1);
                item.addProperty("servicename", str(services.get(i).getAsJsonObject(), "ServiceName"));
                item.addProperty("servicedescription", "");
                items.add(item);
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", card.get("id").getAsInt());
            d.addProperty("customerid", card.get("CustomerID").getAsInt());
            d.addProperty("cardnumber", str(card, "CardNumber"));
            d.addProperty("categoryname", str(card, "CategoryName"));
            d.addProperty("imgurl", str(card, "ImgUrl"));
            d.addProperty("description", str(card, "CategoryDescription"));
            d.addProperty("balance", str(card, "CardBalance"));
            d.addProperty("cashdeposit", card.get("CashDeposit").getAsInt());
            d.add("serviceitems", items);
            return okA(d);
        });
        // 卡的余额明细：卡上记的消费，新的在前
        b.command("getCardBalanceDetail", r -> {
            JsonObject card = null;
            for (JsonElement c : b.cardsOf(str(r.json, "customerid"))) {
                if (str(c.getAsJsonObject(), "CardNumber").equals(str(r.json, "cardnumber"))) {
                    card = c.getAsJsonObject();
                }
            }
            if (card == null) {
                return failA("会员卡不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : card.getAsJsonArray("records")) {
                JsonObject record = e.getAsJsonObject();
                JsonArray details = record.getAsJsonArray("DetailsList");
                JsonObject item = new JsonObject();
                item.addProperty("productname", details == null || details.size() == 0 ? str(record, "OrderRemarks")
                        : str(details.get(0).getAsJsonObject(), "ProductName"));
                item.addProperty("cardnumber", str(card, "CardNumber"));
                item.addProperty("customerid", card.get("CustomerID").getAsInt());
                item.addProperty("consumetime", str(record, "OperateTime"));
                item.addProperty("consumway", str(record, "PayStyle"));
                item.addProperty("price", str(record, "RealMoney"));
                list.add(item);
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            return okA(newestFirst);
        });

        // ---------------- 快乐商城（会员卡付款） ----------------

        // 商品类别
        b.service("SelectGoodsCategory", r -> {
            JsonObject reply = okB();
            reply.add("CategoryList", b.data().getAsJsonArray("shopCategories"));
            return reply;
        });
        // 商品：按类别、名称筛选，按价格或销量排序，分页
        b.service("SelectGoods", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.data().getAsJsonArray("shopGoods")) {
                JsonObject goods = e.getAsJsonObject();
                if ((r.param("CategoryID").isEmpty() || r.param("CategoryID").equals(str(goods, "CategoryID")))
                        && str(goods, "GoodsName").contains(r.param("GoodsLike"))) {
                    found.add(goods);
                }
            }
            String sort = r.param("Sort");
            Comparator<JsonObject> order = null;
            if (sort.startsWith("Price")) {
                order = Comparator.comparingDouble(g -> g.get("GoodsPrice").getAsDouble());
            } else if (sort.startsWith("Sale")) {
                order = Comparator.comparingInt(g -> g.get("TotalSales").getAsInt());
            }
            if (order != null) {
                found.sort(sort.endsWith("Desc") ? order.reversed() : order);
            }
            JsonArray list = new JsonArray();
            for (JsonObject goods : found) {
                list.add(goods);
            }
            JsonObject reply = okB();
            reply.add("GoodsList", page(list, Integer.parseInt(r.param("Page")), Integer.parseInt(r.param("Size"))));
            return reply;
        });
        // 下单：核对会员卡和支付密码（Base64），按商品价算金额，从卡上扣款并记下订单
        b.service("InsertOrder", r -> {
            JsonObject order = JsonParser.parseString(r.param("strObject")).getAsJsonObject();
            String customerId = str(order, "CustomerID");
            JsonObject card = b.card(str(order, "CardNo"));
            if (b.customer(customerId) == null) {
                return failB("请先登录");
            }
            if (card == null || !str(card, "CustomerID").equals(customerId)) {
                return failB("请选择会员卡");
            }
            if (!order.has("OrderDetailsList")) {
                return failB("请选择商品");
            }
            double money = 0;
            int number = 0;
            JsonArray orderDetails = new JsonArray();
            JsonArray payDetails = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("OrderDetailsList")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject goods = byField(b.data().getAsJsonArray("shopGoods"), "ID", str(line, "GoodsID"));
                if (goods == null) {
                    return failB("商品不存在");
                }
                int count = line.get("GoodsNumber").getAsInt();
                double price = goods.get("GoodsPrice").getAsDouble();
                money += price * count;
                number += count;
                JsonObject detail = new JsonObject();
                detail.addProperty("GoodsID", str(goods, "ID"));
                detail.addProperty("GoodsName", str(goods, "GoodsName"));
                detail.addProperty("GoodsNumber", count);
                detail.addProperty("GoodsPrice", price);
                detail.addProperty("GoodsImgUrl", str(goods, "GoodsImgUrl"));
                orderDetails.add(detail);
                JsonObject payDetail = new JsonObject();
                payDetail.addProperty("ProductName", str(goods, "GoodsName"));
                payDetail.addProperty("Number", count);
                payDetail.addProperty("Price", price);
                payDetails.add(payDetail);
            }
            money = Math.round(money * 100) / 100.0;
            String password = new String(Base64.getDecoder().decode(str(order, "MemberPassword")), StandardCharsets.UTF_8);
            String refused = Backend.pay(card, password, money, str(order, "OrderRemarks"), payDetails);
            if (refused != null) {
                return failB(refused);
            }
            JsonArray orders = b.data().getAsJsonArray("shopOrders");
            Date now = new Date();
            String orderId = "M" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + orders.size();
            JsonObject first = orderDetails.get(0).getAsJsonObject();
            JsonObject saved = new JsonObject();
            saved.addProperty("OrderID", orderId);
            saved.addProperty("CustomerID", customerId);
            saved.addProperty("CardNo", str(card, "CardNo"));
            saved.addProperty("CardNumber", str(card, "CardNumber"));
            saved.addProperty("OrderMoney", money);
            saved.addProperty("OrderNumber", number);
            saved.addProperty("OrderState", "已下单");
            saved.addProperty("OrderRemarks", str(order, "OrderRemarks"));
            saved.addProperty("OperateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            saved.addProperty("VerificationCode", orderId);
            saved.addProperty("VerificationOperateTime", "");
            saved.addProperty("DetailsName", str(first, "GoodsName"));
            saved.addProperty("DetailsImgUrl", str(first, "GoodsImgUrl"));
            saved.addProperty("PayStyle", str(order, "PayStyle"));
            saved.addProperty("PayPlace", "颐养乐福生活馆");
            saved.add("OrderDetailsList", orderDetails);
            orders.add(saved);
            JsonObject reply = okB();
            reply.addProperty("Message", "支付成功");
            return reply;
        });
        // 我的订单，新的在前，分页
        b.service("SelectOrders", r -> {
            if (b.customer(r.param("CustomerID")) == null) {
                return failB("请先登录");
            }
            JsonArray mine = new JsonArray();
            JsonArray orders = b.data().getAsJsonArray("shopOrders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (r.param("CustomerID").equals(str(orders.get(i).getAsJsonObject(), "CustomerID"))) {
                    mine.add(orders.get(i));
                }
            }
            JsonObject reply = okB();
            reply.add("GoodsOrderList", page(mine, Integer.parseInt(r.param("Page")), Integer.parseInt(r.param("Size"))));
            return reply;
        });
        // 订单的商品
        b.service("SelectShopOrderDetails", r -> {
            JsonObject order = byField(b.data().getAsJsonArray("shopOrders"), "OrderID", r.param("OrderID"));
            if (order == null) {
                return failB("订单不存在");
            }
            JsonObject reply = okB();
            reply.add("OrderDetailsList", order.getAsJsonArray("OrderDetailsList"));
            return reply;
        });
        // 取消未核销的订单，金额退回会员卡
        b.service("CancleOrder", r -> {
            JsonObject order = byField(b.data().getAsJsonArray("shopOrders"), "OrderID", r.param("OrderID"));
            if (order == null || !str(order, "CustomerID").equals(r.param("CustomerID"))
                    || !str(order, "CardNo").equals(r.param("CardNo"))) {
                return failB("订单不存在");
            }
            if (!str(order, "OrderState").equals("已下单")) {
                return failB("该订单不能取消");
            }
            JsonObject card = b.card(str(order, "CardNo"));
            double balance = card.get("CardBalance").getAsDouble() + order.get("OrderMoney").getAsDouble();
            card.addProperty("CardBalance", Math.round(balance * 100) / 100.0);
            order.addProperty("OrderState", "已取消");
            JsonObject reply = okB();
            reply.addProperty("Message", "订单已取消，金额已退回会员卡");
            return reply;
        });
    }

    /** 第 index 页（从 1 开始），每页 size 条 */
    private static JsonArray page(JsonArray all, int index, int size) {
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** 名称包含关键字的 */
    private static JsonArray named(JsonArray all, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement e : all) {
            if (str(e.getAsJsonObject(), "name").contains(keyword)) {
                found.add(e);
            }
        }
        return found;
    }

    private static JsonObject byField(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
