package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Random;
import java.util.regex.Pattern;

import static backend.Backend.failA;
import static backend.Backend.failB;
import static backend.Backend.failC;
import static backend.Backend.okA;
import static backend.Backend.okB;
import static backend.Backend.okC;
import static backend.Backend.str;

/**
 * 后台替身：账户（登录、注册、验证码、密码、手机号、注销、用户信息）的路由。
 * 发出的验证码按手机号记在 smsCodes 里（手机收到的就是它），用过即作废；
 * 验证过手机的用户记在 verified 里，之后才能改密码、改手机号。
 */
public final class AccountRoutes {

    private static final Random RANDOM = new Random();

    /** 测试用：这个手机号最近收到的验证码，没有则 "" */
    public static String smsCode(Backend b, String phone) {
        synchronized (b) {
            return str(b.data().getAsJsonObject("smsCodes"), phone);
        }
    }

    static void add(final Backend b) {
        // 密码登录（通道 E）：password 为 MD5；回复同时带 status 和 result
        b.path("/api/v2/customer/login", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject customer = b.customerByName(str(body, "username"));
            if (customer == null) {
                return failC("该手机号未注册");
            }
            if (!str(customer, "password").equalsIgnoreCase(str(body, "password"))) {
                return failC("密码错误");
            }
            return Backend.login(customer);
        });
        // 登录验证码（通道 E）：只发给已注册的手机号
        b.path("/api/v2/customer/sendsms", r -> {
            String mobile = str(JsonParser.parseString(r.body).getAsJsonObject(), "mobile");
            if (b.customerByName(mobile) == null) {
                return failC("该手机号未注册");
            }
            send(b, mobile);
            JsonObject reply = okC(new JsonPrimitive(""));
            reply.addProperty("msg", "验证码已发送");
            return reply;
        });
        // 验证码登录（通道 E）
        b.path("/api/v2/customer/code-login", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject customer = b.customerByName(str(body, "mobile"));
            if (customer == null) {
                return failC("该手机号未注册");
            }
            if (!checkCode(b, str(body, "mobile"), str(body, "code"))) {
                return failC("验证码错误");
            }
            return Backend.login(customer);
        });

        // 发验证码（通道 A）：2 注册、6 新手机号须未注册；3 找回密码、4 原手机、5 改密码须已注册
        b.command("getAuthCode", r -> {
            String mobile = str(r.json, "mobile");
            int smstype = r.json.get("smstype").getAsInt();
            boolean registered = b.customerByName(mobile) != null;
            if ((smstype == 2 || smstype == 6) && registered) {
                return failA("该手机号已注册");
            }
            if (smstype != 2 && smstype != 6 && !registered) {
                return failA("该手机号未注册");
            }
            send(b, mobile);
            JsonObject d = new JsonObject();
            d.addProperty("contents", "验证码已发送");
            return okA(d);
        });
        // 注册：新用户，回复即登录
        b.command("registMethod", r -> {
            String username = str(r.json, "username");
            if (b.customerByName(username) != null) {
                return failA("该手机号已注册");
            }
            if (!checkCode(b, username, str(r.json, "verifvcode"))) {
                return failA("验证码错误");
            }
            int id = 0;
            for (JsonElement c : b.data().getAsJsonArray("customers")) {
                id = Math.max(id, c.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("id", String.valueOf(id + 1));
            customer.addProperty("username", username);
            customer.addProperty("password", str(r.json, "password"));
            customer.addProperty("realname", "");
            customer.addProperty("headimageaddr", "");
            customer.addProperty("customercode", "YL1000" + (id + 1));
            customer.addProperty("birthday", "");
            customer.addProperty("sex", 1);
            customer.addProperty("token", "token-" + (id + 1));
            b.data().getAsJsonArray("customers").add(customer);
            return Backend.login(customer);
        });
        // 找回密码第一步：手机号和验证码，回复用户 id
        b.command("findPassWord", r -> {
            JsonObject customer = b.customerByName(str(r.json, "username"));
            if (customer == null) {
                return failA("该手机号未注册");
            }
            if (!checkCode(b, str(r.json, "username"), str(r.json, "Verifvcode"))) {
                return failA("验证码错误");
            }
            b.data().getAsJsonObject("verified").addProperty(str(customer, "id"), true);
            JsonObject d = new JsonObject();
            d.addProperty("customerid", str(customer, "id"));
            return okA(d);
        });
        // 找回密码第二步、登录后改密码：都要先验证过手机
        Backend.Route setPassword = r -> {
            JsonObject customer = verifiedCustomer(b, str(r.json, "customerid"));
            if (customer == null) {
                return failA("请先验证手机号");
            }
            customer.addProperty("password", str(r.json, "password"));
            return okA(new JsonObject());
        };
        b.command("modifyPassWord", setPassword);
        b.command("modifyPassword", setPassword);
        // 登录后验证绑定的手机
        b.command("modifyAuthCodeRight", r -> {
            JsonObject customer = b.customer(str(r.json, "customerid"));
            if (customer == null || !str(customer, "username").equals(str(r.json, "mobile"))) {
                return failA("手机号与账户不符");
            }
            if (!checkCode(b, str(r.json, "mobile"), str(r.json, "randomcode"))) {
                return failA("验证码错误");
            }
            b.data().getAsJsonObject("verified").addProperty(str(customer, "id"), true);
            JsonObject d = new JsonObject();
            d.addProperty("contents", "验证成功");
            return okA(d);
        });
        // 改手机号：原手机已验证，新手机号的验证码
        b.command("modifyPhone", r -> {
            String mobile = str(r.json, "mobile");
            if (b.customerByName(mobile) != null) {
                return failA("该手机号已注册");
            }
            if (b.customer(str(r.json, "customerid")) == null
                    || !b.data().getAsJsonObject("verified").has(str(r.json, "customerid"))) {
                return failA("请先验证原手机号");
            }
            if (!checkCode(b, mobile, str(r.json, "randomcode"))) {
                return failA("验证码错误");
            }
            verifiedCustomer(b, str(r.json, "customerid")).addProperty("username", mobile);
            return okA(new JsonObject());
        });
        // 注销账户（通道 B）：用户名和 id 须是同一个用户
        b.service("Cancellation", r -> {
            JsonObject customer = b.customer(r.param("id"));
            if (customer == null || !str(customer, "username").equals(r.param("userName"))) {
                return failB("账户不存在");
            }
            b.data().getAsJsonArray("customers").remove(customer);
            JsonObject reply = okB();
            reply.addProperty("Message", "账户已注销");
            return reply;
        });

        // 用户信息（UserInfoBean：sex 为字符串，diclist 为性别字典）
        b.command("getUserInfo", r -> {
            JsonObject customer = b.customer(str(r.json, "customerid"));
            if (customer == null) {
                return failA("用户不存在");
            }
            JsonObject d = new JsonObject();
            for (String key : new String[]{"birthday", "realname", "customercode", "sex", "headimageaddr"}) {
                d.addProperty(key, str(customer, key));
            }
            d.add("diclist", b.data().getAsJsonArray("sexes"));
            return okA(d);
        });
        // 改生日、性别、姓名
        b.command("modifyUserInfo", r -> {
            JsonObject customer = b.customer(str(r.json, "customerid"));
            if (customer == null) {
                return failA("用户不存在");
            }
            customer.addProperty("birthday", str(r.json, "birthday"));
            customer.addProperty("sex", r.json.get("sex").getAsInt());
            customer.addProperty("realname", str(r.json, "realname"));
            return okA(new JsonObject());
        });
        // 上传头像（multipart：customerid 和 file），回复新头像地址（ParseBean.data）
        b.path("/api/upload", r -> {
            JsonObject customer = null;
            String fileName = null;
            String type = r.header("Content-Type");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : r.body.split(Pattern.quote(boundary))) {
                int i = part.indexOf("\r\n\r\n");
                if (i < 0) {
                    continue;
                }
                String head = part.substring(0, i);
                String value = part.substring(i + 4, part.length() - 2);
                if (head.contains("name=\"customerid\"")) {
                    customer = b.customer(value);
                } else if (head.contains("name=\"file\"") && !value.isEmpty()) {
                    int f = head.indexOf("filename=\"") + 10;
                    fileName = head.substring(f, head.indexOf('"', f));
                }
            }
            if (customer == null) {
                return failA("请先登录");
            }
            if (fileName == null) {
                return failA("请选择图片");
            }
            customer.addProperty("headimageaddr", "http://cms.example:89/images/upload/" + str(customer, "id") + "/" + fileName);
            return okA(customer.get("headimageaddr"));
        });
    }

    /** 发一条验证码给这个手机号 */
    private static void send(Backend b, String phone) {
        b.data().getAsJsonObject("smsCodes").addProperty(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
    }

    /** 核对这个手机号最近收到的验证码，对了即作废 */
    private static boolean checkCode(Backend b, String phone, String code) {
        JsonObject codes = b.data().getAsJsonObject("smsCodes");
        if (code.isEmpty() || !code.equals(str(codes, phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** 已验证过手机的用户（用一次即作废），没有则 null */
    private static JsonObject verifiedCustomer(Backend b, String customerId) {
        JsonObject customer = b.customer(customerId);
        if (customer == null || b.data().getAsJsonObject("verified").remove(customerId) == null) {
            return null;
        }
        return customer;
    }
}
