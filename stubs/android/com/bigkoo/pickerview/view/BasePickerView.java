/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.view.BasePickerView), which no Maven registry serves.
 * Shared part of the two pickers: a plain dialog with a title, the picker's views, a cancel and a submit button;
 * submit hands the picked value back through returnData().
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public abstract class BasePickerView {

    protected Context context;
    private String titleText;
    private String cancelText;
    private String submitText;
    private boolean outSideCancelable;

    protected BasePickerView(Context context, String titleText, String cancelText, String submitText,
                             boolean outSideCancelable) {
        this.context = context;
        this.titleText = titleText;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.outSideCancelable = outSideCancelable;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(createContentView())
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnData();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    /** 选择器内容 */
    protected abstract View createContentView();

    /** 确定：把选中的值交给监听 */
    protected abstract void returnData();
}
