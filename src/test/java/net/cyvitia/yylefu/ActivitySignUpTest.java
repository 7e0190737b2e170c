package net.cyvitia.yylefu;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.ui.ActivityDetailActivity;
import net.cyvitia.yylefu.mvp.ui.LifeHouseActivity;
import net.cyvitia.yylefu.mvp.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 活动：生活馆的最新活动（newtest mid 17）翻页、活动详情、报名弹窗（地点、姓名、手机）报名；往期活动已结束；未登录去登录
 */
public class ActivitySignUpTest extends ActivityTestCase {

    private static final String SIGNED_UP = "您已报名成功！最终活动时间以您报名的生活馆管家电话通知为准！";

    /** 首页 → 生活馆 */
    private LifeHouseActivity openLifeHouse() {
        return openFromHome(R.id.tv_homepage_lifehouse, LifeHouseActivity.class);
    }

    private ListView list(LifeHouseActivity house, String tag) throws Exception {
        ListView list = page(house, tag).findViewById(R.id.plv_notification);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list;
    }

    /** 打开报名弹窗，选第 place 个地点，填姓名手机，确认 */
    private void signUp(ActivityDetailActivity detail, int place, String name, String phone) {
        detail.findViewById(R.id.tv_coursemessage_order).performClick();
        View popup = latestPopup().getContentView();
        ((ViewGroup) popup.findViewById(R.id.id_flowlayout_address)).getChildAt(place).performClick();
        type(popup.findViewById(R.id.et_popup_activity_name), name);
        type(popup.findViewById(R.id.et_popup_activity_phone), phone);
        popup.findViewById(R.id.tv_popup_activity_confirm).performClick();
    }

    @Test
    public void listPagesThenSignUpAtAPlaceIsRecordedOnceAndShown() throws Exception {
        logIn("13800000001");
        LifeHouseActivity house = openLifeHouse();
        ListView list = list(house, "new");
        assertEquals(Arrays.asList("生活馆茶艺体验", "生活馆剪纸课", "生活馆合唱排练", "生活馆健康讲座", "生活馆包饺子"),
                texts(list, R.id.tv_item_newactivity_brief));
        loadMore(list);
        waitFor(() -> texts(list, R.id.tv_item_newactivity_brief).size() == 6);
        assertEquals("生活馆新年联欢", texts(list, R.id.tv_item_newactivity_brief).get(5));

        clickRow(list, 0);
        ActivityDetailActivity detail = next(house, ActivityDetailActivity.class);
        WebView web = detail.findViewById(R.id.wv_coursemessage);
        assertEquals("http://cms.h5host.example:89/h5/info.html?t=huodong&id=1701", shadowOf(web).getLastLoadedUrl());
        signUp(detail, 1, "王秀兰", "13800000001");
        waitFor(() -> SIGNED_UP.equals(ShadowToast.getTextOfLatestToast()));

        List<JsonObject> signUps = records("columnSignUps");
        assertEquals(1, signUps.size());
        assertEquals("1701", signUps.get(0).get("cid").getAsString());
        assertEquals("12", signUps.get(0).get("placeId").getAsString()); // 武侯生活馆
        assertEquals("1001", signUps.get(0).get("customerid").getAsString());

        // 再报一次：后台替身拒绝，显示它的消息
        detail.findViewById(R.id.tv_coursemessage_order).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_popup_activity_confirm).performClick();
        waitFor(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, records("columnSignUps").size());
    }

    @Test
    public void pastActivityShowsEnded() throws Exception {
        LifeHouseActivity house = openLifeHouse();
        house.findViewById(R.id.btn_old_true).performClick();
        ListView list = page(house, "old").findViewById(R.id.plv_notification);
        waitFor(() -> texts(list, R.id.tv_item_newactivity_brief).contains("生活馆中秋赏月"));
        clickRow(list, 0);
        ActivityDetailActivity detail = next(house, ActivityDetailActivity.class);
        assertEquals("活动已结束", text(detail, R.id.tv_coursemessage_order));
    }

    @Test
    public void loggedOutSignUpOpensLogin() throws Exception {
        LifeHouseActivity house = openLifeHouse();
        clickRow(list(house, "new"), 0);
        ActivityDetailActivity detail = next(house, ActivityDetailActivity.class);
        signUp(detail, 0, "王秀兰", "13800000001");
        started(detail, LoginActivity.class);
        assertTrue(records("columnSignUps").isEmpty());
    }
}
