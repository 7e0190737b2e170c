package net.cyvitia.yylefu;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.cyvitia.yylefu.mvp.ui.onlinemall.AllOrderFragment;
import net.cyvitia.yylefu.mvp.ui.onlinemall.FinishedOrderFragment;
import net.cyvitia.yylefu.mvp.ui.onlinemall.MallActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.OrderListActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.WaitGetOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 商城“我的” → 订单：全部、待收货、已收货三个页签，待收货的订单出示收货码
 */
public class OnlineMallOrderListTest extends OnlineMallTestCase {

    @Test
    public void theOrderTabsListTheCustomersOrdersAndAWaitingOrderShowsItsPickupCode() throws Exception {
        logIn("13800000001");
        MallActivity mall = openMall();
        mall.findViewById(R.id.tv_onlinemall_my).performClick();
        View my = page(mall, "base_in_paradise");
        assertEquals("王秀兰", ((TextView) my.findViewById(R.id.tv_personal_center_user_name)).getText().toString());
        my.findViewById(R.id.tv_onlinemall_allorder).performClick();
        OrderListActivity orders = next(mall, OrderListActivity.class);

        ListView all = page(orders, AllOrderFragment.class).findViewById(R.id.plv_notification);
        waitFor(() -> texts(all, R.id.tv_item_orderlist_ordernumber).equals(Arrays.asList("LF2026021500002", "LF2026020100001")));
        assertEquals(Arrays.asList("等待收货", "已收货"), texts(all, R.id.tv_item_orderlist_status));

        orders.findViewById(R.id.btn_orderlist_waittake).performClick();
        ListView waiting = page(orders, WaitGetOrderFragment.class).findViewById(R.id.plv_notification);
        waitFor(() -> texts(waiting, R.id.tv_item_orderlist_ordernumber).equals(Arrays.asList("LF2026021500002")));
        assertTrue(orders.findViewById(R.id.btn_orderlist_waittake).isSelected());

        // 待收货订单的收货码
        View order = row(waiting, 0);
        assertEquals(View.VISIBLE, order.findViewById(R.id.bt_item_orderlist_comfirm).getVisibility());
        order.findViewById(R.id.bt_item_orderlist_comfirm).performClick();
        Dialog qrcode = ShadowDialog.getLatestDialog();
        assertEquals("51730462", ((TextView) qrcode.findViewById(R.id.tv_code)).getText().toString());
        qrcode.dismiss();

        orders.findViewById(R.id.btn_orderlist_havetaked).performClick();
        ListView finished = page(orders, FinishedOrderFragment.class).findViewById(R.id.plv_notification);
        waitFor(() -> texts(finished, R.id.tv_item_orderlist_ordernumber).equals(Arrays.asList("LF2026020100001")));
        assertEquals(View.GONE, row(finished, 0).findViewById(R.id.bt_item_orderlist_comfirm).getVisibility());
    }
}
