package net.cyvitia.yylefu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import net.cyvitia.yylefu.R;

/**
 * 下单成功提示
 */
public class OrderSuccessDialog extends Dialog {

    public OrderSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_success);
    }
}
