/*
 * Confirmation dialog for paying an order. It uses the same layout and view ids as the exchange
 * dialog, but its message names the delivery target passed in as content. Cancel only dismisses;
 * confirm calls the listener's back() and then dismisses, so a listener must be set before confirm
 * is tapped.
 */
package net.cyvitia.yylefu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.cyvitia.yylefu.R;

public class ConfirmOrderDialog extends Dialog implements View.OnClickListener {
    private TextView tv_cancel;
    private TextView tv_confirm;
    private Context context;
    private OnDialogBackListener listener;
    private String content;

    public OnDialogBackListener getListener() {
        return listener;
    }

    public void setListener(OnDialogBackListener listener) {
        this.listener = listener;
    }

    public ConfirmOrderDialog(Context context, String content) {
        super(context);
        this.context = context;
        this.content = content;
    }

    public ConfirmOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setContentView(R.layout.dialog_confirmexchange);
        tv_cancel = (TextView) findViewById(R.id.tv_dialog_confirmchange_cancel);
        tv_cancel.setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_dialog_confirmchange_confirm);
        tv_confirm.setOnClickListener(this);
        TextView tv_content = (TextView) findViewById(R.id.tv_dialog_confirmchange_content);
        // content is placed between 【 and 】; for content "A" the text reads 订单商品将送至：【A】，确定支付？
        tv_content.setText("订单商品将送至：【"+content+"】，确定支付？");
    }

    private void initData() {

    }

    private void initEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_confirmchange_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_confirmchange_confirm:
                // Runs the callback first, then closes the dialog.
                listener.back();
                dismiss();
                break;
        }
    }

    /**
     * A separate type from ConfirmExchangeDialog.OnDialogBackListener, so one listener object
     * serves both dialogs only if it implements both interfaces.
     */
    public interface OnDialogBackListener {
        void back();
    }
}
