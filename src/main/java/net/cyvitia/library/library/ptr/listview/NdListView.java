package net.cyvitia.library.library.ptr.listview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带提示文字脚部的 ListView，提示为空时脚部不占位置
 */
public class NdListView extends ListView {
    protected LinearLayout mFooterView;
    protected TextView mFooterHint;

    public NdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterHint = new TextView(context);
        mFooterHint.setPadding(padding, padding, padding, padding);
        mFooterHint.setVisibility(GONE);
        mFooterView.addView(mFooterHint);
        // 脚部不可选中，点条目时不会点到它
        addFooterView(mFooterView, null, false);
    }

    public void setFooterHint(String hint) {
        mFooterHint.setText(hint);
        mFooterHint.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);
    }
}
