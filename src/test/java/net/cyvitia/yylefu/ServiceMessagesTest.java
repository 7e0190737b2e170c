package net.cyvitia.yylefu;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import net.cyvitia.yylefu.mvp.ui.jifen.GoodDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23 系统消息：我的 → 系统通知 → 分页列出后台替身里自己的消息，点一条按 action 打开网页、课程、活动、积分商品；
 * 极光推送“通知被点开”的广播带同样的 extras，打开同样的界面；消息中心从自己的入口运行
 */
public class ServiceMessagesTest extends BackendTestCase {

    /** 列表里的消息条数（不算脚部） */
    private static int messages(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    /** 脚部（点它加载更多），和它的提示文字 */
    private static View footer(ListView list) {
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    private static String footerHint(ListView list) {
        ViewGroup footer = (ViewGroup) footer(list);
        return ((TextView) footer.getChildAt(footer.getChildCount() - 1)).getText().toString();
    }

    private static Intent clickItem(SystemNotificationActivity screen, ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void systemMessagesPageAndOpenTheirScreens() throws Exception {
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_personal_center).performClick();
        waitFor(() -> main.findViewById(R.id.ll_personal_center_notification) != null);
        main.findViewById(R.id.ll_personal_center_notification).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemNotificationActivity.class.getName(), next.getComponent().getClassName());

        SystemNotificationActivity screen = Robolectric.buildActivity(SystemNotificationActivity.class, next).setup().get();
        ListView list = screen.findViewById(R.id.plv_notification);
        waitFor(() -> messages(list) == 10);
        assertEquals("加载更多", footerHint(list));
        footer(list).performClick();
        waitFor(() -> messages(list) == 12);
        footer(list).performClick();
        waitFor(() -> footerHint(list).equals("没有更多数据了"));
        assertEquals(12, messages(list));
        View first = list.getAdapter().getView(0, null, list);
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
        assertTrue(goods.getStringExtra(GoodDetailActivity.DATA).contains("\"ECGoodsID\":\"301\""));
        Intent web = clickItem(screen, list, 11);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("健康体检预约提醒", web.getStringExtra(WebActivity.key_title));
        assertEquals("http://cms.example:89/app/notice1.html", web.getStringExtra(WebActivity.key_url));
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
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView totals = center.findViewById(R.id.tv_notification_center_totals);
        waitFor(() -> totals.getText().toString().equals("12条消息"));

        center.findViewById(R.id.ll_notification_system_info).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(SystemNotificationActivity.class.getName(), next.getComponent().getClassName());
    }
}
