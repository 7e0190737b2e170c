package backend;

/**
 * 后台替身：活动、服务专区和快乐学堂的路由
 */
final class ActivityRoutes {

    static void add(final Backend b) {

    }
}
