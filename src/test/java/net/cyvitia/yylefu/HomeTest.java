package net.cyvitia.yylefu;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.cyvitia.yylefu.dialog.UpdateDialog;
import net.cyvitia.yylefu.mvp.ui.ActivityDetailActivity;
import net.cyvitia.yylefu.mvp.ui.HomepageSearchActivity;
import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.WebActivity;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;
import net.cyvitia.yylefu.widget.HomepagePtrClassicFrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页：版本更新，首页的广告（活动、基地）、活动、下拉刷新、搜索和详情
 */
public class HomeTest extends BackendTestCase {

    private MainActivity startHome() throws Exception {
        MainActivity main = open(MainActivity.class);
        ListView feed = main.findViewById(R.id.listview);
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0);
        return main;
    }

    private void setServerVersion(String versionCode) {
        synchronized (backend) {
            backend.data().getAsJsonObject("version").addProperty("VersionCode", versionCode);
        }
    }

    @Test
    public void newerVersionAsksToUpdateThenDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        setServerVersion("99");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        startHome();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.tv_delete_confirm).performClick();

        final Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), "yylefu.apk");
        assertEquals(4096, apk.length());
    }

    @Test
    public void sameVersionShowsNoUpdate() throws Exception {
        setServerVersion("2");
        startHome();
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end); // 版本检测在首页数据之后，给它回复的时间
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    /** 首页的轮播只留后台替身的第 index 个广告 */
    private void keepBanner(int index) {
        synchronized (backend) {
            JsonArray banners = backend.data().getAsJsonArray("banners");
            JsonElement kept = banners.get(index);
            while (banners.size() > 0) {
                banners.remove(0);
            }
            banners.add(kept);
        }
    }

    @Test
    public void feedShowsTheServersActivitiesRefreshesAndOpensDetails() throws Exception {
        keepBanner(0);
        MainActivity main = startHome();
        ListView feed = main.findViewById(R.id.listview);
        assertEquals(4, feed.getAdapter().getCount());

        // 下拉刷新：再取一次，后台新增的活动出现
        synchronized (backend) {
            JsonObject added = backend.data().getAsJsonArray("activities").get(1).getAsJsonObject().deepCopy();
            added.addProperty("id", "199");
            added.addProperty("activityname", "新春联欢会");
            backend.data().getAsJsonArray("activities").add(added);
        }
        ((HomepagePtrClassicFrameLayout) main.findViewById(R.id.ptr_fl)).autoRefresh();
        waitFor(() -> feed.getAdapter().getCount() == 5);

        // 活动条目：h5 是网址的打开活动详情
        feed.performItemClick(feed.getChildAt(0), 0, 0);
        started(main, ActivityDetailActivity.class);

        // 广告：活动广告打开网页，地址来自广告的 linkkey（刷新的回复换了一个新的轮播，等它排好）
        ViewPager pager = main.findViewById(R.id.id_advertisement_viewpager);
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent web = started(main, WebActivity.class);
        assertEquals("http://cms.h5host.example:89/h5/info.html?t=huodong&id=101", web.getStringExtra(WebActivity.key_url));
    }

    @Test
    public void baseBannerOpensTheBasesPageBuiltFromItsTypeAndId() throws Exception {
        keepBanner(1);
        MainActivity main = startHome();
        ViewPager pager = main.findViewById(R.id.id_advertisement_viewpager);
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        WebLogicActivity base = next(main, WebLogicActivity.class);
        assertEquals("基地", text(base, R.id.tv_title_base));
        assertEquals("http://cms.h5host.example:89/h5/info.html?t=jidi&id=5",
                shadowOf((WebView) base.findViewById(R.id.wv_web_fragment)).getLastLoadedUrl());
    }

    @Test
    public void searchListsTheServersMatchesAndNoneForAnUnknownKeyword() throws Exception {
        HomepageSearchActivity search = open(HomepageSearchActivity.class);
        ListView results = search.findViewById(R.id.listview);
        EditText keyword = search.findViewById(R.id.et_search);

        keyword.setText("入门课");
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 2);

        keyword.setText("没有这个活动");
        waitFor(() -> results.getAdapter().getCount() == 0);
        assertTrue(search.findViewById(R.id.ll_no_content).isShown());
    }
}
