package net.cyvitia.yylefu;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.mall.ShoppingFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * 快乐商城：底部“快乐商城”列出后台替身的商品，按价格、销量四种排序，按类别筛选
 */
public class MallShopTest extends MallTestCase {

    /** 点 viewId，等列表变成 expected */
    private static void sortBy(MainActivity main, int viewId, String... expected) throws Exception {
        page(main, ShoppingFragment.class).findViewById(viewId).performClick();
        ListView goods = goodsList(main);
        waitFor(() -> texts(goods, R.id.tv_mall_item_goodsname).equals(Arrays.asList(expected)));
    }

    @Test
    public void shopListsTheGoodsInFourSortsAndByCategory() throws Exception {
        MainActivity main = openShop();
        assertEquals(Arrays.asList("高钙营养麦片", "有机小米", "防滑浴室拖鞋", "按摩足浴盆"),
                texts(goodsList(main), R.id.tv_mall_item_goodsname));

        // 价格升序、降序，销量升序、降序
        sortBy(main, R.id.ll_mall_price, "有机小米", "高钙营养麦片", "防滑浴室拖鞋", "按摩足浴盆");
        sortBy(main, R.id.ll_mall_price, "按摩足浴盆", "防滑浴室拖鞋", "高钙营养麦片", "有机小米");
        sortBy(main, R.id.ll_mall_xiaoliang, "有机小米", "防滑浴室拖鞋", "高钙营养麦片", "按摩足浴盆");
        sortBy(main, R.id.ll_mall_xiaoliang, "按摩足浴盆", "高钙营养麦片", "防滑浴室拖鞋", "有机小米");

        // 分类：面板列出后台的类别，点“日用百货”只剩这一类
        View shop = page(main, ShoppingFragment.class);
        GridView categories = shop.findViewById(R.id.gv_mall_category);
        waitFor(() -> categories.getAdapter() != null);
        shop.findViewById(R.id.tv_mall_fenlei).performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_mall_fenlei).getVisibility());
        assertEquals(Arrays.asList("健康食品", "日用百货"), texts(categories, R.id.tv_item_mall_category));
        clickRow(categories, 1);
        ListView goods = goodsList(main);
        waitFor(() -> texts(goods, R.id.tv_mall_item_goodsname).size() == 2);
        assertEquals(Arrays.asList("防滑浴室拖鞋", "按摩足浴盆"), texts(goods, R.id.tv_mall_item_goodsname));
        assertEquals(View.GONE, shop.findViewById(R.id.ll_mall_fenlei).getVisibility());
    }
}
