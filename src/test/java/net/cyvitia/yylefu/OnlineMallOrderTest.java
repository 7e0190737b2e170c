package net.cyvitia.yylefu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.ui.onlinemall.AddressListActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.ConfirmOrderActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.GoodsDetailActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.MallActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.OrderListActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.WaitGetOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 下单并用会员卡付款（购物车结算；立即购买时密码错、余额不够被拒），换默认收货地址
 */
public class OnlineMallOrderTest extends OnlineMallTestCase {

    @Test
    public void checkoutFromTheCartPaysWithTheCardAndRecordsTheOrder() throws Exception {
        logIn("13800000001");
        ConfirmOrderActivity confirm = confirmFromCart();
        assertEquals("2", text(confirm, R.id.tv_onlinemall_confirmorder_number));
        assertEquals("59.8", text(confirm, R.id.tv_onlinemall_confirmorder_totalprice));
        assertEquals(Arrays.asList("无糖燕麦片"),
                texts((ListView) confirm.findViewById(R.id.lv_onlinemall_confirmorder), R.id.tv_onlinemall_item_name));

        chooseCard(confirm, 0);
        assertEquals("颐养金卡  8800100100010001", text(confirm, R.id.tv_onlinemall_confirmorder_card));
        submit(confirm, "123456");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // 后台替身：卡里扣了 59.8，购物车空了，记下一张等待收货的订单
        assertEquals(4940.2, balance("C1001001"), 0.001);
        assertTrue(ofCustomer("mallCarts", "1001").isEmpty());
        List<JsonObject> orders = ofCustomer("mallOrders", "1001");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(3, orders.size());
        assertEquals("等待收货", order.get("state").getAsString());
        assertEquals(59.8, order.get("optimizationTotal").getAsDouble(), 0.001);

        // 付款后到待收货订单
        assertEquals(OrderListActivity.class.getName(), next[0].getComponent().getClassName());
        OrderListActivity list = build(OrderListActivity.class, next[0]).get();
        ListView waiting = page(list, WaitGetOrderFragment.class).findViewById(R.id.plv_notification);
        waitFor(() -> texts(waiting, R.id.tv_item_orderlist_ordernumber)
                .equals(Arrays.asList(order.get("orderNumber").getAsString(), "LF2026021500002")));
    }

    @Test
    public void aWrongPasswordOrTooSmallABalanceIsRefused() throws Exception {
        logIn("13800000001");
        MallActivity mall = openMall();
        ListView goods = page(mall, "set_sail").findViewById(R.id.listview);
        waitFor(() -> texts(goods, R.id.tv_onlinemall_item_name).size() == 7);
        clickRow(goods, goods.getHeaderViewsCount() + 4);
        GoodsDetailActivity detail = next(mall, GoodsDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_onlinemall_gooddetail_price).equals("128.0"));

        // 深海鱼油 3 瓶，立即购买：384 元
        detail.findViewById(R.id.rl_onlinemall_goodsdetail_choose).performClick();
        View popup = latestPopup().getContentView();
        popup.findViewById(R.id.tv_onlinemall_goodsdetail_popup_add).performClick();
        popup.findViewById(R.id.tv_onlinemall_goodsdetail_popup_add).performClick();
        popup.findViewById(R.id.tv_googsdetail_confirm).performClick();
        detail.findViewById(R.id.tv_jifengooddetail_exchange).performClick();
        ConfirmOrderActivity confirm = next(detail, ConfirmOrderActivity.class);
        assertEquals("384.0", text(confirm, R.id.tv_onlinemall_confirmorder_totalprice));
        waitFor(() -> !text(confirm, R.id.tv_onlinemall_confirmorder_address).isEmpty());

        // 300 元的银卡不够付，要先充值
        chooseCard(confirm, 1);
        assertEquals("该卡余额不足，请先充值！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(confirm, R.id.tv_onlinemall_confirmorder_card));
        ListView cards = latestPopup().getContentView().findViewById(R.id.listview);
        clickRow(cards, 0);

        // 支付密码错
        submit(confirm, "111111");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5000.0, balance("C1001001"), 0.001);

        // 卡里的钱在别处花掉了，后台按余额拒绝
        synchronized (backend) {
            backend.data().getAsJsonArray("cards").get(0).getAsJsonObject().addProperty("CardBalance", 100.0);
        }
        submit(confirm, "123456");
        waitFor(() -> "卡内余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100.0, balance("C1001001"), 0.001);
        assertEquals(2, ofCustomer("mallOrders", "1001").size());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void choosingAnAddressMakesItTheDefaultAndReturnsIt() throws Exception {
        logIn("13800000001");
        ConfirmOrderActivity confirm = confirmFromCart();
        assertEquals("王秀兰  成都市武侯区颐养乐福生活馆自提点", text(confirm, R.id.tv_onlinemall_confirmorder_address));

        confirm.findViewById(R.id.rl_onlinemall_confirmorder_chooseadress).performClick();
        ShadowActivity.IntentForResult started = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), started.intent.getComponent().getClassName());
        AddressListActivity addresses = build(AddressListActivity.class, started.intent).get();
        ListView list = addresses.findViewById(R.id.lv_addresslist);
        waitFor(() -> texts(list, R.id.tv_item_addresslist_address)
                .equals(Arrays.asList("成都市武侯区颐养乐福生活馆自提点", "成都市青羊区清江东路18号")));

        clickRow(list, 1);
        waitFor(addresses::isFinishing);
        List<JsonObject> saved = ofCustomer("mallAddresses", "1001");
        assertEquals(false, saved.get(0).get("isDefault").getAsBoolean());
        assertEquals(true, saved.get(1).get("isDefault").getAsBoolean());

        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        shadowOf(confirm).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("王秀兰  成都市青羊区清江东路18号", text(confirm, R.id.tv_onlinemall_confirmorder_address));
    }

    /** 商城 → 购物车页 → 勾选购物车里的燕麦片 → 结算 → 确认订单（默认地址已到） */
    private ConfirmOrderActivity confirmFromCart() throws Exception {
        MallActivity mall = openMall();
        mall.findViewById(R.id.tv_onlinemall_shopcart).performClick();
        View cart = page(mall, "shopping");
        ListView lines = cart.findViewById(R.id.lv_onlinemall_shoppingcart);
        waitFor(() -> texts(lines, R.id.tv_item_shoppingcart_name).equals(Arrays.asList("无糖燕麦片")));
        row(lines, 0).findViewById(R.id.cb_item_mall_shoppingcart).performClick();
        cart.findViewById(R.id.tv_onlinemall_shoppingcart_jiesuan).performClick();
        ConfirmOrderActivity confirm = next(mall, ConfirmOrderActivity.class);
        waitFor(() -> !text(confirm, R.id.tv_onlinemall_confirmorder_address).isEmpty());
        return confirm;
    }
}
