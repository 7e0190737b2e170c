package net.cyvitia.yylefu;

import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import net.cyvitia.yylefu.base.SingleFragmentActivity;
import net.cyvitia.yylefu.mvp.bean.CourseArrangBean;
import net.cyvitia.yylefu.mvp.ui.CourseInfoFillInActivity;
import net.cyvitia.yylefu.mvp.ui.CourseMessageActivity;
import net.cyvitia.yylefu.mvp.ui.HappySchoolActivity;
import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.mvp.ui.OnlineApplyFragment;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 快乐大学：课程安排（UCClass）→ 报名 → CourseMessageActivity（报名选项，UCEnlist），同一班不能报两次；
 * 旧的在线报名页 OnlineApplyFragment（getCourseListInfo）和课程报名页 CourseInfoFillInActivity（addActivitySignUp）
 */
public class SchoolCourseTest extends ActivityTestCase {

    /** 首页 → 快乐大学 → 课程安排列表 */
    private ListView openSchedule(HappySchoolActivity[] school) throws Exception {
        school[0] = openFromHome(R.id.tv_homepage_happyschool, HappySchoolActivity.class);
        ListView list = pagerPage(school[0], 0).findViewById(R.id.plv_notification_mycourse);
        waitFor(() -> texts(list, R.id.tv_item_course_name).size() == 2);
        assertEquals(Arrays.asList("书法班", "太极拳班"), texts(list, R.id.tv_item_course_name));
        return list;
    }

    @Test
    public void enrolsInAClassOnceThenIsRefused() throws Exception {
        logIn("13800000001");
        HappySchoolActivity[] school = new HappySchoolActivity[1];
        ListView list = openSchedule(school);

        enrol(list, 0);
        CourseMessageActivity page = next(school[0], CourseMessageActivity.class);
        assertEquals("书法班", text(page, R.id.tv_title_base));
        fillAndConfirm(page, 1, 0);
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
        List<JsonObject> enlists = records("ucEnlists");
        assertEquals(2, enlists.size()); // 种子里已有一条（太极拳班）
        JsonObject enlist = enlists.get(1);
        assertEquals("1001", enlist.get("customerid").getAsString());
        assertEquals("UC01", enlist.get("classid").getAsString());
        assertEquals("UC01-2", enlist.get("categoryid").getAsString());
        assertEquals("LF11", enlist.get("lfid").getAsString());

        // 同一班再报：后台替身拒绝
        enrol(list, 0);
        CourseMessageActivity again = next(school[0], CourseMessageActivity.class);
        fillAndConfirm(again, 0, 1);
        waitFor(() -> "您已报名该课程，请勿重复报名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, records("ucEnlists").size());
    }

    @Test
    public void loggedOutEnrolOpensLogin() throws Exception {
        HappySchoolActivity[] school = new HappySchoolActivity[1];
        ListView list = openSchedule(school);
        enrol(list, 0);
        started(school[0], LoginActivity.class);
    }

    @Test
    public void onlineApplyListsCoursesAndTheCourseFormSignsUp() throws Exception {
        logIn("13800000001");
        // 没有界面承载 OnlineApplyFragment，用 SingleFragmentActivity 打开
        SingleFragmentActivity apply = openFragment(OnlineApplyFragment.class);
        ListView list = apply.findViewById(R.id.plv_notification_mycourse);
        waitFor(() -> texts(list, R.id.tv_name).size() == 2);
        assertEquals(Arrays.asList("书法基础班", "手机摄影班"), texts(list, R.id.tv_name));
        clickRow(list, 0);
        WebLogicActivity web = next(apply, WebLogicActivity.class);
        assertEquals("http://cms.h5host.example:89/h5/info.html?t=kecheng&id=301",
                shadowOf((WebView) web.findViewById(R.id.wv_web_fragment)).getLastLoadedUrl());

        // 课程报名页（WebLogic 的确认按钮已隐藏，从它自己的入口打开）
        CourseInfoFillInActivity.actionCourseInfoFillInActivity(apply,
                (CourseArrangBean.DataEntity.ListEntity) list.getAdapter().getItem(0));
        CourseInfoFillInActivity form = next(apply, CourseInfoFillInActivity.class);
        assertEquals("书法基础班", text(form, R.id.tv_title));
        fillInForm(form);
        hint("报名成功");
        List<JsonObject> signUps = records("activitySignUps");
        assertEquals(1, signUps.size());
        assertEquals("301", signUps.get(0).get("subjectid").getAsString());
        assertEquals(2, signUps.get(0).get("subjecttype").getAsInt());
    }
}
