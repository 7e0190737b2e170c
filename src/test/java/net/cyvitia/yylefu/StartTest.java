package net.cyvitia.yylefu;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import net.cyvitia.yylefu.mvp.ui.Guide2Activity;
import net.cyvitia.yylefu.mvp.ui.LogicActivity;
import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.Splash2Activity;
import net.cyvitia.yylefu.mvp.ui.SplashActivity;
import net.cyvitia.yylefu.util.SpUtilImg;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动：从清单的启动页 SplashActivity 起，首次运行的隐私弹窗 → 3 秒后 LogicActivity → MainActivity、引导页、广告页 → 首页。
 * 单独运行它就是 app 在 Robolectric 上的启动：mvn -B test -Dtest=StartTest
 */
public class StartTest extends BackendTestCase {

    @Test
    public void firstRunAgreesThenOpensGuideSplashAdAndTheHomeTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = open(SplashActivity.class);

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.bt_notice1dialog_yes).performClick();

        // 开机图片由后台替身给出并下载；3 秒后到逻辑页
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(LogicActivity.class.getName(), next[0].getComponent().getClassName());
        waitFor(() -> SpUtilImg.getImgVersion() == 3);

        LogicActivity logic = build(LogicActivity.class, next[0]).get();
        Intent ad = shadowOf(logic).getNextStartedActivity(); // 最后启动的最先取到
        Intent guide = shadowOf(logic).getNextStartedActivity();
        Intent main = shadowOf(logic).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Guide2Activity.class.getName(), guide.getComponent().getClassName());
        assertEquals(Splash2Activity.class.getName(), ad.getComponent().getClassName());

        // 广告页：4 秒跳过倒计时后自己关闭
        Splash2Activity splash2 = build(Splash2Activity.class, ad).get();
        assertNotNull(SpUtilImg.getImg());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash2.isFinishing());

        // 首页：后台替身的活动列表
        MainActivity home = build(MainActivity.class, main).get();
        ListView feed = home.findViewById(R.id.listview);
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getCount() == 4);
        assertTrue(((TextView) home.findViewById(R.id.tv_main_set_sail)).isSelected());
    }
}
