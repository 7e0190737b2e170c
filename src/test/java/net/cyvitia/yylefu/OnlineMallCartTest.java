package net.cyvitia.yylefu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.GoodsDetailActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.MallActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.MyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 购物车：商品详情加入购物车（选的规格和数量），购物车页的勾选、全选、合计，改数量，长按删除；未登录时购物车页去登录
 */
public class OnlineMallCartTest extends OnlineMallTestCase {

    @Test
    public void addEditCheckAndDeleteChangeTheCustomersCart() throws Exception {
        logIn("13800000001");
        MallActivity mall = openMall();
        ListView goods = page(mall, "set_sail").findViewById(R.id.listview);
        waitFor(() -> texts(goods, R.id.tv_onlinemall_item_name).size() == 7);
        clickRow(goods, goods.getHeaderViewsCount());
        GoodsDetailActivity detail = next(mall, GoodsDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_onlinemall_gooddetail_price)).getText().toString().equals("59.9"));

        // 选第二个规格、数量 2，加入购物车
        detail.findViewById(R.id.rl_onlinemall_goodsdetail_choose).performClick();
        View popup = latestPopup().getContentView();
        ((TagFlowLayout) popup.findViewById(R.id.id_flowlayout_content)).getChildAt(1).performClick();
        popup.findViewById(R.id.tv_onlinemall_goodsdetail_popup_add).performClick();
        popup.findViewById(R.id.tv_googsdetail_confirm).performClick();
        detail.findViewById(R.id.tv_goodsdetail_addtocart).performClick();
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> cart = ofCustomer("mallCarts", "1001");
        assertEquals(2, cart.size());
        assertEquals("K1012", cart.get(1).get("kId").getAsString());
        assertEquals(2, cart.get(1).get("count").getAsInt());

        // 购物车图标 → 购物车页
        detail.findViewById(R.id.iv_gooddetail_gotocart).performClick();
        MallActivity cartMall = next(detail, MallActivity.class);
        View page = page(cartMall, "shopping");
        ListView lines = page.findViewById(R.id.lv_onlinemall_shoppingcart);
        TextView total = page.findViewById(R.id.tv_onlinemall_shoppingcart_totalmoney);
        waitFor(() -> texts(lines, R.id.tv_item_shoppingcart_name).equals(Arrays.asList("无糖燕麦片", "花花牛纯牛奶")));
        assertEquals(Arrays.asList("2", "2"), texts(lines, R.id.tv_item_shoppingcart_number));
        assertEquals(Arrays.asList("29.9", "59.9"), texts(lines, R.id.tv_item_shoppingcart_price));

        // 勾选第一行，再全选
        row(lines, 0).findViewById(R.id.cb_item_mall_shoppingcart).performClick();
        assertEquals("59.8", total.getText().toString());
        page.findViewById(R.id.cb_onlinemall_shoppingcart).performClick();
        assertEquals("179.6", total.getText().toString());

        // 牛奶数量加一
        row(lines, 1).findViewById(R.id.tv_item_shoppingcart_add).performClick();
        waitFor(() -> texts(lines, R.id.tv_item_shoppingcart_number).equals(Arrays.asList("2", "3")));
        assertEquals(3, ofCustomer("mallCarts", "1001").get(1).get("count").getAsInt());
        assertEquals("239.5", total.getText().toString());

        // 长按燕麦片删除
        AdapterView.OnItemLongClickListener longClick = lines.getOnItemLongClickListener();
        longClick.onItemLongClick(lines, row(lines, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_confirm).performClick();
        waitFor(() -> texts(lines, R.id.tv_item_shoppingcart_name).equals(Arrays.asList("花花牛纯牛奶")));
        cart = ofCustomer("mallCarts", "1001");
        assertEquals(1, cart.size());
        assertEquals("K1012", cart.get(0).get("kId").getAsString());
        assertEquals("179.7", total.getText().toString());

        // 标题栏右键进入编辑，勾选着的牛奶按“删除”删掉，不去结算
        TextView edit = page.findViewById(R.id.btn_right_base);
        TextView submit = page.findViewById(R.id.tv_onlinemall_shoppingcart_jiesuan);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals("删除", submit.getText().toString());
        submit.performClick();
        waitFor(() -> rows(lines) == 0);
        assertEquals(0, ofCustomer("mallCarts", "1001").size());
        assertNull(shadowOf(cartMall).getNextStartedActivity());
    }

    @Test
    public void loggedOutTheCartTabOpensLoginAndTheOtherTabsStillWork() throws Exception {
        MallActivity mall = openMall();
        mall.findViewById(R.id.tv_onlinemall_shopcart).performClick();
        started(mall, LoginActivity.class);
        assertTrue(mall.findViewById(R.id.tv_onlinemall_plus).isSelected());
        mall.findViewById(R.id.tv_onlinemall_my).performClick();
        page(mall, MyFragment.class);
    }
}
