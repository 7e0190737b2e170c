package net.cyvitia.yylefu;

import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.mall.MyOrderActivity;
import net.cyvitia.yylefu.mvp.ui.mall.OrderDetailActivity;
import net.cyvitia.yylefu.mvp.ui.mall.PayOrderActivity;
import net.cyvitia.yylefu.mvp.ui.mall.ShoppingCartActivity;
import net.cyvitia.yylefu.mvp.ui.mall.ShoppingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * 快乐商城付款：会员卡和支付密码付款，后台替身扣款、记下订单；密码错或余额不足被拒；我的订单、订单详情、取消订单退款
 */
public class MallPayTest extends MallTestCase {

    @Test
    public void payingByCardTakesTheAmountAndRecordsTheOrder() throws Exception {
        logIn("13800000001");
        MainActivity main = openShop();
        PayOrderActivity pay = buyTwoOatmeal(main);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        assertEquals(4924.0, balance("C1001001"), 0.001);
        JsonObject order = last("shopOrders");
        assertEquals("1001", order.get("CustomerID").getAsString());
        assertEquals("C1001001", order.get("CardNo").getAsString());
        assertEquals(76.0, order.get("OrderMoney").getAsDouble(), 0.001);
        assertEquals("周六上午自提", order.get("OrderRemarks").getAsString());

        MyOrderActivity orders = next(pay, MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.plv_notification_myorder);
        waitFor(() -> !texts(list, R.id.tv_myorder_item_goodsname).isEmpty());
        assertEquals(Collections.singletonList("高钙营养麦片"), texts(list, R.id.tv_myorder_item_goodsname));
        assertEquals(Collections.singletonList("76.0"), texts(list, R.id.tv_myorder_item_money));
        assertEquals(Collections.singletonList("已下单"), texts(list, R.id.tv_myorder_item_station));
    }

    @Test
    public void myOrdersShowTheOrderAndCancellingRefundsTheCard() throws Exception {
        logIn("13800000001");
        MainActivity main = openShop();
        buyTwoOatmeal(main);

        page(main, ShoppingFragment.class).findViewById(R.id.btn_right_base).performClick();
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.plv_notification_myorder);
        waitFor(() -> !texts(list, R.id.tv_myorder_item_goodsname).isEmpty());
        clickRow(list, 0);

        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        assertEquals("76.0", text(detail, R.id.tv_mall_orderdetail_totalmoney));
        assertEquals("8800100100010001", text(detail, R.id.tv_mall_orderdetail_cardnumber));
        ListView goods = detail.findViewById(R.id.plv_notification_orderdetail);
        waitFor(() -> !texts(goods, R.id.tv_orderdetail_item_goodsname).isEmpty());
        assertEquals(Collections.singletonList("高钙营养麦片"), texts(goods, R.id.tv_orderdetail_item_goodsname));
        assertEquals(Collections.singletonList("2"), texts(goods, R.id.tv_orderdetail_item_number));

        detail.findViewById(R.id.bt_orderdetail_rebund).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_confirm).performClick();
        waitFor(detail::isFinishing);
        assertEquals("订单已取消，金额已退回会员卡", ShadowToast.getTextOfLatestToast());
        assertEquals(5000.0, balance("C1001001"), 0.001);
        assertEquals("已取消", last("shopOrders").get("OrderState").getAsString());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        logIn("13800000001");
        MainActivity main = openShop();
        addFromDetail(main, 0);
        ShoppingCartActivity cart = openCart(main);
        clickInRow((ListView) cart.findViewById(R.id.lv_mall_shoppingcart), 0, R.id.cb_item_mall_shoppingcart);
        PayOrderActivity pay = settle(cart, "8800100100010001", "颐养金卡");
        pay(pay, "自提", "111111");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(pay.isFinishing());
        assertEquals(5000.0, balance("C1001001"), 0.001);
        assertFalse(hasOrderOf("1001"));
    }

    @Test
    public void tooSmallABalanceIsRefused() throws Exception {
        logIn("13800000001");
        MainActivity main = openShop();
        addFromDetail(main, 3);
        ShoppingCartActivity cart = openCart(main);
        clickInRow((ListView) cart.findViewById(R.id.lv_mall_shoppingcart), 0, R.id.tv_item_shoppingcart_add);
        PayOrderActivity pay = settle(cart, "8800100100010002", "乐福银卡");
        assertEquals("536.0", text(pay, R.id.tv_mall_payorder_total));
        pay(pay, "自提", "123456");
        waitFor(() -> "卡内余额不足".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(pay.isFinishing());
        assertEquals(300.0, balance("C1001002"), 0.001);
        assertFalse(hasOrderOf("1001"));
    }

    private boolean hasOrderOf(String customerId) {
        synchronized (backend) {
            JsonArray orders = backend.data().getAsJsonArray("shopOrders");
            for (JsonElement e : orders) {
                if (customerId.equals(e.getAsJsonObject().get("CustomerID").getAsString())) {
                    return true;
                }
            }
            return false;
        }
    }
}
