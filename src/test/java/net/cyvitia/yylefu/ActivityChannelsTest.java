package net.cyvitia.yylefu;

import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import net.cyvitia.yylefu.base.SingleFragmentActivity;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.ui.ActivityDetailActivity;
import net.cyvitia.yylefu.mvp.ui.ActivityInfoFillInActivity;
import net.cyvitia.yylefu.mvp.ui.HappySetSailFragment;
import net.cyvitia.yylefu.mvp.ui.HealthActivity;
import net.cyvitia.yylefu.mvp.ui.NewestActivity;
import net.cyvitia.yylefu.mvp.ui.StarPersonFragment;
import net.cyvitia.yylefu.mvp.ui.TourActivity;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;
import net.cyvitia.yylefu.mvp.ui.mall.TourFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 活动的其它入口：精彩活动、养生、旅游（getActivityList）、旅游页、明星人物、扬帆页，
 * WebLogicActivity 按类型拼的 H5 地址和分享，旧的报名页 ActivityInfoFillInActivity（addActivitySignUp）
 */
public class ActivityChannelsTest extends ActivityTestCase {

    private static String loadedUrl(WebLogicActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.wv_web_fragment)).getLastLoadedUrl();
    }

    @Test
    public void healthListOpensTheH5PageSharesItAndTheOldFormSignsUp() throws Exception {
        logIn("13800000001");
        HealthActivity health = open(HealthActivity.class);
        ListView list = health.findViewById(R.id.listview);
        waitFor(() -> texts(list, R.id.tv_name).size() == 2);
        assertEquals(Arrays.asList("冬季养生讲座", "八段锦晨练"), texts(list, R.id.tv_name));

        // 条目 → WebLogicActivity（huodong）：标题、H5 地址，分享交给 ShareSDK 替身
        clickRow(list, 0);
        WebLogicActivity web = next(health, WebLogicActivity.class);
        assertEquals("养生知识", text(web, R.id.tv_title_base));
        String url = "http://cms.h5host.example:89/h5/info.html?t=huodong&id=501";
        assertEquals(url, loadedUrl(web));
        web.findViewById(R.id.btn_right_base).performClick();
        assertTrue(shares().contains("share to Wechat: title=冬季养生讲座, titleUrl=" + url + ", text=冬令进补，因人而异。, "
                + "imageUrl=http://cms.shareimages.example:89/images/logo_share.png, url=" + url + ", site=宜店, siteUrl=" + url));

        // 旧的报名页（WebLogic 的确认按钮已隐藏，从它自己的入口打开）
        ActivityInfoFillInActivity.actionActivityInfoFillInActivity(health,
                (ActivityBean.DataEntity.ActivityEntity.ListEntity) list.getAdapter().getItem(0));
        ActivityInfoFillInActivity form = next(health, ActivityInfoFillInActivity.class);
        assertEquals("冬季养生讲座", text(form, R.id.tv_title));
        fillInForm(form);
        hint("报名成功");
        List<JsonObject> signUps = records("activitySignUps");
        assertEquals(1, signUps.size());
        assertEquals("501", signUps.get(0).get("subjectid").getAsString());
        assertEquals(1, signUps.get(0).get("subjecttype").getAsInt());
        assertEquals("1001", signUps.get(0).get("customerid").getAsString());
    }

    @Test
    public void tourScreenAndTourPageListTheTourActivities() throws Exception {
        TourActivity tour = open(TourActivity.class);
        ListView list = tour.findViewById(R.id.listview);
        waitFor(() -> !texts(list, R.id.tv_name).isEmpty());
        assertEquals(Collections.singletonList("海南避寒旅居"), texts(list, R.id.tv_name));
        clickRow(list, 0);
        assertEquals("http://cms.h5host.example:89/h5/info.html?t=huodong&id=601",
                loadedUrl(next(tour, WebLogicActivity.class)));

        SingleFragmentActivity page = openFragment(TourFragment.class);
        ListView pageList = page.findViewById(R.id.listview);
        waitFor(() -> !texts(pageList, R.id.tv_name).isEmpty());
        assertEquals(Collections.singletonList("海南避寒旅居"), texts(pageList, R.id.tv_name));
    }

    @Test
    public void newestActivitiesListTheColumnAndOpenTheDetail() throws Exception {
        NewestActivity newest = open(NewestActivity.class);
        ListView list = page(newest, "new").findViewById(R.id.plv_notification);
        waitFor(() -> texts(list, R.id.tv_item_newactivity_brief).size() == 5);
        clickRow(list, 1);
        ActivityDetailActivity detail = next(newest, ActivityDetailActivity.class);
        assertEquals("http://cms.h5host.example:89/h5/info.html?t=huodong&id=1702",
                shadowOf((WebView) detail.findViewById(R.id.wv_coursemessage)).getLastLoadedUrl());

        newest.findViewById(R.id.btn_old_true).performClick();
        ListView old = page(newest, "old").findViewById(R.id.plv_notification);
        waitFor(() -> texts(old, R.id.tv_item_newactivity_brief).contains("生活馆中秋赏月"));
    }

    @Test
    public void starPersonsOpenTheirH5PageAndTheSetSailPageRuns() throws Exception {
        SingleFragmentActivity stars = openFragment(StarPersonFragment.class);
        ListView list = stars.findViewById(R.id.listview);
        waitFor(() -> texts(list, R.id.tv_name).size() == 2);
        assertEquals(Arrays.asList("刘桂芳", "陈志明"), texts(list, R.id.tv_name));
        clickRow(list, 1);
        WebLogicActivity web = next(stars, WebLogicActivity.class);
        assertEquals("明星人物", text(web, R.id.tv_title_base));
        assertEquals("http://cms.h5host.example:89/h5/info.html?t=renwu&id=92", loadedUrl(web));

        SingleFragmentActivity sail = openFragment(HappySetSailFragment.class);
        assertNotNull(sail.getSupportFragmentManager().findFragmentById(R.id.fg_main_content).getView());
    }
}
