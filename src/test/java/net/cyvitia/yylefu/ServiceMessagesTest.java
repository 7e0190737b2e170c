package net.cyvitia.yylefu;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.CoursePlanBean;
import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.NotificationCenterActivity;
import net.cyvitia.yylefu.mvp.ui.SystemNotificationActivity;
import net.cyvitia.yylefu.mvp.ui.WebActivity;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.ConfirmOrderActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.GoodDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 系统消息：我的 → 系统通知 → 分页列出后台替身里自己的消息，点一条按 action 打开网页、课程、活动、积分商品（可兑换）；
 * 极光推送“通知被点开”的广播带同样的 extras，打开同样的界面；消息中心从自己的入口运行
 */
public class ServiceMessagesTest extends BackendTestCase {

    private static Intent clickItem(SystemNotificationActivity screen, ListView list, int position) {
        clickRow(list, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void systemMessagesPageAndOpenTheirScreens() throws Exception {
        logIn("13800000001");
        MainActivity main = openPersonalCenter();
        main.findViewById(R.id.ll_personal_center_notification).performClick();
        SystemNotificationActivity screen = next(main, SystemNotificationActivity.class);
        ListView list = screen.findViewById(R.id.plv_notification);
        waitFor(() -> rows(list) == 10);
        assertEquals("加载更多", footerHint(list));
        loadMore(list);
        waitFor(() -> rows(list) == 12);
        loadMore(list);
        waitFor(() -> footerHint(list).equals("没有更多数据了"));
        assertEquals(12, rows(list));
        View first = row(list, 0);
        assertEquals("重阳登高健步走开始报名",
                ((TextView) first.findViewById(R.id.tv_notification_item_title)).getText().toString());

        // 4 活动、3 课程、5 积分商品、2 网页（第二页的最后一条）
        Intent activity = clickItem(screen, list, 0);
        assertEquals(WebLogicActivity.class.getName(), activity.getComponent().getClassName());
        assertEquals("huodong", activity.getStringExtra(WebLogicActivity.key_type));
        assertEquals("101", ((ActivityBean.DataEntity.ActivityEntity.ListEntity)
                activity.getSerializableExtra(WebLogicActivity.key_data)).id);
        Intent course = clickItem(screen, list, 1);
        assertEquals("kecheng", course.getStringExtra(WebLogicActivity.key_type));
        assertEquals("201", ((CoursePlanBean.DataEntity.ListEntity) course.getSerializableExtra(WebLogicActivity.key_data)).id);
        Intent goods = clickItem(screen, list, 2);
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertTrue(goods.getStringExtra(GoodDetailActivity.DATA).contains("\"ECGoodsID\":\"G003\""));
        Intent web = clickItem(screen, list, 11);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("健康体检预约提醒", web.getStringExtra(WebActivity.key_title));
        assertEquals("http://cms.example:89/app/notice1.html", web.getStringExtra(WebActivity.key_url));

        // 积分商品的消息：兑换一件，从卡上扣积分
        GoodDetailActivity detail = build(GoodDetailActivity.class, goods).get();
        detail.findViewById(R.id.tv_item_jifen_add).performClick();
        detail.findViewById(R.id.tv_jifengooddetail_exchange).performClick();
        ConfirmOrderActivity confirm = next(detail, ConfirmOrderActivity.class);
        waitFor(() -> text(confirm, R.id.tv_jifen_confirmorder_alljifen).equals("1200"));
        type(confirm, R.id.et_jifen_confirmorder_beizhu, "送到家");
        confirm.findViewById(R.id.bt_jifen_confirmorder_rebund).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirmchange_confirm).performClick();
        waitFor(confirm::isFinishing);
        assertEquals(400, points("C1001001"));
        assertEquals("电子血压计", last("exchanges").get("ChangeGoodsName").getAsString());
    }

    @Test
    public void openedPushNotificationOpensTheMessagesScreen() throws Exception {
        logIn("13800000001");
        String extras = null;
        synchronized (backend) {
            for (JsonElement e : backend.data().getAsJsonArray("notifications")) {
                JsonObject message = e.getAsJsonObject();
                if (message.get("id").getAsInt() == 12) {
                    extras = message.get("sendExtras").getAsString();
                }
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.addCategory(app.getPackageName());
        opened.setPackage(app.getPackageName());
        opened.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "重阳登高健步走开始报名");
        opened.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app.sendBroadcast(opened);
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebLogicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("huodong", next.getStringExtra(WebLogicActivity.key_type));
        assertEquals("101", ((ActivityBean.DataEntity.ActivityEntity.ListEntity)
                next.getSerializableExtra(WebLogicActivity.key_data)).id);
    }

    @Test
    public void notificationCenterCountsTheMessagesAndOpensTheList() throws Exception {
        logIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        NotificationCenterActivity.actionNotificationCenterActivity(app);
        NotificationCenterActivity center = build(NotificationCenterActivity.class, shadowOf(app).getNextStartedActivity()).get();
        TextView totals = center.findViewById(R.id.tv_notification_center_totals);
        waitFor(() -> totals.getText().toString().equals("12条消息"));

        center.findViewById(R.id.ll_notification_system_info).performClick();
        started(center, SystemNotificationActivity.class);
    }
}
