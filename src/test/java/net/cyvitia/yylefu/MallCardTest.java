package net.cyvitia.yylefu;

import android.view.View;
import android.widget.ListView;

import net.cyvitia.yylefu.base.SingleFragmentActivity;
import net.cyvitia.yylefu.mvp.ui.BalanceDetailActivity;
import net.cyvitia.yylefu.mvp.ui.CardDetailActivity;
import net.cyvitia.yylefu.mvp.ui.EnjoyFragment;
import net.cyvitia.yylefu.mvp.ui.ExperienceFragment;
import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.ShoppingFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * 卡产品和会员卡：ShoppingFragment 的适老化产品、卡产品两页，产品详情；会员卡详情和余额明细（含快乐商城的付款）
 */
public class MallCardTest extends MallTestCase {

    @Test
    public void productPagesListTheProductsAndACardProductShowsItsDetail() throws Exception {
        // 没有界面承载 ui.ShoppingFragment，用 SingleFragmentActivity 打开
        SingleFragmentActivity shop = openFragment(ShoppingFragment.class);
        ListView experience = page(shop, ExperienceFragment.class).findViewById(R.id.listview);
        waitFor(() -> !texts(experience, R.id.tv_name).isEmpty());
        assertEquals(Collections.singletonList("智能助行拐杖"), texts(experience, R.id.tv_name));

        shop.findViewById(R.id.btn_enjoy).performClick();
        ListView cards = page(shop, EnjoyFragment.class).findViewById(R.id.listview);
        waitFor(() -> !texts(cards, R.id.tv_name).isEmpty());
        assertEquals(Arrays.asList("颐养金卡", "乐福银卡"), texts(cards, R.id.tv_name));

        clickRow(cards, 0);
        CardDetailActivity detail = next(shop, CardDetailActivity.class);
        ListView equity = detail.findViewById(R.id.flv_card_detail_equity);
        waitFor(() -> equity.getAdapter() != null);
        assertEquals("颐养金卡", text(detail, R.id.tv_title_base));
        assertEquals(Arrays.asList("1、基地乐园会员价", "2、快乐商城会员价"), texts(equity, R.id.tv_text_view_content));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_card_detail_type).getVisibility());
    }

    @Test
    public void cardDetailShowsTheBalanceAndItsHistoryWithTheMallPayment() throws Exception {
        logIn("13800000001");
        MainActivity main = openShop();
        buyTwoOatmeal(main);

        // 没有界面以“会员卡”打开 CardDetailActivity，用它自己的入口
        CardDetailActivity.actionCardDetailActivity(main, "1", true);
        CardDetailActivity card = next(main, CardDetailActivity.class);
        ListView equity = card.findViewById(R.id.flv_card_detail_equity);
        waitFor(() -> equity.getAdapter() != null);
        assertEquals("颐养金卡", text(card, R.id.tv_title_base));
        assertEquals("￥4924.0", text(card, R.id.tv_card_detail_balance));
        assertEquals("No：8800100100010001", text(card, R.id.tv_card_bag_list_card_number));
        assertEquals(Arrays.asList("1、基地乐园会员价", "2、快乐商城会员价"), texts(equity, R.id.tv_text_view_content));

        card.findViewById(R.id.ll_card_detail_type).performClick();
        BalanceDetailActivity history = next(card, BalanceDetailActivity.class);
        ListView list = history.findViewById(R.id.lv_balance_detail_info);
        waitFor(() -> !texts(list, R.id.tv_expense_title).isEmpty());
        assertEquals(Collections.singletonList("高钙营养麦片"), texts(list, R.id.tv_expense_title));
        assertEquals(Collections.singletonList("76.0"), texts(list, R.id.tv_expense_money));
        assertEquals(Collections.singletonList("会员卡"), texts(list, R.id.tv_expense_type));
    }
}
