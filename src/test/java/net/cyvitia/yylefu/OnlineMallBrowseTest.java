package net.cyvitia.yylefu;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.cyvitia.yylefu.mvp.ui.onlinemall.GoodsDetailActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.HealthFoodActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.KillPriceActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.MallActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.SearchGoodActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.TestViewpagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/**
 * 乐福优选：浏览（轮播图、分类、商品列表、分类页的各种排序）、搜索商品、商品详情（规格数量弹窗、点图看大图）
 */
public class OnlineMallBrowseTest extends OnlineMallTestCase {

    @Test
    public void plusPageShowsBannersCategoriesAndGoodsAndACategorySortsItsGoods() throws Exception {
        MallActivity mall = openMall();
        View plus = page(mall, "set_sail");
        ListView goods = plus.findViewById(R.id.listview);
        waitFor(() -> texts(goods, R.id.tv_onlinemall_item_name).size() == 7);
        // 秒杀中的蜂蜜不在普通列表里
        assertEquals(Arrays.asList("花花牛纯牛奶", "花花牛酸奶", "黑芝麻核桃粉", "无糖燕麦片", "深海鱼油软胶囊", "竹纤维毛巾", "老花镜"),
                texts(goods, R.id.tv_onlinemall_item_name));

        // 轮播图四张：第一张（秒杀）进秒杀专区，第二张进它的商品
        ViewPager pager = (ViewPager) ((Banner) plus.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        pager.getChildAt(0).performClick();
        started(mall, KillPriceActivity.class);
        pager.getChildAt(1).performClick();
        Intent good = started(mall, GoodsDetailActivity.class);
        assertEquals("P101", good.getStringExtra(GoodsDetailActivity.PID));

        // 左上角的分类弹窗：列的是点开时已到的分类，等后台的分类到了再点
        Fragment plusPage = mall.getSupportFragmentManager().findFragmentByTag("set_sail");
        waitFor(() -> getField(plusPage, "categoryinfo") != null);
        plus.findViewById(R.id.iv_left_true).performClick();
        ListView categories = latestPopup().getContentView().findViewById(R.id.listview);
        assertEquals(Arrays.asList("健康食品", "日常百货", "花花牛专区"), texts(categories, R.id.tv_item_category_name));
        clickRow(categories, 0);

        // 健康食品：综合、价格升/降、销量升/降，再回综合
        HealthFoodActivity food = next(mall, HealthFoodActivity.class);
        ListView list = food.findViewById(R.id.plv_notification_mall);
        waitForNames(list, "黑芝麻核桃粉", "无糖燕麦片", "深海鱼油软胶囊");
        food.findViewById(R.id.ll_mall_price).performClick();
        waitForNames(list, "无糖燕麦片", "黑芝麻核桃粉", "深海鱼油软胶囊");
        food.findViewById(R.id.ll_mall_price).performClick();
        waitForNames(list, "深海鱼油软胶囊", "黑芝麻核桃粉", "无糖燕麦片");
        food.findViewById(R.id.ll_mall_xiaoliang).performClick();
        waitForNames(list, "黑芝麻核桃粉", "深海鱼油软胶囊", "无糖燕麦片");
        food.findViewById(R.id.ll_mall_xiaoliang).performClick();
        waitForNames(list, "无糖燕麦片", "深海鱼油软胶囊", "黑芝麻核桃粉");
        food.findViewById(R.id.tv_mall_zonghe).performClick();
        waitForNames(list, "黑芝麻核桃粉", "无糖燕麦片", "深海鱼油软胶囊");
    }

    @Test
    public void searchListsTheGoodsMatchingTheKeywordAndNoneForAnUnknownOne() throws Exception {
        MallActivity mall = openMall();
        page(mall, "set_sail").findViewById(R.id.et_search_true).performClick();
        SearchGoodActivity search = next(mall, SearchGoodActivity.class);
        ListView list = search.findViewById(R.id.plv_searchgood);

        ((EditText) search.findViewById(R.id.et_searchgood_keyword)).setText("花花牛");
        search.findViewById(R.id.tv_searchgood_search).performClick();
        waitForNames(list, "花花牛纯牛奶", "花花牛酸奶");

        ((EditText) search.findViewById(R.id.et_searchgood_keyword)).setText("电视机");
        search.findViewById(R.id.tv_searchgood_search).performClick();
        waitForNames(list);
        assertEquals("没有找到商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsTheGoodWithItsSpecificationAndQuantityPopupAndAPictureOpensTheViewer() throws Exception {
        MallActivity mall = openMall();
        ListView goods = page(mall, "set_sail").findViewById(R.id.listview);
        waitFor(() -> texts(goods, R.id.tv_onlinemall_item_name).size() == 7);
        clickRow(goods, goods.getHeaderViewsCount());
        GoodsDetailActivity detail = next(mall, GoodsDetailActivity.class);
        TextView price = detail.findViewById(R.id.tv_onlinemall_gooddetail_price);
        waitFor(() -> price.getText().toString().equals("59.9"));
        WebView web = detail.findViewById(R.id.wv_jifenmall_goodsdetail);
        assertEquals("http://cms.h5host.example:89/h5/goods.html?pid=P101", shadowOf(web).getLastLoadedUrl());

        // 规格和数量：选第二个规格、数量加到 2
        detail.findViewById(R.id.rl_onlinemall_goodsdetail_choose).performClick();
        PopupWindow popup = latestPopup();
        assertEquals(true, popup.isShowing());
        View content = popup.getContentView();
        assertEquals("花花牛纯牛奶", ((TextView) content.findViewById(R.id.tv_onlinemall_gooddetail_name)).getText().toString());
        assertEquals("200", ((TextView) content.findViewById(R.id.tv_onlinemall_gooddetail_stock)).getText().toString());
        TagFlowLayout specs = content.findViewById(R.id.id_flowlayout_content);
        assertEquals("250ml×16盒", ((TextView) specs.getChildAt(0)).getText().toString());
        specs.getChildAt(1).performClick();
        content.findViewById(R.id.tv_onlinemall_goodsdetail_popup_add).performClick();
        content.findViewById(R.id.tv_googsdetail_confirm).performClick();
        assertEquals("规格:250ml×24盒  数量:2",
                ((TextView) detail.findViewById(R.id.tv_gooddetail_haschoosed)).getText().toString());
        assertEquals("119.8", price.getText().toString());

        // 详情网页里点第二张图（网页的脚本经 imagelistner 告诉 app 图片地址和点的是哪张）
        Object page = shadowOf(web).getJavascriptInterface("imagelistner");
        Method read = page.getClass().getMethod("readImageUrl", String.class);
        Method open = page.getClass().getMethod("openImage", String.class);
        read.setAccessible(true);
        open.setAccessible(true);
        read.invoke(page, "http://cms.example:89/images/goods101a.png");
        read.invoke(page, "http://cms.example:89/images/goods101b.png");
        open.invoke(page, "http://cms.example:89/images/goods101b.png");
        TestViewpagerActivity viewer = next(detail, TestViewpagerActivity.class);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_testviewpager_index)).getText().toString());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewpager_testviewpager)).getCurrentItem());
    }

    private static void waitForNames(ListView list, String... names) throws Exception {
        List<String> expected = Arrays.asList(names);
        waitFor(() -> texts(list, R.id.tv_onlinemall_item_name).equals(expected));
    }
}
