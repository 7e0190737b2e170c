package net.cyvitia.yylefu;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import net.cyvitia.yylefu.mvp.ui.onlinemall.MallActivity;
import net.cyvitia.yylefu.widget.PasswordView;

import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 乐福优选各测试共用：从首页进商城、确认订单时选会员卡、提交订单、在支付密码键盘上输入
 */
public abstract class OnlineMallTestCase extends BackendTestCase {

    /** 首页 → “乐福优选”入口 → MallActivity（乐福优选页） */
    protected MallActivity openMall() {
        return openFromHome(R.id.tv_homepage_pointsmall, MallActivity.class);
    }

    /** 付款方式 → 会员卡弹窗（后台替身的卡和余额）→ 点第 position 张 */
    protected static void chooseCard(Activity confirm, int position) throws Exception {
        confirm.findViewById(R.id.ll_onlinemall_confirmorder_paystyle).performClick();
        waitFor(() -> latestPopup() != null && latestPopup().getContentView().findViewById(R.id.listview) != null);
        ListView cards = latestPopup().getContentView().findViewById(R.id.listview);
        assertEquals(Arrays.asList("颐养金卡", "乐福银卡"), texts(cards, R.id.tv_item_onlinemall_confirmorder_cardname));
        clickRow(cards, position);
    }

    /** 提交订单 → 确认收货地址的对话框 → 输入支付密码 */
    protected static void submit(Activity confirm, String password) {
        confirm.findViewById(R.id.bt_onlinemall_confirmorder_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_confirmchange_content)).getText().toString().startsWith("订单商品将送至"));
        dialog.findViewById(R.id.tv_dialog_confirmchange_confirm).performClick();
        enterPassword(password);
    }

    /** 在弹出的支付密码键盘上逐位点数字 */
    protected static void enterPassword(String password) {
        PasswordView pwdView = latestPopup().getContentView().findViewById(R.id.pwd_view);
        AdapterView<?> keyboard = pwdView.getVirtualKeyboardView().getGridView();
        for (char c : password.toCharArray()) {
            int key = pwdView.getVirtualKeyboardView().getValueList().indexOf(String.valueOf(c));
            keyboard.performItemClick(null, key, key);
        }
    }
}
