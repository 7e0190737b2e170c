package net.cyvitia.yylefu;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import net.cyvitia.yylefu.mvp.ui.CourseMessageActivity;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动、服务专区、快乐大学各测试共用：ViewPager 的页、分享替身记下的内容、快乐大学的报名
 */
public abstract class ActivityTestCase extends BackendTestCase {

    /** ViewPager（id viewpager）第 position 页的根视图 */
    protected static View pagerPage(FragmentActivity activity, int position) {
        return page(activity, "android:switcher:" + R.id.viewpager + ":" + position);
    }

    /** 分享替身记下的分享内容（日志 tag ShareSDK） */
    protected static List<String> shares() {
        List<String> shares = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) {
            shares.add(item.msg);
        }
        return shares;
    }

    /** 快乐大学课程安排第 position 条的“报名” */
    protected static void enrol(ListView list, int position) {
        row(list, position).findViewById(R.id.ll_item_course_order).performClick();
    }

    /** 报名页：等选项到了，打开报名弹窗，选课程和生活馆，填姓名手机，确认 */
    protected static void fillAndConfirm(CourseMessageActivity page, int course, int hall) throws Exception {
        page.findViewById(R.id.tv_coursemessage_order).performClick();
        View popup = latestPopup().getContentView();
        ViewGroup courses = popup.findViewById(R.id.id_flowlayout_course);
        waitFor(() -> courses.getChildCount() > 0);
        courses.getChildAt(course).performClick();
        ((ViewGroup) popup.findViewById(R.id.id_flowlayout_lifehall)).getChildAt(hall).performClick();
        type(popup.findViewById(R.id.et_popup_coursemessage_name), "王秀兰");
        type(popup.findViewById(R.id.et_popup_coursemessage_phone), "13800000001");
        popup.findViewById(R.id.tv_popup_coursemessage_confirm).performClick();
    }
}
