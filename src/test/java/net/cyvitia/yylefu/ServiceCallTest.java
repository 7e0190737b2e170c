package net.cyvitia.yylefu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.OrderActivity;
import net.cyvitia.yylefu.mvp.ui.UrgencyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J20 紧急呼叫：首页左上角 → 确认 → UrgencyActivity，后台替身记下呼叫；
 * J26 我的预约：我的 → 我的订单 → OrderActivity 列出自己的预约（含刚才的呼叫）
 */
public class ServiceCallTest extends BackendTestCase {

    /** 首页左上角的紧急呼叫，确认后启动的界面 */
    private static Intent callFromHome(MainActivity main) {
        main.findViewById(R.id.iv_left_true).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("是否使用紧急呼叫？", ((TextView) hint.findViewById(R.id.tv_dialog_content)).getText().toString());
        hint.findViewById(R.id.confirm_btn).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private UrgencyActivity call() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = callFromHome(main);
        assertEquals(UrgencyActivity.class.getName(), next.getComponent().getClassName());
        UrgencyActivity urgency = Robolectric.buildActivity(UrgencyActivity.class, next).setup().get();
        TextView result = urgency.findViewById(R.id.tv_result);
        waitFor(() -> result.getText().length() > 0);
        return urgency;
    }

    @Test
    public void emergencyCallIsRecordedAndItsMessageShown() throws Exception {
        logIn("13800000001");
        UrgencyActivity urgency = call();

        assertEquals("呼叫成功，工作人员将尽快与您联系", ((TextView) urgency.findViewById(R.id.tv_result)).getText().toString());
        synchronized (backend) {
            JsonObject last = null;
            for (JsonElement e : backend.data().getAsJsonArray("reservations")) {
                last = e.getAsJsonObject();
            }
            assertEquals("call", last.get("reservationtype").getAsString());
            assertEquals("1001", last.get("customerid").getAsString());
            assertEquals("13800000001", last.get("mobile").getAsString());
            assertEquals("王秀兰", last.get("contactname").getAsString());
        }
    }

    @Test
    public void loggedOutTheCallOpensLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), callFromHome(main).getComponent().getClassName());
    }

    @Test
    public void myReservationsListTheCustomersBookingsWithTheCall() throws Exception {
        logIn("13800000001");
        call();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_personal_center).performClick();
        waitFor(() -> main.findViewById(R.id.ll_personal_center_my_order) != null);
        main.findViewById(R.id.ll_personal_center_my_order).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, next).setup().get();
        ListView list = orders.findViewById(R.id.nlv_order_infos);
        waitFor(() -> list.getAdapter() != null);
        // 自己的两条：种子里的基地预约和刚才的呼叫；别人的管家预约不在
        ListAdapter adapter = list.getAdapter();
        List<String> bases = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, list);
            TextView base = item.findViewById(R.id.tv_order_info_item_base);
            if (base != null) {
                bases.add(base.getText().toString());
            }
        }
        assertEquals(2, bases.size());
        assertTrue(bases.contains("成都养生养老基地"));
        assertTrue(bases.contains("紧急呼叫"));
    }
}
