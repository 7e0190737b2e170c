package net.cyvitia.yylefu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.ui.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.AccountRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 账户与设置各测试共用的几步：打开“个人中心”、跟着界面打开下一个界面、填输入框、读后台替身里的用户和验证码
 */
public abstract class AccountTestCase extends BackendTestCase {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** 建起一个界面；测试结束时关掉，它和它的 Fragment 随之解除 EventBus 注册，不影响后面的测试 */
    protected <T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return build(screen, new Intent()).get();
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
    }

    /** 从主界面进入“个人中心”标签 */
    protected MainActivity openPersonalCenter() throws Exception {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tv_main_personal_center).performClick();
        waitFor(() -> main.findViewById(R.id.tv_personal_center_user_name) != null);
        return main;
    }

    /** from 刚打开的界面应为 screen，把它建起来 */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return build(screen, intent).get();
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.findViewById(id), text);
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** 这个手机号刚收到的验证码（后台替身发出的） */
    protected String smsCode(String phone) {
        return AccountRoutes.smsCode(backend, phone);
    }

    /** 后台替身里这个手机号的用户，没有则 null */
    protected JsonObject customer(String phone) {
        synchronized (backend) {
            for (JsonElement c : backend.data().getAsJsonArray("customers")) {
                if (phone.equals(c.getAsJsonObject().get("username").getAsString())) {
                    return c.getAsJsonObject().deepCopy();
                }
            }
            return null;
        }
    }
}
