/*
 * Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.WheelPicker and the popup classes above it),
 * which no Maven registry serves. Shared part of OptionPicker and DatePicker: a plain dialog with a title, the
 * picker's views, "取消" and "确定"; 确定 hands the pick back through onSubmit().
 * The colour, size, divider, shadow, padding and cycle setters only style the real wheels and are not used here.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public abstract class WheelPicker {

    protected Activity activity;
    private CharSequence titleText;
    private boolean cancelable = true;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setTopPadding(int topPadding) {
    }

    public void setTopLineColor(int topLineColor) {
    }

    public void setCancelTextColor(int cancelTextColor) {
    }

    public void setSubmitTextColor(int submitTextColor) {
    }

    public void setTitleTextColor(int titleTextColor) {
    }

    public void setTextSize(int textSize) {
    }

    public void setTextColor(int textColor) {
    }

    public void setTextColor(int selectedTextColor, int unselectedTextColor) {
    }

    public void setLabelTextColor(int labelTextColor) {
    }

    public void setDividerVisible(boolean dividerVisible) {
    }

    public void setDividerColor(int dividerColor) {
    }

    public void setDividerRatio(float ratio) {
    }

    public void setShadowColor(int color, int alpha) {
    }

    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setView(makeCenterView())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /** 选择器内容 */
    protected abstract View makeCenterView();

    /** 确定：把选中的值交给监听 */
    protected abstract void onSubmit();
}
