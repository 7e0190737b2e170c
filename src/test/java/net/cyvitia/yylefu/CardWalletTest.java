package net.cyvitia.yylefu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import net.cyvitia.yylefu.dialog.DeleteBankCardDialog;
import net.cyvitia.yylefu.dialog.DrawMoneyRecordDialog;
import net.cyvitia.yylefu.mvp.ui.AddBankCardActivity;
import net.cyvitia.yylefu.mvp.ui.BankCardListActivity;
import net.cyvitia.yylefu.mvp.ui.BindBankCardActivity;
import net.cyvitia.yylefu.mvp.ui.DrawMoneyRecordActivity;
import net.cyvitia.yylefu.mvp.ui.ExpenseCalendarActivity;
import net.cyvitia.yylefu.mvp.ui.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J42 钱包（这些页面没有入口，各自从自己的 action 起）：银行卡列表和解绑、添加银行卡时按卡号识别银行、绑定银行卡、
 * 提现记录和详情弹窗、我的钱包 → 消费记录。
 */
public class CardWalletTest extends BackendTestCase {

    @Test
    public void listsBankCardsUnbindsOneAndLooksUpTheBankOfANewCard() throws Exception {
        logIn("13800000001");
        BankCardListActivity cards = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        ListView list = cards.findViewById(R.id.plv_notification);
        waitFor(() -> rows(list) == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("中国银行", ((TextView) first.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("6216610100001234567", ((TextView) first.findViewById(R.id.tv_card_number)).getText().toString());

        // 长按解绑
        list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof DeleteBankCardDialog && ask.isShowing());
        ask.findViewById(R.id.tv_delete_confirm).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bankCards());

        // 添加：输入卡号，识别出开户银行
        cards.findViewById(R.id.btn_right_base).performClick();
        AddBankCardActivity add = open(cards, AddBankCardActivity.class);
        ((TextView) add.findViewById(R.id.et_addbankcard_number)).setText("6217003810001234567");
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
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class, intent).setup().get();
        assertEquals("4567", text(bind, R.id.tv_bindbankcard_cardnumber));
        ((TextView) bind.findViewById(R.id.et_bindbankcard__name)).setText("王秀兰");
        ((TextView) bind.findViewById(R.id.et_bindbankcard__bank)).setText("成都武侯支行");
        bind.findViewById(R.id.bt_bindbankcard_confirm).performClick();
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, bankCards());

        // 银行卡列表里有了这张卡
        BankCardListActivity cards = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        ListView list = cards.findViewById(R.id.plv_notification);
        waitFor(() -> rows(list) == 3);
        View last = list.getAdapter().getView(2, null, list);
        assertEquals("成都武侯支行", ((TextView) last.findViewById(R.id.tv_opening_bank)).getText().toString());
    }

    @Test
    public void listsWithdrawalsAndShowsOne() throws Exception {
        logIn("13800000001");
        DrawMoneyRecordActivity records = Robolectric.buildActivity(DrawMoneyRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.plv_notification);
        waitFor(() -> rows(list) == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("268931", ((TextView) first.findViewById(R.id.tv_drawmoneyrecord_number)).getText().toString());
        list.performItemClick(first, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DrawMoneyRecordDialog && dialog.isShowing());
        assertEquals("审核中", ((TextView) dialog.findViewById(R.id.tv_drawmoneyrecord_status)).getText().toString());
        assertEquals("6225880200007654321",
                ((TextView) dialog.findViewById(R.id.tv_drawmoneyrecord_bankcard)).getText().toString());
    }

    @Test
    public void walletOpensTheExpenseCalendar() throws Exception {
        logIn("13800000001");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.btn_right_base).performClick();
        ExpenseCalendarActivity calendar = open(wallet, ExpenseCalendarActivity.class);
        calendar.findViewById(R.id.iv_expense_calendar_select_date).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // 选年月
    }

    private int bankCards() {
        int n = 0;
        synchronized (backend) {
            for (JsonElement c : backend.data().getAsJsonArray("bankCards")) {
                if (c.getAsJsonObject().get("customerId").getAsString().equals("1001")) {
                    n++;
                }
            }
        }
        return n;
    }

    private static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
