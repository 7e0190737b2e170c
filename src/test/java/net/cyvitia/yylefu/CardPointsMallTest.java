package net.cyvitia.yylefu;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import net.cyvitia.yylefu.dialog.CancelOrderDialog;
import net.cyvitia.yylefu.dialog.ConfirmExchangeDialog;
import net.cyvitia.yylefu.mvp.ui.jifen.ConfirmOrderActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.ExchangeDetailActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.ExchangeRecordActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.GoodDetailActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.JiFenMallActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.MyJiFenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 积分商城：我的积分 → 积分商城 → 商品详情（选数量）→ 确认兑换（选卡、备注、确认框）→ 兑换记录 → 兑换详情（核销码）→ 撤销，积分退回。
 * 卡上积分不够时确认页拒绝。
 */
public class CardPointsMallTest extends BackendTestCase {

    @Test
    public void exchangeTakesThePointsAndCancellingGivesThemBack() throws Exception {
        logIn("13800000001");
        ConfirmOrderActivity confirm = confirmOrder(1, 2); // 有机五常大米 300 分 × 2
        assertEquals("600", text(confirm, R.id.tv_jifen_confirmorder_totaljifen));

        type(confirm, R.id.et_jifen_confirmorder_beizhu, "请周末送货");
        confirm.findViewById(R.id.bt_jifen_confirmorder_rebund).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(sure instanceof ConfirmExchangeDialog && sure.isShowing());
        sure.findViewById(R.id.tv_dialog_confirmchange_confirm).performClick();
        waitFor(confirm::isFinishing);
        assertEquals("兑换成功，客服会联系您并发货", ShadowToast.getTextOfLatestToast());
        assertEquals(600, points("C1001001"));

        // 兑换记录 → 兑换详情
        ExchangeRecordActivity records = next(confirm, ExchangeRecordActivity.class);
        ListView list = records.findViewById(R.id.plv_notification_exchangerecord);
        waitFor(() -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("有机五常大米5kg", ((TextView) row.findViewById(R.id.tv_exchangerecord_item_name)).getText().toString());
        assertEquals("未审核", ((TextView) row.findViewById(R.id.tv_exchangerecord_item_status)).getText().toString());
        clickRow(list, 0);
        ExchangeDetailActivity detail = next(records, ExchangeDetailActivity.class);
        assertEquals("68001001", text(detail, R.id.tv_jifen_exchangerecord_code));
        assertEquals("600", text(detail, R.id.tv_jifen_exchangerecord_jifen));
        assertEquals("请周末送货", text(detail, R.id.tv_jifen_exchangerecord_beizhu));

        // 撤销：积分退回原卡
        View cancel = detail.findViewById(R.id.bt_jifen_exchangerecord_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CancelOrderDialog && ask.isShowing());
        ask.findViewById(R.id.tv_delete_confirm).performClick();
        waitFor(detail::isFinishing);
        assertEquals("撤销成功，积分已退回", ShadowToast.getTextOfLatestToast());
        assertEquals(1200, points("C1001001"));
        assertEquals("已撤销", records("exchanges").get(0).get("EXChangeSate").getAsString());
    }

    @Test
    public void exchangeIsRefusedWhenTheCardHasTooFewPoints() throws Exception {
        logIn("13800000001");
        ConfirmOrderActivity confirm = confirmOrder(2, 2); // 电子血压计 800 分 × 2，卡上 1200 分
        type(confirm, R.id.et_jifen_confirmorder_beizhu, "送到家");
        confirm.findViewById(R.id.bt_jifen_confirmorder_rebund).performClick();
        assertEquals("该卡积分不足！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmExchangeDialog);
        assertEquals(1200, points("C1001001"));
    }

    /** 我的积分 → 积分商城的第 position 件商品，选 number 件，去确认兑换 */
    private ConfirmOrderActivity confirmOrder(int position, int number) throws Exception {
        MyJiFenActivity points = open(MyJiFenActivity.class);
        points.findViewById(R.id.rl_myjifen_jifenmall).performClick();
        JiFenMallActivity mall = next(points, JiFenMallActivity.class);
        ListView goods = mall.findViewById(R.id.plv_notification_jifenremall);
        waitFor(() -> rows(goods) == 3);
        clickRow(goods, position);

        GoodDetailActivity detail = next(mall, GoodDetailActivity.class);
        for (int i = 0; i < number; i++) {
            detail.findViewById(R.id.tv_item_jifen_add).performClick();
        }
        assertEquals(String.valueOf(number), text(detail, R.id.tv_item_jifen_number));
        detail.findViewById(R.id.tv_jifengooddetail_exchange).performClick();

        ConfirmOrderActivity confirm = next(detail, ConfirmOrderActivity.class);
        waitFor(() -> text(confirm, R.id.tv_jifen_confirmorder_alljifen).equals("1200"));
        assertEquals("颐养金卡", text(confirm, R.id.tv_jifen_confirmorder_cardstyle));
        return confirm;
    }
}
