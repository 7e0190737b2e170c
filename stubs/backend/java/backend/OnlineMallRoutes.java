package backend;

/**
 * 后台替身：乐福优选线上商城（商品、购物车、地址、订单）的路由
 */
final class OnlineMallRoutes {

    static void add(final Backend b) {

    }
}
