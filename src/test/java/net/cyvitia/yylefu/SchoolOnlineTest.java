package net.cyvitia.yylefu;

import android.webkit.WebView;
import android.widget.ListView;

import net.cyvitia.yylefu.mvp.ui.HappySchoolActivity;
import net.cyvitia.yylefu.mvp.ui.MyCourseDetailActivity;
import net.cyvitia.yylefu.mvp.ui.OnlineCourseListActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 快乐大学在线课程：分类（courseList）、分类下的课程（courseListRight，分页）、课程的章节（courseList1）、章节页
 */
public class SchoolOnlineTest extends ActivityTestCase {

    @Test
    public void categoriesCoursesPagesChaptersAndAChapterPage() throws Exception {
        HappySchoolActivity school = openFromHome(R.id.tv_homepage_happyschool, HappySchoolActivity.class);
        school.findViewById(R.id.btn_online).performClick();

        ListView categories = pagerPage(school, 1).findViewById(R.id.lv_onlinecourse);
        ListView courses = pagerPage(school, 1).findViewById(R.id.plv_notification_online);
        waitFor(() -> texts(courses, R.id.tv_courselist_right_title).size() == 5);
        assertEquals(Arrays.asList("健康养生", "智能手机"), texts(categories, R.id.tv_item_course_category));
        assertEquals(Arrays.asList("四季养生", "老年营养膳食", "常见慢病调理", "睡眠与健康", "中医穴位保健"),
                texts(courses, R.id.tv_courselist_right_title));

        // 下一页
        loadMore(courses);
        waitFor(() -> texts(courses, R.id.tv_courselist_right_title).size() == 6);
        assertEquals("防跌倒练习", texts(courses, R.id.tv_courselist_right_title).get(5));

        // 第二页的课程 → 章节列表 → 章节页
        clickRow(courses, 5);
        OnlineCourseListActivity chapters = next(school, OnlineCourseListActivity.class);
        assertEquals("防跌倒练习", text(chapters, R.id.tv_title_base));
        ListView chapterList = chapters.findViewById(R.id.plv_notification);
        waitFor(() -> texts(chapterList, R.id.tv_courselist_title).size() == 2);
        assertEquals(Arrays.asList("平衡训练", "下肢力量"), texts(chapterList, R.id.tv_courselist_title));
        clickRow(chapterList, 1);
        MyCourseDetailActivity chapter = next(chapters, MyCourseDetailActivity.class);
        assertEquals("http://cms.h5host.example:89/h5/course.html?id=4062",
                shadowOf((WebView) chapter.findViewById(R.id.wv_mycoursedetail)).getLastLoadedUrl());

        // 另一个分类：从第一页起
        clickRow(categories, 1);
        waitFor(() -> texts(courses, R.id.tv_courselist_right_title).equals(Collections.singletonList("微信视频通话")));
    }
}
