package net.cyvitia.yylefu;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.cyvitia.yylefu.dialog.ShowImgDialog;
import net.cyvitia.yylefu.mvp.ui.ConsumerDetailsActivity;
import net.cyvitia.yylefu.mvp.ui.MyCardBagActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.CouponDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 卡包：会员卡的余额、积分、服务和按类别分组的优惠券 → 优惠券详情（条形码，点开放大）；
 * 消费明细按页列出这张卡的消费（与商城付款记在同一处）。
 */
public class CardBagTest extends BackendTestCase {

    @Test
    public void showsCardsAndVouchersOpensAVoucherAndPagesThroughConsumption() throws Exception {
        logIn("13800000001");
        synchronized (backend) {
            // 这张卡已有 12 笔消费（形状同商城付款记下的）
            for (JsonElement c : backend.data().getAsJsonArray("cards")) {
                if (c.getAsJsonObject().get("CardNo").getAsString().equals("C1001001")) {
                    for (int i = 1; i <= 12; i++) {
                        c.getAsJsonObject().getAsJsonArray("records").add(payment(i));
                    }
                }
            }
        }
        MyCardBagActivity bag = open(MyCardBagActivity.class);
        waitFor(() -> text(bag, R.id.tv_cardbag_balance).equals("余额：5000.0"));
        assertEquals("卡号：8800100100010001", text(bag, R.id.tv_cardbag_number));
        assertEquals("积分：1200", text(bag, R.id.tv_cardbag_integral));
        assertEquals("包含服务：基地乐园会员价  快乐商城会员价  ", text(bag, R.id.tv_cardbag_service));

        // 优惠券按类别分组，组上是可用张数
        ExpandableListView vouchers = bag.findViewById(R.id.elv_cardbag);
        ExpandableListAdapter groups = vouchers.getExpandableListAdapter();
        assertEquals(2, groups.getGroupCount());
        View group = groups.getGroupView(0, false, null, vouchers);
        assertEquals("基地体验券", ((TextView) group.findViewById(R.id.item_carddetail_name)).getText().toString());
        assertEquals("1", ((TextView) group.findViewById(R.id.item_carddetail_number)).getText().toString());

        // 点开第一张券：详情和条形码，点条形码放大
        vouchers.expandGroup(0);
        vouchers.performItemClick(null, 1, 0);
        CouponDetailActivity coupon = next(bag, CouponDetailActivity.class);
        assertEquals("GV100100100001", text(coupon, R.id.tv_mycard_conpon_code));
        assertEquals("2026-01-05", text(coupon, R.id.tv_mycard_conpon_begindate));
        assertEquals("2026-12-31", text(coupon, R.id.tv_mycard_conpon_dateend));
        assertEquals("可用", text(coupon, R.id.tv_mycard_conpon_usestatus));
        coupon.findViewById(R.id.iv_mycard_conpon_qrcode).performClick();
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big instanceof ShowImgDialog && big.isShowing());
        assertNotNull(((ImageView) big.findViewById(R.id.iv_show_img)).getDrawable());

        // 消费明细：每页 10 笔，新的在前，加载更多到底
        bag.findViewById(R.id.tv_cardbag_consume).performClick();
        ConsumerDetailsActivity consume = next(bag, ConsumerDetailsActivity.class);
        ListView list = consume.findViewById(R.id.plv_notification_consume);
        waitFor(() -> rows(list) == 10);
        View first = row(list, 0);
        assertEquals("P012", ((TextView) first.findViewById(R.id.tv_consume_item_ordernumber)).getText().toString());
        assertEquals("有机大米", ((TextView) first.findViewById(R.id.tv_consume_item_name)).getText().toString());
        loadMore(list);
        waitFor(() -> rows(list) == 12);
        loadMore(list);
        waitFor(() -> footerHint(list).equals("没有更多数据了"));
        assertEquals(12, rows(list));
    }

    private static JsonObject payment(int i) {
        JsonObject detail = new JsonObject();
        detail.addProperty("ProductName", "有机大米");
        detail.addProperty("Number", 1);
        detail.addProperty("Price", 10.0 * i);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject record = new JsonObject();
        record.addProperty("OrderID", String.format("P%03d", i));
        record.addProperty("CardNumber", "8800100100010001");
        record.addProperty("CustomerID", "1001");
        record.addProperty("OperateTime", String.format("2026-02-%02d 10:00:00", i));
        record.addProperty("OrderRemarks", "快乐商城订单");
        record.addProperty("PayStyle", "会员卡");
        record.addProperty("RealMoney", 10.0 * i);
        record.add("DetailsList", details);
        return record;
    }
}
