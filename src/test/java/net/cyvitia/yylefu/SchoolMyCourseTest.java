package net.cyvitia.yylefu;

import android.widget.ListView;

import net.cyvitia.yylefu.mvp.ui.CourseDetailActivity;
import net.cyvitia.yylefu.mvp.ui.CourseMessageActivity;
import net.cyvitia.yylefu.mvp.ui.HappySchoolActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * 快乐大学我的课程（SelectMemberCourse）：用户报的班，含刚在课程安排里报的；课程详情的地点、老师、日期和各章签到
 */
public class SchoolMyCourseTest extends ActivityTestCase {

    @Test
    public void myCoursesIncludeTheNewEnrolmentAndShowChapterSignIns() throws Exception {
        logIn("13800000001");
        HappySchoolActivity school = openFromHome(R.id.tv_homepage_happyschool, HappySchoolActivity.class);

        // 先在课程安排里报书法班
        ListView schedule = pagerPage(school, 0).findViewById(R.id.plv_notification_mycourse);
        waitFor(() -> !texts(schedule, R.id.tv_item_course_name).isEmpty());
        enrol(schedule, 0);
        fillAndConfirm(next(school, CourseMessageActivity.class), 0, 0);
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));

        // 我的课程：种子里的太极拳班和刚报的书法班
        school.findViewById(R.id.btn_mycourse).performClick();
        ListView mine = pagerPage(school, 2).findViewById(R.id.plv_notification_mycourse);
        waitFor(() -> texts(mine, R.id.tv_happy_mycourse_name).size() == 2);
        assertEquals(Arrays.asList("太极拳班", "书法班"), texts(mine, R.id.tv_happy_mycourse_name));
        assertEquals(Arrays.asList("武侯生活馆", "锦江生活馆"), texts(mine, R.id.tv_happy_mycourse_address));

        clickRow(mine, 0);
        CourseDetailActivity detail = next(school, CourseDetailActivity.class);
        assertEquals("太极拳班", text(detail, R.id.tv_college_coursedetail_name));
        assertEquals("武侯生活馆", text(detail, R.id.tv_college_coursedetail_address));
        assertEquals("王德山", text(detail, R.id.tv_college_coursedetail_teacher));
        assertEquals("2026-09-03", text(detail, R.id.tv_college_coursedetail_begintime));
        assertEquals("2026-12-31", text(detail, R.id.tv_college_coursedetail_endtime));
        assertEquals("2", text(detail, R.id.tv_college_coursedetail_end));
        assertEquals("3", text(detail, R.id.tv_college_coursedetail_total));
        ListView chapters = detail.findViewById(R.id.plv_college_coursedetail);
        assertEquals(Arrays.asList("2026-09-03 08:00", "2026-09-10 08:00", "2026-09-17 08:00"),
                texts(chapters, R.id.tv_college_coursedetail_item_time));
        assertEquals(Arrays.asList("已到", "未到"),
                texts(chapters, R.id.tv_college_coursedetail_item_operate).subList(0, 2));

        clickRow(mine, 1);
        CourseDetailActivity added = next(school, CourseDetailActivity.class);
        assertEquals("书法班", text(added, R.id.tv_college_coursedetail_name));
        assertEquals("锦江生活馆", text(added, R.id.tv_college_coursedetail_address));
        assertEquals("0", text(added, R.id.tv_college_coursedetail_end));
        assertEquals("2", text(added, R.id.tv_college_coursedetail_total));
    }
}
