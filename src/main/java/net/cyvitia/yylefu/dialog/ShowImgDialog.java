package net.cyvitia.yylefu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.util.QRCodeUtil;

/**
 * 放大显示二维码
 */
public class ShowImgDialog extends Dialog {
    private String code;

    public ShowImgDialog(Context context, String code) {
        super(context);
        this.code = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_img);
        ImageView iv_img = (ImageView) findViewById(R.id.iv_show_img);
        iv_img.setImageBitmap(QRCodeUtil.createBarcode(code));
    }
}
