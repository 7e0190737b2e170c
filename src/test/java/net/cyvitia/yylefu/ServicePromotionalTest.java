package net.cyvitia.yylefu;

import android.app.Dialog;

import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.PromotionalActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 发起活动：我的 → 发起活动 → 填表提交，后台替身记下活动建议，表单清空；空的一项由界面拒绝
 */
public class ServicePromotionalTest extends BackendTestCase {

    private int stored() {
        return records("proposals").size();
    }

    @Test
    public void proposalIsStoredAndTheFormCleared() throws Exception {
        logIn("13800000001");
        MainActivity main = openPersonalCenter();
        main.findViewById(R.id.ll_personal_center_promotional).performClick();
        PromotionalActivity screen = next(main, PromotionalActivity.class);

        type(screen, R.id.et_promotional_name, "社区合唱团");
        type(screen, R.id.et_promotional_introduce, "每周三下午一起唱红歌");
        type(screen, R.id.et_promotional_dest, "颐养乐福生活馆");
        type(screen, R.id.et_promotional_contact_name, "王秀兰");

        // 联系电话空着：界面拒绝，不发请求
        screen.findViewById(R.id.btn_suggest_feedback_submit).performClick();
        assertEquals("请输入联系人电话", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored());

        type(screen, R.id.et_promotional_contact_phone, "13800000001");
        screen.findViewById(R.id.btn_suggest_feedback_submit).performClick();
        Dialog done = hint("提交完成");
        assertEquals(1, stored());
        JsonObject proposal = records("proposals").get(0);
        assertEquals("社区合唱团", proposal.get("activityname").getAsString());
        assertEquals("每周三下午一起唱红歌", proposal.get("description").getAsString());
        assertEquals("颐养乐福生活馆", proposal.get("activitysite").getAsString());
        assertEquals("王秀兰", proposal.get("linkman").getAsString());
        assertEquals("13800000001", proposal.get("linkphone").getAsString());
        assertTrue(proposal.get("activitytime").getAsString().matches("\\d{4}-\\d{2}-\\d{2}"));

        done.findViewById(R.id.confirm_btn).performClick();
        assertEquals("", text(screen, R.id.et_promotional_name));
        assertEquals("", text(screen, R.id.et_promotional_contact_phone));
    }
}
