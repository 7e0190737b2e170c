package net.cyvitia.yylefu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.util.QRCodeUtil;

/**
 * 收货码二维码
 */
public class QRcodeDialog extends Dialog {
    private String code;

    public QRcodeDialog(Context context, String code) {
        super(context);
        this.code = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qrcode);
        ImageView iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        TextView tv_code = (TextView) findViewById(R.id.tv_code);
        iv_qrcode.setImageBitmap(QRCodeUtil.createBarcode(code));
        tv_code.setText(code);
    }
}
