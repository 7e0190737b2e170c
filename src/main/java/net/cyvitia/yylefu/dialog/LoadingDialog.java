package net.cyvitia.yylefu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import net.cyvitia.yylefu.R;

/**
 * 加载中提示Dialog
 */
public class LoadingDialog extends Dialog {
    private Activity activity;
    private String msg;

    /**
     * @param activity   所在页面
     * @param msg        提示内容
     * @param themeResId 样式
     * @param cancelable 是否可以退出
     * @param finishPage 退出时是否结束当前页面
     */
    public LoadingDialog(Activity activity, String msg, int themeResId, boolean cancelable, boolean finishPage) {
        super(activity, themeResId);
        this.activity = activity;
        this.msg = msg;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        if (finishPage) {
            setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LoadingDialog.this.activity.finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        TextView tv_msg = (TextView) findViewById(R.id.tv_loading_msg);
        tv_msg.setText(msg);
    }
}
