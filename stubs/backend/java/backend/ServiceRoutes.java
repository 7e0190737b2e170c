package backend;

/**
 * 后台替身：个人中心服务（紧急呼叫、会员码、消息、意见反馈、活动建议、我的预约）的路由
 */
final class ServiceRoutes {

    static void add(final Backend b) {

    }
}
