package net.cyvitia.yylefu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.cyvitia.yylefu.base.SingleFragmentActivity;
import net.cyvitia.yylefu.mvp.bean.base.LoginBean;
import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.SpState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：在本进程起后台替身，用 JVM 的代理设置（http.proxyHost/http.proxyPort）把 app 的各个主机指到它。
 * 各测试共用的几步：建界面（测试结束时关掉）、跟着界面跳转、读界面和列表、读后台替身的数据
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {
    protected Backend backend;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start();
        pointAppAt(backend.port());
    }

    /** 两个商城的购物车和勾选记在 SpState 单例里，测试间会留下来：每个测试从空购物车开始 */
    @Before
    public void emptyCart() {
        SpState.get().setListJson("");
    }

    /** 关掉测试建起的界面（它们和它们的 Fragment 随之解除 EventBus 注册，不影响后面的测试），再停后台替身 */
    @After
    public void closeScreensAndStopBackend() {
        try {
            for (int i = screens.size() - 1; i >= 0; i--) {
                screens.get(i).close();
            }
        } finally {
            backend.stop();
        }
    }

    /** 从已登录开始：把后台替身对这个手机号的登录回复存成 app 的登录信息 */
    protected void logIn(String username) {
        AccountUtil.saveAccount(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(backend.loginReply(username), LoginBean.class));
    }

    protected static void pointAppAt(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * 让主线程的 looper 跟着真实时间跑，直到 condition 成立（后台替身已回复、回调已到主线程）。
     * 每轮只执行有限个到点的任务再拨钟，动画这类不停重发自己的任务也不会卡住
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("等待超时");
            }
            for (int i = 0; i < 200 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            Thread.sleep(10);
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    // ---------------- 界面 ----------------

    /** 建起一个界面（intent 为 null 时用默认的）；测试结束时关掉 */
    protected <T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return build(screen, null).get();
    }

    /** from 刚启动的界面的 intent，须是 screen 的 */
    protected static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** from 刚启动的界面须是 screen，按它的 intent 建起来 */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        return build(screen, started(from, screen)).get();
    }

    /** 首页上点 button（首页的入口、底部标签），打开的界面须是 screen */
    protected <T extends Activity> T openFromHome(int button, Class<T> screen) {
        MainActivity home = open(MainActivity.class);
        home.findViewById(button).performClick();
        return next(home, screen);
    }

    /** 从主界面进入“个人中心”标签 */
    protected MainActivity openPersonalCenter() throws Exception {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tv_main_personal_center).performClick();
        waitFor(() -> main.findViewById(R.id.tv_personal_center_user_name) != null);
        return main;
    }

    /** 没有界面承载的 Fragment，用 SingleFragmentActivity 打开 */
    protected SingleFragmentActivity openFragment(Class<? extends Fragment> fragment) {
        SingleFragmentActivity.switchFragment(RuntimeEnvironment.getApplication(), fragment, null);
        return build(SingleFragmentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
    }

    /** 按 tag 找到的 Fragment 的根视图（先让提交的 Fragment 事务执行） */
    protected static View page(FragmentActivity activity, String tag) {
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView();
    }

    /** 界面里 type 类的 Fragment（如 ViewPager 的页，也在 Fragment 的子 Fragment 里找）的根视图；Fragment 的提交在主线程排队，等它出现 */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) throws Exception {
        View[] view = new View[1];
        waitFor(() -> (view[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return view[0];
    }

    private static View find(List<Fragment> fragments, Class<? extends Fragment> type) {
        if (fragments == null) {
            return null;
        }
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
            View child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** root 里第一个 type 类的控件（如对话框里的选择器） */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.findViewById(id), text);
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 等提示框（tv_dialog_content）显示出来，它的文字须是 text */
    protected static Dialog hint(String text) throws Exception {
        waitFor(() -> hintText() != null);
        assertEquals(text, hintText());
        return ShadowDialog.getLatestDialog();
    }

    private static String hintText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_dialog_content);
        return content == null ? null : content.getText().toString();
    }

    /** 填写信息页（活动、课程、基地、管家的报名和预约）：填姓名和手机，确认 */
    protected static void fillInForm(Activity form) {
        type(form, R.id.et_name, "王秀兰");
        type(form, R.id.et_phone, "13800000001");
        form.findViewById(R.id.btn_confirm).performClick();
    }

    // ---------------- 列表 ----------------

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

    /** 列表第 position 行（含列表头、脚）的视图 */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** 点列表第 position 行（含列表头） */
    protected static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    /** 列表的行数（不算脚部） */
    protected static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    /** 点列表脚部：加载下一页 */
    protected static void loadMore(ListView list) {
        row(list, list.getCount() - 1).performClick();
    }

    /** 列表脚部的提示文字 */
    protected static String footerHint(ListView list) {
        ViewGroup footer = (ViewGroup) row(list, list.getCount() - 1);
        return ((TextView) footer.getChildAt(footer.getChildCount() - 1)).getText().toString();
    }

    // ---------------- 后台替身的数据 ----------------

    /** 后台替身里某个列表（如 columnSignUps、reservations）的条目 */
    protected List<JsonObject> records(String key) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (backend) {
            for (JsonElement e : backend.data().getAsJsonArray(key)) {
                found.add(e.getAsJsonObject().deepCopy());
            }
        }
        return found;
    }

    /** 后台替身里 key 列表的最后一条 */
    protected JsonObject last(String key) {
        List<JsonObject> records = records(key);
        return records.get(records.size() - 1);
    }

    /** 后台替身里某个列表（如 mallCarts、bankCards）中这个用户（customerId）的条目 */
    protected List<JsonObject> ofCustomer(String key, String customerId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records(key)) {
            if (customerId.equals(record.get("customerId").getAsString())) {
                found.add(record);
            }
        }
        return found;
    }

    /** 后台替身里这张会员卡（卡号）的余额 */
    protected double balance(String cardNo) {
        return card(cardNo).get("CardBalance").getAsDouble();
    }

    /** 后台替身里这张会员卡（卡号）的积分 */
    protected int points(String cardNo) {
        return card(cardNo).get("MemberIntegral").getAsInt();
    }

    private JsonObject card(String cardNo) {
        for (JsonObject card : records("cards")) {
            if (cardNo.equals(card.get("CardNo").getAsString())) {
                return card;
            }
        }
        throw new AssertionError(cardNo);
    }
}
