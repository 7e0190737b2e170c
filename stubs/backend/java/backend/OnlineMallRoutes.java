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
import java.util.Random;

/**
 * 后台替身：乐福优选线上商城（商品、购物车、地址、订单）的路由
 */
final class OnlineMallRoutes {

    private static final int PAGE_SIZE = 10;

    static void add(final Backend b) {
        final JsonObject d = b.data();

        // 10 商城首页轮播图
        b.path("/api/v2/shop/banner/list", r -> Backend.okC(d.getAsJsonArray("mallBanners")));

        // 13 商品分类
        b.path("/api/v2/shop/category/list", r -> Backend.okC(d.getAsJsonArray("mallCategories")));

        // 2 商品列表、搜索：按分类和关键字筛选（秒杀中的商品不在列表里），按 sort 排序，每页 10 条
        b.path("/api/v2/shop/commodity/list", r -> {
            String category = r.param("categoryId");
            String keyword = r.param("keyword");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("mallGoods")) {
                JsonObject good = e.getAsJsonObject();
                if ((category.isEmpty() || category.equals("0") || category.equals(Backend.str(good, "categoryId")))
                        && Backend.str(good, "name").contains(keyword) && seckillOf(d, Backend.str(good, "pId")) == null) {
                    found.add(good);
                }
            }
            switch (r.param("sort")) {
                case "1": // 价格升序
                    found.sort(Comparator.comparingDouble(g -> g.get("optimizationAmount").getAsDouble()));
                    break;
                case "2": // 价格降序
                    found.sort(Comparator.comparingDouble(g -> -g.get("optimizationAmount").getAsDouble()));
                    break;
                case "3": // 销量升序
                    found.sort(Comparator.comparingInt(g -> g.get("salesVolume").getAsInt()));
                    break;
                case "4": // 销量降序
                    found.sort(Comparator.comparingInt(g -> -g.get("salesVolume").getAsInt()));
                    break;
            }
            int page = Integer.parseInt(r.param("page"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < found.size() && i < page * PAGE_SIZE; i++) {
                JsonObject good = found.get(i);
                JsonObject item = new JsonObject();
                item.add("pId", good.get("pId"));
                item.addProperty("kId", firstKid(good));
                item.add("name", good.get("name"));
                item.add("cover", good.get("cover"));
                item.add("originalCost", good.get("originalCost"));
                item.add("optimizationAmount", good.get("optimizationAmount"));
                item.add("salesVolume", good.get("salesVolume"));
                list.add(item);
            }
            return Backend.okC(list);
        });

        // 3 商品详情
        b.path("/api/v2/shop/commodity/detail", r -> {
            JsonObject good = good(d, r.param("pid"));
            if (good == null || spec(good, r.param("kid")) == null) {
                return Backend.failC("商品不存在或已下架");
            }
            return Backend.okC(detail(good, r.param("kid")));
        });

        // 1 今天的秒杀专场及商品
        b.path("/api/v2/shop/seckill/list", r -> {
            JsonObject seckill = d.getAsJsonObject("mallSeckill");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonArray commoditys = new JsonArray();
            for (JsonElement e : seckill.getAsJsonArray("commoditys")) {
                JsonObject kill = e.getAsJsonObject();
                JsonObject good = good(d, Backend.str(kill, "pId"));
                JsonObject item = new JsonObject();
                item.add("pId", kill.get("pId"));
                item.add("kId", kill.get("kId"));
                item.add("name", good.get("name"));
                item.add("cover", good.get("cover"));
                item.add("stock", good.get("stock"));
                item.add("originalCost", good.get("originalCost"));
                item.addProperty("salesVolume", Backend.str(good, "salesVolume"));
                item.add("optimizationAmount", good.get("optimizationAmount"));
                item.add("seckillAmount", kill.get("seckillAmount"));
                item.add("state", kill.get("state"));
                commoditys.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("seckillId", seckill.get("seckillId"));
            data.addProperty("startTime", today + " " + Backend.str(seckill, "startClock"));
            data.addProperty("endTime", today + " " + Backend.str(seckill, "endClock"));
            data.add("backgroundImg", seckill.get("backgroundImg"));
            data.add("commoditys", commoditys);
            return Backend.okC(data);
        });

        // 4 秒杀商品详情：秒杀价和限购数
        b.path("/api/v2/shop/seckill/detail", r -> {
            JsonObject kill = seckillOf(d, r.param("pid"));
            if (kill == null || !Backend.str(kill, "kId").equals(r.param("kid"))
                    || !Backend.str(d.getAsJsonObject("mallSeckill"), "seckillId").equals(r.param("seckillId"))) {
                return Backend.failC("秒杀商品不存在或已结束");
            }
            JsonObject data = detail(good(d, r.param("pid")), r.param("kid"));
            data.addProperty("isSeckill", true);
            data.add("seckillAmount", kill.get("seckillAmount"));
            data.add("quota", kill.get("quota"));
            return Backend.okC(data);
        });

        // 9 购物车：按当前商品信息给出每一行
        b.path("/api/v2/shop/cart/list", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return Backend.failC("请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonObject line : cartOf(d, customer)) {
                JsonObject good = good(d, Backend.str(line, "pId"));
                double unitPrice = good.get("optimizationAmount").getAsDouble();
                JsonObject item = new JsonObject();
                item.add("id", line.get("id"));
                item.add("cid", good.get("categoryId"));
                item.add("pId", line.get("pId"));
                item.add("kId", line.get("kId"));
                item.addProperty("cName", categoryName(d, Backend.str(good, "categoryId")));
                item.add("specifications", spec(good, Backend.str(line, "kId")).get("content"));
                item.addProperty("isSeckill", false);
                item.add("name", good.get("name"));
                item.add("count", line.get("count"));
                item.addProperty("unitPrice", unitPrice);
                item.addProperty("totalPrice", round(unitPrice * line.get("count").getAsInt()));
                item.add("cover", good.get("cover"));
                list.add(item);
            }
            return Backend.okC(list);
        });

        // 加入购物车 {pid, kid, count}：同一规格已在购物车里则加数量
        b.path("/api/v2/shop/cart/insert", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return Backend.failC("请先登录");
            }
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject good = good(d, Backend.str(body, "pid"));
            if (good == null || spec(good, Backend.str(body, "kid")) == null) {
                return Backend.failC("商品不存在或已下架");
            }
            int count = body.get("count").getAsInt();
            if (count <= 0) {
                return Backend.failC("请选择商品数量");
            }
            JsonObject line = null;
            for (JsonObject l : cartOf(d, customer)) {
                if (Backend.str(l, "kId").equals(Backend.str(body, "kid"))) {
                    line = l;
                }
            }
            int total = count + (line == null ? 0 : line.get("count").getAsInt());
            if (total > good.get("stock").getAsInt()) {
                return Backend.failC("库存不足");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", "C" + serial(d));
                line.add("customerId", customer.get("id"));
                line.add("pId", good.get("pId"));
                line.add("kId", body.get("kid"));
                d.getAsJsonArray("mallCarts").add(line);
            }
            line.addProperty("count", total);
            return ok("加入购物车成功");
        });

        // 修改购物车数量 {pid, kid, id, count}
        b.path("/api/v2/shop/cart/edit", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return Backend.failC("请先登录");
            }
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject line = cartLine(d, customer, Backend.str(body, "id"));
            if (line == null || !Backend.str(line, "kId").equals(Backend.str(body, "kid"))) {
                return Backend.failC("购物车里没有这件商品");
            }
            int count = body.get("count").getAsInt();
            if (count <= 0) {
                return Backend.failC("数量不能更少了");
            }
            if (count > good(d, Backend.str(line, "pId")).get("stock").getAsInt()) {
                return Backend.failC("库存不足");
            }
            line.addProperty("count", count);
            return ok("修改成功");
        });

        // 删除购物车商品 {"request":[{pid, kid, id}]}
        b.path("/api/v2/shop/cart/del", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return Backend.failC("请先登录");
            }
            JsonArray request = JsonParser.parseString(r.body).getAsJsonObject().getAsJsonArray("request");
            for (JsonElement e : request) {
                JsonObject line = cartLine(d, customer, Backend.str(e.getAsJsonObject(), "id"));
                if (line == null) {
                    return Backend.failC("购物车里没有这件商品");
                }
                d.getAsJsonArray("mallCarts").remove(line);
            }
            return ok("删除成功");
        });

        // 5 收货地址列表
        b.path("/api/v2/shop/addresses/list", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return Backend.failC("请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonObject address : addressesOf(d, customer)) {
                JsonObject item = address.deepCopy();
                item.remove("customerId");
                list.add(item);
            }
            return Backend.okC(list);
        });

        // 设为默认地址 {addressId}
        b.path("/api/v2/shop/addresses/updateDefault", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return Backend.failC("请先登录");
            }
            String id = Backend.str(JsonParser.parseString(r.body).getAsJsonObject(), "addressId");
            if (address(d, customer, id) == null) {
                return Backend.failC("收货地址不存在");
            }
            for (JsonObject address : addressesOf(d, customer)) {
                address.addProperty("isDefault", Backend.str(address, "id").equals(id));
            }
            return ok("设置成功");
        });

        // 购物车结算 {addressId, cardId, platform, remark, shoppingCartId[], PayMoney, password(Base64)}：付款后移出购物车
        b.path("/api/v2.1/shop/order/cart", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return Backend.failC("请先登录");
            }
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray("shoppingCartId")) {
                JsonObject line = cartLine(d, customer, id.getAsString());
                if (line == null) {
                    return Backend.failC("购物车里没有这件商品");
                }
                lines.add(line);
            }
            if (lines.isEmpty()) {
                return Backend.failC("请选择商品");
            }
            JsonArray items = new JsonArray();
            for (JsonObject line : lines) {
                JsonObject good = good(d, Backend.str(line, "pId"));
                items.add(orderItem(good, Backend.str(line, "kId"), line.get("count").getAsInt(),
                        good.get("optimizationAmount").getAsDouble()));
            }
            JsonObject reply = placeOrder(b, customer, body, items);
            if (reply.get("result").getAsBoolean()) {
                for (JsonObject line : lines) {
                    d.getAsJsonArray("mallCarts").remove(line);
                }
            }
            return reply;
        });

        // 立即购买、秒杀 {Pid, Kid, Count, addressId, cardId, ..., PayMoney, password}：今天秒杀中的商品按秒杀价、限购数
        b.path("/api/v2.1/shop/order/direct", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return Backend.failC("请先登录");
            }
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject good = good(d, Backend.str(body, "Pid"));
            if (good == null || spec(good, Backend.str(body, "Kid")) == null) {
                return Backend.failC("商品不存在或已下架");
            }
            int count = body.get("Count").getAsInt();
            if (count <= 0) {
                return Backend.failC("请选择商品数量");
            }
            double price = good.get("optimizationAmount").getAsDouble();
            JsonObject kill = seckillOf(d, Backend.str(good, "pId"));
            if (kill != null) {
                if (count > kill.get("quota").getAsInt()) {
                    return Backend.failC("超出限购数量");
                }
                price = kill.get("seckillAmount").getAsDouble();
            }
            JsonArray items = new JsonArray();
            items.add(orderItem(good, Backend.str(body, "Kid"), count, price));
            return placeOrder(b, customer, body, items);
        });

        // 6 订单列表：tab 0 全部、1 等待收货、2 已收货，新的在前，每页 10 条（app 的 keyword 总是空）
        b.path("/api/v2/shop/order/list", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null) {
                return Backend.failC("请先登录");
            }
            String state = r.param("tab").equals("1") ? "等待收货" : r.param("tab").equals("2") ? "已收货" : "";
            List<JsonObject> found = new ArrayList<>();
            JsonArray orders = d.getAsJsonArray("mallOrders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (Backend.str(order, "customerId").equals(Backend.str(customer, "id"))
                        && (state.isEmpty() || state.equals(Backend.str(order, "state")))) {
                    found.add(order);
                }
            }
            int page = Integer.parseInt(r.param("page"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < found.size() && i < page * PAGE_SIZE; i++) {
                list.add(found.get(i));
            }
            return Backend.okC(list);
        });
    }

    /**
     * 核对地址、会员卡、金额和支付密码，从卡里扣款，记下订单（等待收货，带收货码）
     */
    private static JsonObject placeOrder(Backend b, JsonObject customer, JsonObject body, JsonArray items) {
        JsonObject d = b.data();
        if (address(d, customer, Backend.str(body, "addressId")) == null) {
            return Backend.failC("请选择收货地址");
        }
        JsonObject card = b.card(Backend.str(body, "cardId"));
        if (card == null || !Backend.str(card, "CustomerID").equals(Backend.str(customer, "id"))) {
            return Backend.failC("请选择支付的会员卡");
        }
        double originalTotal = 0;
        double total = 0;
        JsonArray details = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            int count = item.get("count").getAsInt();
            originalTotal += item.remove("originalCost").getAsDouble() * count;
            total += item.get("shouldPayMoney").getAsDouble() * count;
            JsonObject detail = new JsonObject();
            detail.add("ProductName", item.get("name"));
            detail.addProperty("Number", count);
            detail.add("Price", item.get("shouldPayMoney"));
            details.add(detail);
        }
        total = round(total);
        if (Math.abs(total - body.get("PayMoney").getAsDouble()) > 0.001) {
            return Backend.failC("订单金额有误，请重新下单");
        }
        int no = serial(d);
        String orderNumber = "LF" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", no);
        String password = new String(Base64.getDecoder().decode(Backend.str(body, "password")), StandardCharsets.UTF_8);
        String failure = Backend.pay(card, password, total, "乐福优选订单" + orderNumber, details);
        if (failure != null) {
            return Backend.failC(failure);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", "O" + no);
        order.add("customerId", customer.get("id"));
        order.addProperty("orderNumber", orderNumber);
        order.addProperty("state", "等待收货");
        order.addProperty("customerReceivingCode", String.format("%08d", new Random().nextInt(100000000)));
        order.addProperty("originalCostTotal", round(originalTotal));
        order.addProperty("optimizationTotal", total);
        order.addProperty("discount", round(originalTotal - total));
        order.add("commoditys", items);
        order.add("addressId", body.get("addressId"));
        order.add("cardId", body.get("cardId"));
        d.getAsJsonArray("mallOrders").add(order);
        for (JsonElement e : items) {
            JsonObject good = good(d, Backend.str(e.getAsJsonObject(), "pId"));
            good.addProperty("stock", good.get("stock").getAsInt() - e.getAsJsonObject().get("count").getAsInt());
        }
        return ok("支付成功");
    }

    /** 订单里的一件商品（originalCost 只用来算原价合计） */
    private static JsonObject orderItem(JsonObject good, String kId, int count, double price) {
        JsonObject item = new JsonObject();
        item.add("pId", good.get("pId"));
        item.add("cover", good.get("cover"));
        item.add("name", good.get("name"));
        item.addProperty("shouldPayMoney", price);
        item.addProperty("count", count);
        item.add("specificationsContent", spec(good, kId).get("content"));
        item.add("originalCost", good.get("originalCost"));
        return item;
    }

    /** 商品详情（GoodsDetailBean.Data 的形状），kid 这个规格为选中 */
    private static JsonObject detail(JsonObject good, String kId) {
        JsonObject data = new JsonObject();
        data.add("pId", good.get("pId"));
        data.addProperty("kId", kId);
        data.add("name", good.get("name"));
        data.add("stock", good.get("stock"));
        data.add("quota", good.get("stock"));
        data.add("originalCost", good.get("originalCost"));
        data.add("optimizationAmount", good.get("optimizationAmount"));
        data.addProperty("isSeckill", false);
        data.addProperty("seckillAmount", 0);
        data.add("cover", good.get("cover"));
        data.add("h5", good.get("h5"));
        JsonArray specifications = new JsonArray();
        for (JsonElement e : good.getAsJsonArray("specifications")) {
            JsonObject spec = e.getAsJsonObject().deepCopy();
            spec.addProperty("isSelected", Backend.str(spec, "kId").equals(kId));
            specifications.add(spec);
        }
        data.add("specifications", specifications);
        return data;
    }

    private static JsonObject good(JsonObject d, String pId) {
        for (JsonElement e : d.getAsJsonArray("mallGoods")) {
            if (pId.equals(Backend.str(e.getAsJsonObject(), "pId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 商品的这个规格，没有则 null */
    private static JsonObject spec(JsonObject good, String kId) {
        for (JsonElement e : good.getAsJsonArray("specifications")) {
            if (kId.equals(Backend.str(e.getAsJsonObject(), "kId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String firstKid(JsonObject good) {
        return Backend.str(good.getAsJsonArray("specifications").get(0).getAsJsonObject(), "kId");
    }

    private static String categoryName(JsonObject d, String id) {
        for (JsonElement e : d.getAsJsonArray("mallCategories")) {
            if (id.equals(Backend.str(e.getAsJsonObject(), "id"))) {
                return Backend.str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** 今天秒杀专场里的这个商品，没有则 null */
    private static JsonObject seckillOf(JsonObject d, String pId) {
        for (JsonElement e : d.getAsJsonObject("mallSeckill").getAsJsonArray("commoditys")) {
            if (pId.equals(Backend.str(e.getAsJsonObject(), "pId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> cartOf(JsonObject d, JsonObject customer) {
        return ofCustomer(d.getAsJsonArray("mallCarts"), customer);
    }

    private static JsonObject cartLine(JsonObject d, JsonObject customer, String id) {
        for (JsonObject line : cartOf(d, customer)) {
            if (id.equals(Backend.str(line, "id"))) {
                return line;
            }
        }
        return null;
    }

    private static List<JsonObject> addressesOf(JsonObject d, JsonObject customer) {
        return ofCustomer(d.getAsJsonArray("mallAddresses"), customer);
    }

    private static JsonObject address(JsonObject d, JsonObject customer, String id) {
        for (JsonObject address : addressesOf(d, customer)) {
            if (id.equals(Backend.str(address, "id"))) {
                return address;
            }
        }
        return null;
    }

    private static List<JsonObject> ofCustomer(JsonArray all, JsonObject customer) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : all) {
            if (Backend.str(e.getAsJsonObject(), "customerId").equals(Backend.str(customer, "id"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** 下一个流水号（购物车行、订单） */
    private static int serial(JsonObject d) {
        int next = d.get("mallSerial").getAsInt() + 1;
        d.addProperty("mallSerial", next);
        return next;
    }

    private static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /** 成功的 ResultBean：result=true 和提示 */
    private static JsonObject ok(String msg) {
        JsonObject reply = Backend.failC(msg);
        reply.addProperty("result", true);
        return reply;
    }
}
