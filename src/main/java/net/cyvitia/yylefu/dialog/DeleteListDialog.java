/*
 * Shows a two-choice confirmation dialog from the dialog_deletelist layout and reports only a
 * confirmation back to the caller. The owner sets an OnDialogBackListener before the dialog is
 * shown. onCreate inflates the layout and wires both text views to onClick. On cancel, onClick
 * only dismisses; on confirm, it first calls back(true) and then dismisses, so the caller never
 * receives back(false).
 */
package net.cyvitia.yylefu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.cyvitia.yylefu.R;

public class DeleteListDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tv_cancel;
    private TextView tv_confirm;
    public OnDialogBackListener getListener() {
        return listener;
    }

    public void setListener(OnDialogBackListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the result; this class only ever passes true, because the confirm branch is the
     * only place it is called.
     */
    private OnDialogBackListener listener;
    public interface OnDialogBackListener {
        void back(boolean confirm);
    }
    public DeleteListDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DeleteListDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    /**
     * The views are looked up right after setContentView, because the dialog's findViewById
     * searches only the content set here.
     */
    private void initView() {
        setContentView(R.layout.dialog_deletelist);
        tv_cancel = (TextView) findViewById(R.id.tv_delete_cancel);
        tv_cancel.setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_delete_confirm);
        tv_confirm.setOnClickListener(this);
    }
    
    private void initData() {
        
    }
    
    private void initEvent() {
        
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_cancel:
                dismiss();
                break;
            case R.id.tv_delete_confirm:
                listener.back(true);
                dismiss();
                break;
            default:
                break;
        }
    }

}
