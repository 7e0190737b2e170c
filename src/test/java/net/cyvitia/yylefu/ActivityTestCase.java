package net.cyvitia.yylefu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 活动、服务专区、快乐大学各测试共用：跟着界面跳转、找页面、读列表、翻页、读后台替身的数据
 */
public abstract class ActivityTestCase extends BackendTestCase {

    /** from 刚启动的界面须是 type，按它的 intent 建起来 */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 按 tag 找到的 Fragment 的根视图 */
    protected static View page(FragmentActivity activity, String tag) {
        ShadowLooper.idleMainLooper(); // 先让提交的 Fragment 事务执行
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView();
    }

    /** ViewPager（id viewpager）第 position 页的根视图 */
    protected static View pagerPage(FragmentActivity activity, int position) {
        return page(activity, "android:switcher:" + R.id.viewpager + ":" + position);
    }

    /** 列表每一行里 textId 的文字（列表脚没有这个 id，跳过） */
    protected static List<String> texts(AdapterView<?> list, int textId) {
        List<String> texts = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView text = adapter.getView(i, null, list).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** 点列表第 position 行 */
    protected static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
    }

    /** 点列表脚部：加载下一页 */
    protected static void loadMore(ListView list) {
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 分享替身记下的分享内容（日志 tag ShareSDK） */
    protected static List<String> shares() {
        List<String> shares = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) {
            shares.add(item.msg);
        }
        return shares;
    }

    /** 后台替身里某个列表（如 columnSignUps、ucEnlists）的条目 */
    protected List<JsonObject> records(String key) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (backend) {
            for (JsonElement e : backend.data().getAsJsonArray(key)) {
                found.add(e.getAsJsonObject().deepCopy());
            }
        }
        return found;
    }
}
