/*
 * Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.OptionPicker), which no Maven registry serves.
 * A NumberPicker over the items, starting at setSelectedIndex; 确定 gives the index and item to the listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

public class OptionPicker extends WheelPicker {

    private String[] items;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;
    private NumberPicker wheel;

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = new NumberPicker(activity);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setValue(selectedIndex);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        int index = wheel.getValue();
        onOptionPickListener.onOptionPicked(index, items[index]);
    }
}
