package net.cyvitia.yylefu;

import android.os.Looper;

import com.google.gson.Gson;

import net.cyvitia.yylefu.mvp.bean.base.LoginBean;
import net.cyvitia.yylefu.util.AccountUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：在本进程起后台替身，用 JVM 的代理设置（http.proxyHost/http.proxyPort）把 app 的各个主机指到它
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {
    protected Backend backend;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start();
        pointAppAt(backend.port());
    }

    @After
    public void stopBackend() {
        backend.stop();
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
}
