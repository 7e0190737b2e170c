package net.cyvitia.yylefu;

import android.widget.ListView;
import android.widget.Spinner;

import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.mall.GoodsDetailActivity;
import net.cyvitia.yylefu.mvp.ui.mall.PayOrderActivity;
import net.cyvitia.yylefu.mvp.ui.mall.ShoppingCartActivity;
import net.cyvitia.yylefu.mvp.ui.mall.ShoppingFragment;

import org.robolectric.shadows.ShadowDialog;

/**
 * 快乐商城各测试共用：底部“快乐商城”、商品详情加购、购物车结算、会员卡付款
 */
public abstract class MallTestCase extends BackendTestCase {

    /** 首页底部“快乐商城”，等商品列表到 */
    protected MainActivity openShop() throws Exception {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tv_main_shopping).performClick();
        ListView goods = goodsList(main);
        waitFor(() -> !texts(goods, R.id.tv_mall_item_goodsname).isEmpty());
        return main;
    }

    protected static ListView goodsList(MainActivity main) throws Exception {
        return page(main, ShoppingFragment.class).findViewById(R.id.plv_notification_mall);
    }

    /** 点列表第 position 个商品进详情，“加入购物车” */
    protected void addFromDetail(MainActivity main, int position) throws Exception {
        clickRow(goodsList(main), position);
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        detail.findViewById(R.id.tv_mall_goodsdetail_add).performClick();
    }

    /** 商城右下角的购物车 */
    protected ShoppingCartActivity openCart(MainActivity main) throws Exception {
        page(main, ShoppingFragment.class).findViewById(R.id.iv_mall_myshoppingcart).performClick();
        return next(main, ShoppingCartActivity.class);
    }

    /** 购物车第 position 行里的 viewId（勾选框、加、减）点一下 */
    protected static void clickInRow(ListView cart, int position, int viewId) {
        row(cart, position).findViewById(viewId).performClick();
    }

    /** 结算购物车里勾选的商品，等付款页列出会员卡，选卡号为 cardNumber 的卡（卡种 category） */
    protected PayOrderActivity settle(ShoppingCartActivity cart, String cardNumber, String category) throws Exception {
        cart.findViewById(R.id.tv_mall_shoppingcart_jiesuan).performClick();
        PayOrderActivity pay = next(cart, PayOrderActivity.class);
        Spinner cards = pay.findViewById(R.id.spinner_mall_payorder);
        waitFor(() -> cards.getAdapter() != null);
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            if (cards.getAdapter().getItem(i).equals(cardNumber)) {
                cards.setSelection(i);
            }
        }
        waitFor(() -> text(pay, R.id.tv_mall_cardstyle).equals(category));
        return pay;
    }

    /** 填备注，确认支付，在密码框里输入 6 位支付密码 */
    protected static void pay(PayOrderActivity pay, String remark, String password) {
        type(pay, R.id.et_jifen_payorder_beizhu, remark);
        pay.findViewById(R.id.tv_mall_payorder_confirm).performClick();
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_pwd), password);
    }

    /** 买 2 袋高钙营养麦片（76 元），用颐养金卡 C1001001 和正确的支付密码付款；返回付完已关闭的付款页 */
    protected PayOrderActivity buyTwoOatmeal(MainActivity main) throws Exception {
        addFromDetail(main, 0);
        ShoppingCartActivity cart = openCart(main);
        clickInRow((ListView) cart.findViewById(R.id.lv_mall_shoppingcart), 0, R.id.tv_item_shoppingcart_add);
        PayOrderActivity pay = settle(cart, "8800100100010001", "颐养金卡");
        pay(pay, "周六上午自提", "123456");
        waitFor(pay::isFinishing);
        return pay;
    }
}
