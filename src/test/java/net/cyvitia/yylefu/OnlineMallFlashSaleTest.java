package net.cyvitia.yylefu;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.ui.onlinemall.ConfirmKillOrderActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.KillGoodsDetailActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.KillPriceActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.MallActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.OrderListActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.WaitGetOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 秒杀：秒杀专区 → 秒杀商品详情（限购数量）→ 确认订单，按秒杀价用会员卡付款
 */
public class OnlineMallFlashSaleTest extends OnlineMallTestCase {

    @Test
    public void aFlashSaleGoodIsPaidAtTheFlashSalePrice() throws Exception {
        logIn("13800000001");
        MallActivity mall = openMall();
        page(mall, "set_sail").findViewById(R.id.tv_plus_killprice).performClick();
        KillPriceActivity kill = next(mall, KillPriceActivity.class);
        ListView list = kill.findViewById(R.id.lv_killprice);
        waitFor(() -> texts(list, R.id.tv_killprice_name).equals(Arrays.asList("野生土蜂蜜")));
        assertEquals(Arrays.asList("39.9"), texts(list, R.id.tv_killprice_realprice));
        waitFor(() -> text(kill, R.id.tv_killprice_state).equals("距结束:")); // 回复后倒计时的第一跳写上
        Button buy = row(list, 0).findViewById(R.id.bt_killprice_buynow);
        assertEquals("马上抢", buy.getText().toString());
        buy.performClick();

        // 详情：限购 2 件
        KillGoodsDetailActivity detail = next(kill, KillGoodsDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_gooddetail_haschoosed).equals("规格:500g  数量:1"));
        detail.findViewById(R.id.rl_onlinemall_goodsdetail_choose).performClick();
        View popup = latestPopup().getContentView();
        assertEquals("2", ((TextView) popup.findViewById(R.id.tv_onlinemall_gooddetail_stock)).getText().toString());
        popup.findViewById(R.id.tv_onlinemall_goodsdetail_popup_add).performClick();
        popup.findViewById(R.id.tv_onlinemall_goodsdetail_popup_add).performClick();
        assertEquals("选择数量超出可购买数量", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.tv_googsdetail_confirm).performClick();
        assertEquals("79.8", text(detail, R.id.tv_onlinemall_gooddetail_price));
        detail.findViewById(R.id.tv_killgoodsdetail_buy).performClick();

        // 确认订单，按秒杀价付款
        ConfirmKillOrderActivity confirm = next(detail, ConfirmKillOrderActivity.class);
        waitFor(() -> !text(confirm, R.id.tv_onlinemall_confirmorder_address).isEmpty());
        assertEquals("79.8", text(confirm, R.id.tv_onlinemall_confirmorder_totalprice));
        chooseCard(confirm, 0);
        submit(confirm, "123456");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        assertEquals(4920.2, balance("C1001001"), 0.001);
        List<JsonObject> orders = ofCustomer("mallOrders", "1001");
        JsonObject order = orders.get(orders.size() - 1);
        JsonObject good = order.getAsJsonArray("commoditys").get(0).getAsJsonObject();
        assertEquals("野生土蜂蜜", good.get("name").getAsString());
        assertEquals(2, good.get("count").getAsInt());
        assertEquals(39.9, good.get("shouldPayMoney").getAsDouble(), 0.001);

        // 付款后的待收货订单里有它
        assertEquals(OrderListActivity.class.getName(), next[0].getComponent().getClassName());
        OrderListActivity orderList = build(OrderListActivity.class, next[0]).get();
        ListView waiting = page(orderList, WaitGetOrderFragment.class).findViewById(R.id.plv_notification);
        waitFor(() -> texts(waiting, R.id.tv_item_orderlist_ordernumber).contains(order.get("orderNumber").getAsString()));
    }
}
