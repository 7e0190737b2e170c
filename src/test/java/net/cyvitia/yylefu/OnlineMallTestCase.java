package net.cyvitia.yylefu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.MallActivity;
import net.cyvitia.yylefu.util.SpState;
import net.cyvitia.yylefu.widget.PasswordView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 乐福优选各测试共用：从首页进商城、跟着界面跳转、读列表、在支付密码键盘上输入、读后台替身的数据
 */
public abstract class OnlineMallTestCase extends BackendTestCase {

    /** 购物车的勾选记在 SpState 单例里，测试间会留下来：每个测试从没有勾选开始 */
    @Before
    public void clearCartChecks() {
        SpState.get().setListJson("");
    }

    /** 首页 → “乐福优选”入口 → MallActivity（乐福优选页） */
    protected MallActivity openMall() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_homepage_pointsmall).performClick();
        return next(home, MallActivity.class);
    }

    /** from 刚启动的界面须是 type，按它的 intent 建起来 */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** MallActivity 里按 tag 找到的页（set_sail 乐福优选、shopping 购物车、base_in_paradise 我的）的根视图（先让切页生效） */
    protected static View page(FragmentActivity activity, String tag) {
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView();
    }

    /** 界面里第一个 type 类的 Fragment（如 ViewPager 的页）的根视图 */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    /** 列表每一行里 textId 的文字（列表头、脚没有这个 id，跳过） */
    protected static List<String> texts(AdapterView<?> list, int textId) {
        List<String> texts = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView text = adapter.getView(i, null, list).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** 列表第 position 行（含列表头）的视图 */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** 点列表第 position 行（含列表头） */
    protected static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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

    /** 后台替身里这张卡的余额 */
    protected double balance(String cardNo) {
        synchronized (backend) {
            for (JsonElement c : backend.data().getAsJsonArray("cards")) {
                JsonObject card = c.getAsJsonObject();
                if (cardNo.equals(card.get("CardNo").getAsString())) {
                    return card.get("CardBalance").getAsDouble();
                }
            }
        }
        throw new AssertionError(cardNo);
    }

    /** 后台替身里某个列表（如 mallCarts、mallOrders）中这个用户的条目 */
    protected List<JsonObject> ofCustomer(String key, String customerId) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (backend) {
            for (JsonElement e : backend.data().getAsJsonArray(key)) {
                if (customerId.equals(e.getAsJsonObject().get("customerId").getAsString())) {
                    found.add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        return found;
    }
}
