package net.cyvitia.yylefu;

import android.content.Intent;
import android.widget.ListView;

import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.SuggestFeedBack2Activity;
import net.cyvitia.yylefu.mvp.ui.SuggestFeedBack3Activity;
import net.cyvitia.yylefu.mvp.ui.SuggestFeedBackActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * 意见反馈：我的 → 意见反馈 → 列出自己的反馈；提交一条新的（空内容界面拒绝）后出现在列表里；点一条看它和回复
 */
public class ServiceFeedbackTest extends BackendTestCase {

    private static String title(ListView list, int position) {
        return texts(list, R.id.tv_suggest_tips_title).get(position);
    }

    private int stored() {
        return records("feedback").size();
    }

    @Test
    public void submitFeedbackThenSeeItInTheListAndReadAReply() throws Exception {
        logIn("13800000001");
        MainActivity main = openPersonalCenter();
        main.findViewById(R.id.ll_personal_center_suggest_feedback).performClick();
        ActivityController<SuggestFeedBackActivity> listController =
                build(SuggestFeedBackActivity.class, started(main, SuggestFeedBackActivity.class));
        SuggestFeedBackActivity listScreen = listController.get();
        ListView list = listScreen.findViewById(R.id.nlv_suggest_tips);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("希望增加周末的书法课", title(list, 0));

        // 写一条新的
        listScreen.findViewById(R.id.btn_suggest_feedback_submit).performClick();
        Intent write = started(listScreen, SuggestFeedBack2Activity.class);
        listController.pause().stop();
        SuggestFeedBack2Activity writeScreen = build(SuggestFeedBack2Activity.class, write).get();

        // 空内容：界面拒绝，不发请求
        int before = stored();
        writeScreen.findViewById(R.id.btn_suggest_feedback_submit).performClick();
        assertEquals("请输入建议内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, stored());

        type(writeScreen, R.id.et_suggest_feed_back_content, "希望基地班车周末加开一班");
        writeScreen.findViewById(R.id.btn_suggest_feedback_submit).performClick();
        waitFor(writeScreen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, stored());

        // 回到列表：刷新后新的一条在里面
        listController.restart().resume();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("希望基地班车周末加开一班", title(list, 1));

        // 看一条反馈和它的回复
        row(list, 0).findViewById(R.id.ll_main_item_click).performClick();
        SuggestFeedBack3Activity readScreen = next(listScreen, SuggestFeedBack3Activity.class);
        assertEquals("希望增加周末的书法课", text(readScreen, R.id.tv_suggest_feed_back_title));
        assertEquals("您好，周末书法班已在筹备中，下月开课，敬请关注。", text(readScreen, R.id.tv_suggest_feed_back_content));
    }
}
