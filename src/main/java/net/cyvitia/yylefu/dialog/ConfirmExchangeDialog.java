/*
 * Confirmation dialog for exchanging an item. It shows a fixed message with cancel and confirm
 * texts: cancel only dismisses, and confirm calls the listener's back() and then dismisses. A
 * listener must be set before confirm is tapped, because onClick calls it directly.
 */
package net.cyvitia.yylefu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.cyvitia.yylefu.R;

public class ConfirmExchangeDialog extends Dialog implements View.OnClickListener {
    private TextView tv_cancel;
    private TextView tv_confirm;
    private Context context;
    private OnDialogBackListener listener;

    public OnDialogBackListener getListener() {
        return listener;
    }

    public void setListener(OnDialogBackListener listener) {
        this.listener = listener;
    }

    public ConfirmExchangeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ConfirmExchangeDialog(Context context, int themeResId) {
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
        // Views exist only after setContentView, so the layout is set before any lookup; this runs
        // from onCreate when the dialog is first shown.
        setContentView(R.layout.dialog_confirmexchange);
        tv_cancel = (TextView) findViewById(R.id.tv_dialog_confirmchange_cancel);
        tv_cancel.setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_dialog_confirmchange_confirm);
        tv_confirm.setOnClickListener(this);
        TextView tv_content = (TextView) findViewById(R.id.tv_dialog_confirmchange_content);
        tv_content.setText("您确定兑换此商品吗？确定兑换后康泰优选总部客服会联系您并发货，请注意接听电话！");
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
                // The callback runs before dismiss, while the dialog is still showing.
                listener.back();
                dismiss();
                break;
        }
    }

    /**
     * Callback for the confirm action; it carries no data.
     */
    public interface OnDialogBackListener {
        void back();
    }
}
