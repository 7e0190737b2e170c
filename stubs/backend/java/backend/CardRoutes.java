package backend;

/**
 * 后台替身：会员卡（卡包、充值、积分、积分商城、钱包）的路由
 */
final class CardRoutes {

    static void add(final Backend b) {

    }
}
