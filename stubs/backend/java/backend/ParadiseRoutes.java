package backend;

/**
 * 后台替身：基地乐园、管家、机构搜索和快乐商城（会员卡商城）的路由
 */
final class ParadiseRoutes {

    static void add(final Backend b) {

    }
}
