package net.cyvitia.yylefu;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.ListView;

import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.mall.PayOrderActivity;
import net.cyvitia.yylefu.mvp.ui.mall.ShoppingCartActivity;
import net.cyvitia.yylefu.mvp.ui.mall.ShoppingFragment;
import net.cyvitia.yylefu.mvp.ui.onlinemall.OnlineMallCartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * 快乐商城的本地购物车：详情和列表的“+”加购，购物车改数量、删除、勾选结算；OnlineMallCartActivity 用同一个购物车
 */
public class MallCartTest extends MallTestCase {

    @Test
    public void goodsAddedToTheCartChangeCountAreDeletedAndSettled() throws Exception {
        logIn("13800000001");
        MainActivity main = openShop();
        addFromDetail(main, 0);
        assertEquals("商品已加入购物车", ShadowToast.getTextOfLatestToast());
        ListView goods = goodsList(main);
        row(goods, 2).findViewById(R.id.tv_mall_item_addcart).performClick();
        View shop = page(main, ShoppingFragment.class);
        assertEquals("2", ((android.widget.TextView) shop.findViewById(R.id.tv_mall_cartnumber)).getText().toString());

        ShoppingCartActivity cart = openCart(main);
        ListView rows = cart.findViewById(R.id.lv_mall_shoppingcart);
        assertEquals(Arrays.asList("高钙营养麦片", "防滑浴室拖鞋"), texts(rows, R.id.tv_item_shoppingcart_name));

        // 加、减数量：改动的商品被勾选，合计按勾选的算
        clickInRow(rows, 0, R.id.tv_item_shoppingcart_add);
        clickInRow(rows, 1, R.id.tv_item_shoppingcart_add);
        assertEquals(Arrays.asList("2", "2"), texts(rows, R.id.tv_item_shoppingcart_number));
        assertEquals("166.0", text(cart, R.id.tv_mall_shoppingcart_totalmoney));
        clickInRow(rows, 1, R.id.tv_item_shoppingcart_minus);
        assertEquals(Arrays.asList("2", "1"), texts(rows, R.id.tv_item_shoppingcart_number));
        assertEquals("121.0", text(cart, R.id.tv_mall_shoppingcart_totalmoney));

        // 长按删除拖鞋
        longPress(rows, 1);
        Dialog delete = ShadowDialog.getLatestDialog();
        delete.findViewById(R.id.tv_delete_confirm).performClick();
        assertEquals(Collections.singletonList("高钙营养麦片"), texts(rows, R.id.tv_item_shoppingcart_name));
        assertEquals("76.0", text(cart, R.id.tv_mall_shoppingcart_totalmoney));

        // 结算：付款页列出勾选的商品
        cart.findViewById(R.id.tv_mall_shoppingcart_jiesuan).performClick();
        PayOrderActivity pay = next(cart, PayOrderActivity.class);
        assertEquals("2", text(pay, R.id.tv_mall_payorder_number));
        assertEquals("76.0", text(pay, R.id.tv_mall_payorder_total));
    }

    /** 手指按住列表第 position 行（行里的商品图）不放，过了长按时间再抬起 */
    private static void longPress(ListView list, int position) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // 列表按新数据排好
        View image = list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.iv_item_shoppingcart);
        int[] listAt = new int[2];
        int[] imageAt = new int[2];
        list.getLocationInWindow(listAt);
        image.getLocationInWindow(imageAt);
        float x = imageAt[0] - listAt[0] + image.getWidth() / 2f;
        float y = imageAt[1] - listAt[1] + image.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100,
                TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void nothingCheckedIsNotSettled() throws Exception {
        logIn("13800000001");
        MainActivity main = openShop();
        addFromDetail(main, 0);
        ShoppingCartActivity cart = openCart(main);
        cart.findViewById(R.id.tv_mall_shoppingcart_jiesuan).performClick();
        assertEquals("没有选择任何商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineMallCartShowsTheSameCartAndSettlesAllChecked() throws Exception {
        logIn("13800000001");
        MainActivity main = openShop();
        addFromDetail(main, 1);
        OnlineMallCartActivity cart = open(OnlineMallCartActivity.class);
        ListView rows = cart.findViewById(R.id.lv_mall_shoppingcart);
        assertEquals(Collections.singletonList("有机小米"), texts(rows, R.id.tv_item_shoppingcart_name));

        cart.findViewById(R.id.cb_mall_shoppingcart).performClick();
        assertEquals("25.5", text(cart, R.id.tv_mall_shoppingcart_totalmoney));
        cart.findViewById(R.id.tv_mall_shoppingcart_jiesuan).performClick();
        PayOrderActivity pay = next(cart, PayOrderActivity.class);
        assertEquals("25.5", text(pay, R.id.tv_mall_payorder_total));
    }
}
