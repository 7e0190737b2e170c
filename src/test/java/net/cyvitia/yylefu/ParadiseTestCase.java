package net.cyvitia.yylefu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 基地乐园和快乐商城各测试共用：跟着界面跳转、读列表、读后台替身的数据
 */
public abstract class ParadiseTestCase extends BackendTestCase {

    /** from 刚启动的界面须是 type，按它的 intent 建起来 */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 界面里 type 类的 Fragment（如 ViewPager 的页，也在 Fragment 的子 Fragment 里找）的根视图；Fragment 的提交在主线程排队，等它出现 */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) throws Exception {
        View[] view = new View[1];
        waitFor(() -> (view[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return view[0];
    }

    private static View find(List<Fragment> fragments, Class<? extends Fragment> type) {
        if (fragments == null) {
            return null;
        }
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
            View child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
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
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** 后台替身里 key 列表的最后一条 */
    protected JsonObject last(String key) {
        synchronized (backend) {
            JsonObject last = null;
            for (JsonElement e : backend.data().getAsJsonArray(key)) {
                last = e.getAsJsonObject();
            }
            return last;
        }
    }

    /** 后台替身里这张会员卡（卡号）的余额 */
    protected double balance(String cardNo) {
        synchronized (backend) {
            for (JsonElement e : backend.data().getAsJsonArray("cards")) {
                if (cardNo.equals(e.getAsJsonObject().get("CardNo").getAsString())) {
                    return e.getAsJsonObject().get("CardBalance").getAsDouble();
                }
            }
        }
        throw new AssertionError(cardNo);
    }
}
