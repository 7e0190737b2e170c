package net.cyvitia.yylefu;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.cyvitia.yylefu.mvp.ui.MyCardBagActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.RechargeActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.RechargeRecordActivity;
import net.cyvitia.yylefu.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/**
 * 充值：卡包 → 在线充值（面额和赠送、会员卡，弹出列表换卡）→ 支付宝未付款不到账；测试让一次支付成功后卡里到账 → 充值记录。
 * 微信支付同样先未付款；测试让一次成功后，微信通知后台到账，经 WXPayEntryActivity 的广播刷新充值页的余额。
 */
public class CardRechargeTest extends BackendTestCase {

    @Test
    public void alipayUnpaidLeavesTheBalanceThenAPaidRechargeIsCreditedAndListed() throws Exception {
        logIn("13800000001");
        RechargeActivity recharge = openRecharge();

        // 换成第二张卡（弹出的会员卡列表）
        recharge.findViewById(R.id.rl_recharge_choosecard).performClick();
        ListView cards = latestPopup().getContentView().findViewById(R.id.listview);
        assertEquals(2, cards.getAdapter().getCount());
        clickRow(cards, 1);
        assertEquals("8800100100010002", text(recharge, R.id.tv_onlinemall_recharge_cardnumber));
        assertEquals("300.0", text(recharge, R.id.tv_onlinemall_recharge_balance));

        // 选 500 元（送 20 元），支付宝默认选中；支付宝替身答复未付款
        recharge.findViewById(R.id.ll_recharge_2).performClick();
        assertEquals("20.0", text(recharge, R.id.tv_recharge_givemoney));
        recharge.findViewById(R.id.btn_suggest_feedback_submit).performClick();
        waitFor(() -> alert() != null);
        assertEquals("支付失败用户中途取消", shadowOf(alert()).getMessage().toString());
        assertEquals(300.0, balance("C1001002"), 0);
        alert().dismiss();

        // 这一次支付成功：支付宝通知后台，卡里到账 500 + 20，页面刷新余额
        PayTask.succeedNextPayment();
        recharge.findViewById(R.id.btn_suggest_feedback_submit).performClick();
        waitFor(() -> alert() != null && shadowOf(alert()).getMessage().toString().startsWith("支付成功"));
        waitFor(() -> text(recharge, R.id.tv_onlinemall_recharge_balance).equals("820.0"));
        assertEquals(820.0, balance("C1001002"), 0);
        assertEquals(5000.0, balance("C1001001"), 0);

        // 充值记录：新的一笔在前
        View first = latestRecord(recharge);
        assertEquals("500.0", ((TextView) first.findViewById(R.id.tv_rechargerecord_rechargemoney)).getText().toString());
        assertEquals("520.0", ((TextView) first.findViewById(R.id.tv_rechargerecord_realmoney)).getText().toString());
        assertEquals("8800100100010002", ((TextView) first.findViewById(R.id.tv_rechargerecord_cardnumber)).getText().toString());
        assertEquals("支付宝", ((TextView) first.findViewById(R.id.tv_rechargerecord_platform)).getText().toString());
    }

    @Test
    public void wechatUnpaidLeavesTheOrderThenAPaidRechargeIsCreditedThroughTheScreensReceiver() throws Exception {
        logIn("13800000001");
        RechargeActivity recharge = openRecharge();

        recharge.findViewById(R.id.rb_onlinemall_recharge_weixin).performClick();
        recharge.findViewById(R.id.btn_suggest_feedback_submit).performClick();
        waitFor(() -> "正在打开微信".equals(ShadowToast.getTextOfLatestToast()));

        // 没有微信：不会回到应用，余额不变，充值单未付款
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals(5000.0, balance("C1001001"), 0);
        JsonObject order = last("recharges");
        assertEquals("微信", order.get("rechargePlatform").getAsString());
        assertEquals("", order.get("payTime").getAsString());

        // 这一次支付成功：微信通知后台，卡里到账 100；微信打开 WXPayEntryActivity 送回结果，充值页的广播接收器刷新余额
        WXAPIFactory.succeedNextPayment();
        recharge.findViewById(R.id.btn_suggest_feedback_submit).performClick();
        Intent[] entry = new Intent[1];
        waitFor(() -> (entry[0] = shadowOf(recharge).getNextStartedActivity()) != null);
        assertEquals(5100.0, balance("C1001001"), 0);
        WXPayEntryActivity result = build(WXPayEntryActivity.class, entry[0]).get();
        assertTrue(result.isFinishing());
        waitFor(() -> text(recharge, R.id.tv_onlinemall_recharge_balance).equals("5100.0"));

        // 充值记录：付了款的这一笔微信充值在前（未付款的不列）
        View first = latestRecord(recharge);
        assertEquals("100.0", ((TextView) first.findViewById(R.id.tv_rechargerecord_rechargemoney)).getText().toString());
        assertEquals("微信", ((TextView) first.findViewById(R.id.tv_rechargerecord_platform)).getText().toString());
    }

    /** 卡包里当前的卡点“充值” */
    private RechargeActivity openRecharge() throws Exception {
        MyCardBagActivity bag = open(MyCardBagActivity.class);
        waitFor(() -> text(bag, R.id.tv_cardbag_balance).equals("余额：5000.0"));
        // “充值”把卡包另取的会员卡列表带给充值页（没取到时充值页自己选卡）：等它到了再点
        waitFor(() -> getField(bag, "mCardListBean") != null);
        bag.findViewById(R.id.tv_cardbag_recharge).performClick();
        RechargeActivity recharge = next(bag, RechargeActivity.class);

        // 面额和赠送、会员卡
        waitFor(() -> text(recharge, R.id.tv_onlinemall_recharge_money3).equals("1000.0"));
        assertEquals("500.0", text(recharge, R.id.tv_onlinemall_recharge_money2));
        assertEquals("送20元", text(recharge, R.id.tv_onlinemall_recharge_givemoney2));
        waitFor(() -> text(recharge, R.id.tv_onlinemall_recharge_balance).equals("5000.0"));
        assertEquals("8800100100010001", text(recharge, R.id.tv_onlinemall_recharge_cardnumber));
        return recharge;
    }

    /** 充值页右上角“充值记录”：等原有的一笔和新到账的一笔都列出，返回新的那一行 */
    private View latestRecord(RechargeActivity recharge) throws Exception {
        recharge.findViewById(R.id.btn_right_base).performClick();
        RechargeRecordActivity records = next(recharge, RechargeRecordActivity.class);
        ListView list = records.findViewById(R.id.lv_recharge_record);
        waitFor(() -> list.getAdapter().getCount() == 2);
        return row(list, 0);
    }

    private static AlertDialog alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
