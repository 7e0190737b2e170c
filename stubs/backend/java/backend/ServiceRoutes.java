package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static backend.Backend.failA;
import static backend.Backend.okA;
import static backend.Backend.str;

/**
 * 后台替身：个人中心服务（紧急呼叫、会员码、消息、意见反馈、活动建议、我的预约）的路由
 */
final class ServiceRoutes {

    static void add(final Backend b) {

        // 预约（基地 base、管家 steward、紧急呼叫 call），都记在 reservations 里
        b.command("addJiDiSignUp", r -> {
            if (b.customer(str(r.json, "customerid")) == null) {
                return failA("请先登录");
            }
            if (str(r.json, "mobile").isEmpty() || str(r.json, "contactname").isEmpty()) {
                return failA("请填写联系人和联系电话");
            }
            String type = str(r.json, "reservationtype");
            JsonObject reservation = r.json.deepCopy();
            if (type.equals("call")) {
                reservation.addProperty("basename", "紧急呼叫");
                reservation.addProperty("areaname", "");
            } else {
                // 基地在 bases、管家在 stewards（基地乐园部分的种子），按 targetid 找
                JsonObject target = byId(b.data().getAsJsonArray(type.equals("base") ? "bases" : "stewards"),
                        str(r.json, "targetid"));
                if (target == null) {
                    return failA("预约对象不存在");
                }
                reservation.addProperty("basename", str(target, "name"));
                reservation.addProperty("areaname", str(target, "address"));
            }
            reservation.addProperty("result", "待处理");
            reservation.addProperty("createtime", now());
            b.data().getAsJsonArray("reservations").add(reservation);
            JsonObject reply = okA(new JsonObject());
            reply.addProperty("message", type.equals("call") ? "呼叫成功，工作人员将尽快与您联系" : "预约成功");
            return reply;
        });

        // 我的预约（OrderInfoBean 的 data 列表）
        b.command("getOrderInfos", r -> {
            String customerId = str(r.json, "customerid");
            if (b.customer(customerId) == null) {
                return failA("请先登录");
            }
            return okA(ofCustomer(b.data().getAsJsonArray("reservations"), customerId));
        });

        // 系统消息：按 pageindex/pagesize 分页
        b.command("getNotificationInfos", r -> {
            String customerId = str(r.json, "customerid");
            if (b.customer(customerId) == null) {
                return failA("请先登录");
            }
            JsonArray all = ofCustomer(b.data().getAsJsonArray("notifications"), customerId);
            int index = r.json.get("pageindex").getAsInt();
            int size = r.json.get("pagesize").getAsInt();
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) {
                page.add(all.get(i));
            }
            JsonObject d = new JsonObject();
            d.addProperty("recordcount", all.size());
            d.addProperty("pagecount", (all.size() + size - 1) / size);
            d.add("list", page);
            return okA(d);
        });

        // 意见反馈列表
        b.command("getSuggestListInfo", r -> {
            String customerId = str(r.json, "customerid");
            if (b.customer(customerId) == null) {
                return failA("请先登录");
            }
            JsonObject d = new JsonObject();
            d.add("opinionlist", ofCustomer(b.data().getAsJsonArray("feedback"), customerId));
            return okA(d);
        });

        // 提交意见反馈：新的一条还没有回复
        b.command("submitSuggest", r -> {
            String customerId = str(r.json, "customerid");
            if (b.customer(customerId) == null) {
                return failA("请先登录");
            }
            if (str(r.json, "content").isEmpty()) {
                return failA("请输入建议内容");
            }
            JsonArray feedback = b.data().getAsJsonArray("feedback");
            JsonObject opinion = new JsonObject();
            opinion.addProperty("id", feedback.size() + 1);
            opinion.addProperty("customerid", Integer.parseInt(customerId));
            opinion.addProperty("content", str(r.json, "content"));
            opinion.addProperty("results", "");
            opinion.addProperty("createtime", now());
            opinion.addProperty("createby", Integer.parseInt(customerId));
            opinion.addProperty("status", 0);
            opinion.addProperty("isdel", false);
            feedback.add(opinion);
            return okA(new JsonObject());
        });

        // 发起活动：活动建议记在 proposals 里
        b.command("submitPromotionalInfo", r -> {
            for (String key : new String[]{"activityname", "description", "activitytime", "activitysite", "linkman", "linkphone"}) {
                if (str(r.json, key).isEmpty()) {
                    return failA("请填写完整的活动信息");
                }
            }
            JsonObject proposal = r.json.deepCopy();
            proposal.addProperty("createtime", now());
            b.data().getAsJsonArray("proposals").add(proposal);
            return okA(new JsonObject());
        });
    }

    /** 列表里属于这个用户（customerid）的条目 */
    private static JsonArray ofCustomer(JsonArray list, String customerId) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list) {
            if (customerId.equals(str(e.getAsJsonObject(), "customerid"))) {
                found.add(e);
            }
        }
        return found;
    }

    /** 按 id 找，没有（或没有这个列表）则 null */
    private static JsonObject byId(JsonArray list, String id) {
        if (list != null) {
            for (JsonElement e : list) {
                if (id.equals(str(e.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
