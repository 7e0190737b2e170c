package net.cyvitia.yylefu;

import android.webkit.WebView;
import android.widget.ListView;

import net.cyvitia.yylefu.mvp.ui.MyCardBagActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.JiFenCombineActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.JiFenRecordActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.JiFenRuleActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.MyJiFenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 积分：我的积分 → 积分明细（全部/获得/支出）、积分规则；我的积分 → 卡包 → 积分归集把一张卡的积分转到另一张。
 * 只有一张卡时归集页拒绝。
 */
public class CardPointsTest extends BackendTestCase {

    @Test
    public void recordsFilterTheRulesLoadAndCombiningMovesThePoints() throws Exception {
        logIn("13800000001");
        MyJiFenActivity points = open(MyJiFenActivity.class);

        // 积分明细：新的在前；获得、支出分开看
        points.findViewById(R.id.rl_myjifen_jifendetail).performClick();
        JiFenRecordActivity records = next(points, JiFenRecordActivity.class);
        ListView list = records.findViewById(R.id.plv_notification_jifenrecord);
        waitFor(() -> rows(list) == 4);
        assertEquals("快乐商城消费积分", texts(list, R.id.tv_jifenrecord_item_name).get(0));
        assertEquals("+150", texts(list, R.id.tv_jifenrecord_item_number).get(0));
        records.findViewById(R.id.tv_jifenrecord_out).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("兑换保温杯", texts(list, R.id.tv_jifenrecord_item_name).get(0));
        assertEquals("-100", texts(list, R.id.tv_jifenrecord_item_number).get(0));
        records.findViewById(R.id.tv_jifenrecord_get).performClick();
        waitFor(() -> rows(list) == 3);

        // 积分规则页
        points.findViewById(R.id.rl_myjifen_jifenrule).performClick();
        JiFenRuleActivity rule = next(points, JiFenRuleActivity.class);
        WebView page = rule.findViewById(R.id.wv_jifenmall_rule);
        assertEquals("http://app.example:89/APP/IntegralRule.html", shadowOf(page).getLastLoadedUrl());

        // 积分归集：转出卡 150 分全部转入第一张卡
        points.findViewById(R.id.rl_myjifen_myjifen).performClick();
        MyCardBagActivity bag = next(points, MyCardBagActivity.class);
        bag.findViewById(R.id.tv_cardbag_combine).performClick();
        JiFenCombineActivity combine = next(bag, JiFenCombineActivity.class);
        waitFor(() -> text(combine, R.id.tv_jifencombine_score_out).equals("150"));
        assertEquals("1200", text(combine, R.id.tv_jifencombine_score_in));
        assertEquals("8800100100010002", text(combine, R.id.tv_jifencombine_cardnumber_out));
        combine.findViewById(R.id.bt_jifencombine_combine).performClick();
        waitFor(combine::isFinishing);
        assertEquals("积分归集成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1350, points("C1001001"));
        assertEquals(0, points("C1001002"));
    }

    @Test
    public void combiningIsRefusedWithOneCard() throws Exception {
        logIn("13800000002");
        JiFenCombineActivity combine = open(JiFenCombineActivity.class);
        waitFor(combine::isFinishing);
        assertEquals("您只有1张卡，无法进行积分归集！", ShadowToast.getTextOfLatestToast());
        assertEquals(500, points("C1002001"));
    }
}
