package net.cyvitia.yylefu.net;

import android.os.Looper;

import net.cyvitia.yylefu.BackendTestCase;
import net.cyvitia.yylefu.mvp.iview.ILoginView;
import net.cyvitia.yylefu.mvp.presenter.LoginPresenter;
import net.cyvitia.yylefu.util.MD5Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 失败怎样到达界面：业务失败显示服务器的提示，服务器连不上显示“连接超时”，都在主线程
 */
public class ServerErrorTest extends BackendTestCase {
    private final List<String> messages = new ArrayList<>();
    private final List<Boolean> onMainThread = new ArrayList<>();
    private ILoginView view; // 界面由测试持有：presenter 只弱引用它

    private LoginPresenter loginPresenter() {
        view = (ILoginView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ILoginView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showMsg")) {
                        messages.add((String) args[0]);
                        onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
                    }
                    return null;
                });
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);
        return presenter;
    }

    @Test
    public void businessFailureShowsTheServersMessage() throws Exception {
        loginPresenter().loginByPwd(RuntimeEnvironment.getApplication(), "13800000001", MD5Util.getMD5String("000000"));
        waitFor(() -> !messages.isEmpty());
        assertEquals("密码错误", messages.get(0));
        assertTrue(onMainThread.get(0));
    }

    @Test
    public void unreachableServerShowsTimeoutOnTheMainThread() throws Exception {
        pointAppAt(1); // 本机上没有服务在听的端口
        loginPresenter().loginByPwd(RuntimeEnvironment.getApplication(), "13800000001", MD5Util.getMD5String("123456"));
        waitFor(() -> !messages.isEmpty());
        assertEquals("连接超时", messages.get(0));
        assertTrue(onMainThread.get(0));
    }
}
