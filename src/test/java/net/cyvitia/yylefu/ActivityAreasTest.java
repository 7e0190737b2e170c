package net.cyvitia.yylefu;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import net.cyvitia.yylefu.mvp.ui.ActivityDetailActivity;
import net.cyvitia.yylefu.mvp.ui.AllAgeActivity;
import net.cyvitia.yylefu.mvp.ui.IntroduceDetailActivity;
import net.cyvitia.yylefu.mvp.ui.LifeHouseActivity;
import net.cyvitia.yylefu.mvp.ui.OldApartmentActivity;
import net.cyvitia.yylefu.mvp.ui.TourHealthActivity;
import net.cyvitia.yylefu.mvp.ui.WebNewActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 服务专区：生活馆、全龄社区、老年公寓、旅居康养的轮播图（bannertest）和各页列表（newtest），
 * 介绍/服务/费用条目打开 IntroduceDetailActivity，活动条目打开活动详情，轮播图打开 WebNewActivity
 */
public class ActivityAreasTest extends ActivityTestCase {

    private static final String H5 = "http://cms.h5host.example:89/h5/info.html?t=";

    /** 等轮播图出来，点它：打开 WebNewActivity，加载图的链接 */
    private void bannerOpensWebNew(FragmentActivity area, String url) throws Exception {
        waitFor(() -> area.findViewById(R.id.id_advertisement_viewpager) != null
                && ((ViewPager) area.findViewById(R.id.id_advertisement_viewpager)).getChildCount() > 0);
        ((ViewPager) area.findViewById(R.id.id_advertisement_viewpager)).getChildAt(0).performClick();
        WebNewActivity web = next(area, WebNewActivity.class);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_new)).getLastLoadedUrl());
    }

    /** 点 tab 按钮，等第 position 页的列表有内容，返回列表 */
    private static ListView tab(FragmentActivity area, int button, int position, int listId, int textId,
                                List<String> titles) throws Exception {
        area.findViewById(button).performClick();
        ListView list = pagerPage(area, position).findViewById(listId);
        waitFor(() -> !texts(list, textId).isEmpty());
        assertEquals(titles, texts(list, textId));
        return list;
    }

    /** 点条目：打开 IntroduceDetailActivity，标题和 H5 来自条目 */
    private IntroduceDetailActivity opensIntroduce(FragmentActivity area, ListView list, String title, String url) {
        clickRow(list, 0);
        IntroduceDetailActivity detail = next(area, IntroduceDetailActivity.class);
        assertEquals(title, text(detail, R.id.tv_title_base));
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.wv_introducedetail)).getLastLoadedUrl());
        return detail;
    }

    private void opensActivityDetail(FragmentActivity area, ListView list, String url) {
        clickRow(list, 0);
        ActivityDetailActivity detail = next(area, ActivityDetailActivity.class);
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.wv_coursemessage)).getLastLoadedUrl());
    }

    @Test
    public void lifeHouseIntroduceOpensTheDetailThatDialsAndShares() throws Exception {
        LifeHouseActivity house = openFromHome(R.id.tv_homepage_lifehouse, LifeHouseActivity.class);
        bannerOpensWebNew(house, H5 + "huodong&id=1601");

        house.findViewById(R.id.btn_introduce_true).performClick();
        ListView list = page(house, "introduce").findViewById(R.id.plv_notification);
        waitFor(() -> !texts(list, R.id.tv_item_houseintroduce).isEmpty());
        assertEquals(Collections.singletonList("锦江生活馆介绍"), texts(list, R.id.tv_item_houseintroduce));
        IntroduceDetailActivity detail = opensIntroduce(house, list, "锦江生活馆介绍", H5 + "jieshao&id=1901");

        detail.findViewById(R.id.tv_introducedetail_ask).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        detail.findViewById(R.id.btn_right_base).performClick();
        assertTrue(shares().contains("share to Wechat: title=颐养乐福, titleUrl=" + H5 + "jieshao&id=1901, text=锦江区的社区生活馆。, "
                + "imageUrl=http://cms.shareimages.example:89/images/logo_share.png, url=" + H5 + "jieshao&id=1901, "
                + "site=宜店, siteUrl=" + H5 + "jieshao&id=1901"));
    }

    @Test
    public void allAgeTabsListTheirColumnsAndOpenTheirDetails() throws Exception {
        AllAgeActivity area = openFromHome(R.id.tv_homepage_allage, AllAgeActivity.class);
        bannerOpensWebNew(area, H5 + "huodong&id=1901");
        int brief = R.id.tv_item_houseintroduce;
        tab(area, R.id.btn_zoneintroduce, 0, R.id.plv_notification, brief, Collections.singletonList("全龄社区园区介绍"));
        tab(area, R.id.btn_homeintroduce, 1, R.id.plv_notification, brief, Collections.singletonList("全龄社区住宅介绍"));
        ListView service = tab(area, R.id.btn_service, 2, R.id.plv_notification, brief,
                Collections.singletonList("全龄社区生活服务"));
        opensIntroduce(area, service, "全龄社区生活服务", H5 + "fuwu&id=1101");
        ListView activities = tab(area, R.id.btn_activity, 3, R.id.plv_notification, R.id.tv_item_newactivity_brief,
                Collections.singletonList("全龄社区邻里节"));
        opensActivityDetail(area, activities, H5 + "huodong&id=1501");
    }

    @Test
    public void oldApartmentTabsListTheirColumnsAndOpenTheirDetails() throws Exception {
        OldApartmentActivity area = openFromHome(R.id.tv_homepage_apartment, OldApartmentActivity.class);
        bannerOpensWebNew(area, H5 + "huodong&id=2001");
        ListView intro = tab(area, R.id.btn_introduce, 0, R.id.plv_notification, R.id.tv_item_houseintroduce,
                Collections.singletonList("老年公寓介绍"));
        opensIntroduce(area, intro, "老年公寓介绍", H5 + "jieshao&id=2101");
        tab(area, R.id.btn_service, 1, R.id.plv_notification, R.id.tv_item_oldapartment_brief,
                Collections.singletonList("老年公寓护理服务"));
        ListView activities = tab(area, R.id.btn_activity, 2, R.id.plv_notification, R.id.tv_item_newactivity_brief,
                Collections.singletonList("老年公寓生日会"));
        opensActivityDetail(area, activities, H5 + "huodong&id=2301");
        ListView cost = tab(area, R.id.btn_cost, 3, R.id.plv_notification, R.id.tv_item_oldapartment_brief,
                Collections.singletonList("老年公寓收费标准"));
        opensIntroduce(area, cost, "老年公寓收费标准", H5 + "feiyong&id=2401");
    }

    @Test
    public void tourHealthTabsListTheirColumnsAndOpenTheActivity() throws Exception {
        TourHealthActivity area = openFromHome(R.id.tv_homepage_tourhealth, TourHealthActivity.class);
        bannerOpensWebNew(area, H5 + "huodong&id=1501");
        int brief = R.id.tv_item_newactivity_brief;
        ListView tours = tab(area, R.id.btn_tour, 0, R.id.plv_notification, brief,
                Collections.singletonList("腾冲温泉康养七日游"));
        opensActivityDetail(area, tours, H5 + "huodong&id=801");
        tab(area, R.id.btn_zone, 1, R.id.plv_notification, brief, Collections.singletonList("园区春色"));
        tab(area, R.id.btn_base, 2, R.id.plv_notification, brief, Collections.singletonList("成都养生养老基地"));
    }
}
