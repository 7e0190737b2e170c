package net.cyvitia.yylefu;

import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.ui.BaseParadiseActivity;
import net.cyvitia.yylefu.mvp.ui.StewardActivity;
import net.cyvitia.yylefu.mvp.ui.StewardFragment;
import net.cyvitia.yylefu.mvp.ui.StewardInfoFillInActivity;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 管家：基地乐园的“管家”页列出类别，类别列出它的管家，管家打开介绍页，填写信息预约管家
 */
public class ParadiseStewardTest extends ParadiseTestCase {

    @Test
    public void stewardCategoriesListTheirStewardsAndAStewardIsBooked() throws Exception {
        logIn("13800000001");
        BaseParadiseActivity paradise = openParadise();
        paradise.findViewById(R.id.btn_paradise_steward).performClick();
        ListView categories = page(paradise, StewardFragment.class).findViewById(R.id.listview);
        waitFor(() -> !texts(categories, R.id.tv_name).isEmpty());
        assertEquals(Arrays.asList("生活管家", "健康管家"), texts(categories, R.id.tv_name));

        clickRow(categories, 0);
        StewardActivity stewards = next(paradise, StewardActivity.class);
        assertEquals("生活管家", text(stewards, R.id.tv_title_base));
        ListView list = stewards.findViewById(R.id.listview);
        waitFor(() -> !texts(list, R.id.tv_name).isEmpty());
        assertEquals(Arrays.asList("张桂芳", "陈小燕"), texts(list, R.id.tv_name));

        clickRow(list, 0);
        WebLogicActivity web = next(stewards, WebLogicActivity.class);
        assertEquals("管家", text(web, R.id.tv_title_base));
        WebView page = web.findViewById(R.id.wv_web_fragment);
        assertEquals("http://cms.h5host.example:89/h5/info.html?t=guanjia&id=7", shadowOf(page).getLastLoadedUrl());

        // 预约这位管家
        StewardInfoFillInActivity.actionStewardInfoFillInActivity(stewards, (Base) list.getAdapter().getItem(0));
        StewardInfoFillInActivity form = next(stewards, StewardInfoFillInActivity.class);
        assertEquals("张桂芳", text(form, R.id.tv_title));
        String day = text(form, R.id.tv_time);
        JsonObject booking = book(form);
        assertEquals("steward", booking.get("reservationtype").getAsString());
        assertEquals("7", booking.get("targetid").getAsString());
        assertEquals("1001", booking.get("customerid").getAsString());
        assertEquals(day, booking.get("starttime").getAsString());
        assertEquals("张桂芳", booking.get("basename").getAsString());
    }
}
