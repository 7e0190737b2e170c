package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 后台替身：账户（登录、注册、验证码、密码、手机号、注销、用户信息）的路由
 */
final class AccountRoutes {

    static void add(final Backend b) {
        // 密码登录（通道 E）：password 为 MD5；回复同时带 status 和 result
        b.path("/api/v2/customer/login", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject customer = b.customerByName(Backend.str(body, "username"));
            if (customer == null) {
                return Backend.failC("该手机号未注册");
            }
            if (!Backend.str(customer, "password").equalsIgnoreCase(Backend.str(body, "password"))) {
                return Backend.failC("密码错误");
            }
            return Backend.login(customer);
        });
    }
}
