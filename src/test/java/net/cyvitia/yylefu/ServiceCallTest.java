package net.cyvitia.yylefu;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.OrderActivity;
import net.cyvitia.yylefu.mvp.ui.UrgencyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 紧急呼叫：首页左上角 → 确认 → UrgencyActivity，后台替身记下呼叫；
 * 我的预约：我的 → 我的订单 → OrderActivity 列出自己的预约（含刚才的呼叫）
 */
public class ServiceCallTest extends BackendTestCase {

    /** 首页左上角的紧急呼叫，确认 */
    private static void callFromHome(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_left_true).performClick();
        hint("是否使用紧急呼叫？").findViewById(R.id.confirm_btn).performClick();
    }

    private UrgencyActivity call() throws Exception {
        MainActivity main = open(MainActivity.class);
        callFromHome(main);
        UrgencyActivity urgency = next(main, UrgencyActivity.class);
        TextView result = urgency.findViewById(R.id.tv_result);
        waitFor(() -> result.getText().length() > 0);
        return urgency;
    }

    @Test
    public void emergencyCallIsRecordedAndItsMessageShown() throws Exception {
        logIn("13800000001");
        UrgencyActivity urgency = call();

        assertEquals("呼叫成功，工作人员将尽快与您联系", text(urgency, R.id.tv_result));
        JsonObject last = last("reservations");
        assertEquals("call", last.get("reservationtype").getAsString());
        assertEquals("1001", last.get("customerid").getAsString());
        assertEquals("13800000001", last.get("mobile").getAsString());
        assertEquals("王秀兰", last.get("contactname").getAsString());
    }

    @Test
    public void aCallThatCannotReachTheServerSaysSo() throws Exception {
        logIn("13800000001");
        pointAppAt(1); // 本机上没有服务在听的端口
        MainActivity main = open(MainActivity.class);
        callFromHome(main);
        UrgencyActivity urgency = next(main, UrgencyActivity.class);
        waitFor(urgency::isFinishing);
        assertEquals("呼叫失败", text(urgency, R.id.tv_result));
        assertEquals("连接超时", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutTheCallOpensLogin() throws Exception {
        MainActivity main = open(MainActivity.class);
        callFromHome(main);
        started(main, LoginActivity.class);
    }

    @Test
    public void myReservationsListTheCustomersBookingsWithTheCall() throws Exception {
        logIn("13800000001");
        call();

        MainActivity main = openPersonalCenter();
        main.findViewById(R.id.ll_personal_center_my_order).performClick();
        OrderActivity orders = next(main, OrderActivity.class);
        ListView list = orders.findViewById(R.id.nlv_order_infos);
        waitFor(() -> list.getAdapter() != null);
        // 自己的两条：种子里的基地预约和刚才的呼叫；别人的管家预约不在
        List<String> bases = texts(list, R.id.tv_order_info_item_base);
        assertEquals(2, bases.size());
        assertTrue(bases.contains("成都养生养老基地"));
        assertTrue(bases.contains("紧急呼叫"));
    }
}
