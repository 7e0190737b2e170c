package net.cyvitia.yylefu;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.ui.BaseParadiseActivity;
import net.cyvitia.yylefu.mvp.ui.SearchActivity;
import net.cyvitia.yylefu.mvp.ui.StewardInfoFillInActivity;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * 搜索：基地乐园标题栏的搜索 → SearchActivity，按名称列出机构、基地、管家，点一项打开它的介绍页；没有结果时显示空状态
 */
public class ParadiseSearchTest extends ParadiseTestCase {

    private SearchActivity search(String keyword) throws Exception {
        BaseParadiseActivity paradise = openParadise();
        paradise.findViewById(R.id.btn_right_base).performClick();
        SearchActivity search = next(paradise, SearchActivity.class);
        type(search, R.id.et_search_info, keyword);
        search.findViewById(R.id.btn_search_info).performClick();
        return search;
    }

    @Test
    public void searchListsMatchesBySectionAndOpensOne() throws Exception {
        SearchActivity search = search("成都");
        ListView companies = search.findViewById(R.id.lv_search_company);
        ListView bases = search.findViewById(R.id.lv_search_base);
        waitFor(() -> companies.getVisibility() == View.VISIBLE);

        assertEquals(Collections.singletonList("成都颐养乐福健康管理有限公司"), texts(companies, R.id.tv_search_info_name));
        assertEquals(Collections.singletonList("成都养生养老基地"), texts(bases, R.id.tv_search_info_name));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_base).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_search_steward).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lv_search_steward).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_search_no_content).getVisibility());

        row(bases, 0).findViewById(R.id.ll_search_result_info).performClick();
        WebLogicActivity web = next(search, WebLogicActivity.class);
        assertEquals("基地", text(web, R.id.tv_title_base));
    }

    @Test
    public void stewardsAreFoundByNameAndOneIsBookedUnderTheUsersName() throws Exception {
        logIn("13800000001");
        SearchActivity search = search("张");
        ListView stewards = search.findViewById(R.id.lv_search_steward);
        waitFor(() -> stewards.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("张桂芳"), texts(stewards, R.id.tv_search_info_name));
        assertEquals(View.GONE, search.findViewById(R.id.lv_search_base).getVisibility());

        StewardInfoFillInActivity.actionStewardInfoFillInActivity(search, (Base) stewards.getAdapter().getItem(0));
        StewardInfoFillInActivity form = next(search, StewardInfoFillInActivity.class);
        assertEquals("张桂芳", text(form, R.id.tv_title));
        JsonObject booking = book(form);
        assertEquals("王秀兰", booking.get("contactname").getAsString());
        assertEquals("张桂芳", booking.get("basename").getAsString());
    }

    @Test
    public void noMatchShowsTheEmptyState() throws Exception {
        SearchActivity search = search("海南");
        waitFor(() -> search.findViewById(R.id.tv_search_no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.lv_search_company).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lv_search_base).getVisibility());
    }
}
