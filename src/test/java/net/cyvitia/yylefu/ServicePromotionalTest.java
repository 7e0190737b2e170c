package net.cyvitia.yylefu;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.PromotionalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J25 发起活动：我的 → 发起活动 → 填表提交，后台替身记下活动建议，表单清空；空的一项由界面拒绝
 */
public class ServicePromotionalTest extends BackendTestCase {

    private int stored() {
        synchronized (backend) {
            return backend.data().getAsJsonArray("proposals").size();
        }
    }

    /** 正在显示的“提交完成”提示框，没有则 null */
    private static Dialog done() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null ? null : dialog.findViewById(R.id.tv_dialog_content);
        return content != null && dialog.isShowing() && content.getText().toString().equals("提交完成") ? dialog : null;
    }

    private static void fill(PromotionalActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void proposalIsStoredAndTheFormCleared() throws Exception {
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_personal_center).performClick();
        waitFor(() -> main.findViewById(R.id.ll_personal_center_promotional) != null);
        main.findViewById(R.id.ll_personal_center_promotional).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PromotionalActivity.class.getName(), next.getComponent().getClassName());
        PromotionalActivity screen = Robolectric.buildActivity(PromotionalActivity.class, next).setup().get();

        fill(screen, R.id.et_promotional_name, "社区合唱团");
        fill(screen, R.id.et_promotional_introduce, "每周三下午一起唱红歌");
        fill(screen, R.id.et_promotional_dest, "颐养乐福生活馆");
        fill(screen, R.id.et_promotional_contact_name, "王秀兰");

        // 联系电话空着：界面拒绝，不发请求
        screen.findViewById(R.id.btn_suggest_feedback_submit).performClick();
        assertEquals("请输入联系人电话", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored());

        fill(screen, R.id.et_promotional_contact_phone, "13800000001");
        screen.findViewById(R.id.btn_suggest_feedback_submit).performClick();
        waitFor(() -> done() != null);
        Dialog done = done();
        assertEquals(1, stored());
        synchronized (backend) {
            JsonArray proposals = backend.data().getAsJsonArray("proposals");
            JsonObject proposal = proposals.get(0).getAsJsonObject();
            assertEquals("社区合唱团", proposal.get("activityname").getAsString());
            assertEquals("每周三下午一起唱红歌", proposal.get("description").getAsString());
            assertEquals("颐养乐福生活馆", proposal.get("activitysite").getAsString());
            assertEquals("王秀兰", proposal.get("linkman").getAsString());
            assertEquals("13800000001", proposal.get("linkphone").getAsString());
            assertTrue(proposal.get("activitytime").getAsString().matches("\\d{4}-\\d{2}-\\d{2}"));
        }

        done.findViewById(R.id.confirm_btn).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.et_promotional_name)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.et_promotional_contact_phone)).getText().toString());
    }
}
