package net.cyvitia.yylefu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.cyvitia.yylefu.dialog.DeleteBankCardDialog;
import net.cyvitia.yylefu.dialog.DrawMoneyRecordDialog;
import net.cyvitia.yylefu.mvp.ui.AddBankCardActivity;
import net.cyvitia.yylefu.mvp.ui.BankCardListActivity;
import net.cyvitia.yylefu.mvp.ui.BindBankCardActivity;
import net.cyvitia.yylefu.mvp.ui.DrawMoneyRecordActivity;
import net.cyvitia.yylefu.mvp.ui.ExpenseCalendarActivity;
import net.cyvitia.yylefu.mvp.ui.MyWalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 钱包（这些页面没有入口，各自从自己的 action 起）：银行卡列表和解绑、添加银行卡时按卡号识别银行、绑定银行卡、
 * 提现记录和详情弹窗、我的钱包 → 消费记录。
 */
public class CardWalletTest extends BackendTestCase {

    @Test
    public void listsBankCardsUnbindsOneAndLooksUpTheBankOfANewCard() throws Exception {
        logIn("13800000001");
        BankCardListActivity cards = open(BankCardListActivity.class);
        ListView list = cards.findViewById(R.id.plv_notification);
        waitFor(() -> rows(list) == 2);
        View first = row(list, 0);
        assertEquals("中国银行", ((TextView) first.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("6216610100001234567", ((TextView) first.findViewById(R.id.tv_card_number)).getText().toString());

        // 长按解绑
        list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof DeleteBankCardDialog && ask.isShowing());
        ask.findViewById(R.id.tv_delete_confirm).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ofCustomer("bankCards", "1001").size());

        // 添加：输入卡号，识别出开户银行
        cards.findViewById(R.id.btn_right_base).performClick();
        AddBankCardActivity add = next(cards, AddBankCardActivity.class);
        type(add, R.id.et_addbankcard_number, "6217003810001234567");
        add.findViewById(R.id.bt_addbankcard_next).performClick();
        waitFor(() -> text(add, R.id.tv_addbankcard_bank).equals("中国建设银行"));
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_addbankcard_bindcard).getVisibility());
        assertEquals("6217003810001234567", text(add, R.id.tv_addbankcard_cardnumber));
        assertEquals("已识别为中国建设银行", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindsABankCard() throws Exception {
        logIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindBankCardActivity.class);
        intent.putExtra(BindBankCardActivity.DATA, "{\"bankName\":\"中国建设银行\",\"bankCode\":\"CCB\"}");
        intent.putExtra(BindBankCardActivity.NUMBER, "6217003810001234567");
        BindBankCardActivity bind = build(BindBankCardActivity.class, intent).get();
        assertEquals("4567", text(bind, R.id.tv_bindbankcard_cardnumber));
        type(bind, R.id.et_bindbankcard__name, "王秀兰");
        type(bind, R.id.et_bindbankcard__bank, "成都武侯支行");
        bind.findViewById(R.id.bt_bindbankcard_confirm).performClick();
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, ofCustomer("bankCards", "1001").size());

        // 银行卡列表里有了这张卡
        BankCardListActivity cards = open(BankCardListActivity.class);
        ListView list = cards.findViewById(R.id.plv_notification);
        waitFor(() -> rows(list) == 3);
        View last = row(list, 2);
        assertEquals("成都武侯支行", ((TextView) last.findViewById(R.id.tv_opening_bank)).getText().toString());
    }

    @Test
    public void listsWithdrawalsAndShowsOne() throws Exception {
        logIn("13800000001");
        DrawMoneyRecordActivity records = open(DrawMoneyRecordActivity.class);
        ListView list = records.findViewById(R.id.plv_notification);
        waitFor(() -> rows(list) == 2);
        View first = row(list, 0);
        assertEquals("268931", ((TextView) first.findViewById(R.id.tv_drawmoneyrecord_number)).getText().toString());
        clickRow(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DrawMoneyRecordDialog && dialog.isShowing());
        assertEquals("审核中", ((TextView) dialog.findViewById(R.id.tv_drawmoneyrecord_status)).getText().toString());
        assertEquals("6225880200007654321",
                ((TextView) dialog.findViewById(R.id.tv_drawmoneyrecord_bankcard)).getText().toString());
    }

    @Test
    public void walletOpensTheExpenseCalendar() throws Exception {
        logIn("13800000001");
        MyWalletActivity wallet = open(MyWalletActivity.class);
        wallet.findViewById(R.id.btn_right_base).performClick();
        ExpenseCalendarActivity calendar = next(wallet, ExpenseCalendarActivity.class);
        calendar.findViewById(R.id.iv_expense_calendar_select_date).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // 选年月
    }
}
