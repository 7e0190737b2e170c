package net.cyvitia.yylefu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.yylefu.R;

/**
 * 数字密码键盘:1-9, 空, 0, 删除
 */
public class VirtualKeyboardView extends RelativeLayout {

    private RelativeLayout layoutBack;
    private GridView gridView;
    private List<String> valueList = new ArrayList<>();

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.widget_virtual_keyboard, this);
        layoutBack = (RelativeLayout) findViewById(R.id.layout_back);
        gridView = (GridView) findViewById(R.id.gv_keyboard);
        for (int i = 1; i <= 9; i++) {
            valueList.add(String.valueOf(i));
        }
        valueList.add("");
        valueList.add("0");
        valueList.add("删除");
        gridView.setAdapter(new ArrayAdapter<String>(context, R.layout.widget_keyboard_item, valueList));
    }

    //收起键盘的按钮
    public RelativeLayout getLayoutBack() {
        return layoutBack;
    }

    public GridView getGridView() {
        return gridView;
    }

    public List<String> getValueList() {
        return valueList;
    }
}
