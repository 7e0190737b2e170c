package net.cyvitia.library.library.ptr.listview;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PtrListViewTest {

    @Test
    public void loadMoreCallsItsListenerOnceAndShowsNoMoreOnceDisabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtrListView list = new PtrListView(activity, null);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        final int[] calls = {0};
        list.setLoadMoreListener(() -> calls[0]++);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View footer = list.getChildAt(list.getChildCount() - 1);

        footer.performClick();
        footer.performClick(); // 还在加载中：不再回调
        assertEquals(1, calls[0]);

        list.setPullLoadEnable(false);
        list.stopLoadMore("没有更多数据了");
        footer.performClick();
        assertEquals(1, calls[0]);
        assertEquals("没有更多数据了", list.mFooterHint.getText().toString());
    }
}
