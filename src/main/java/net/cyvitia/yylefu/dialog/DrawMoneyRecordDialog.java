/*
 * Shows one DrawMoneyRecordBean.Data record in a dialog. The two-argument constructor stores the
 * record, and onCreate later runs initView, which inflates the layout and copies the record's
 * serial number, time, amount, bank card, card number and state into six text views. initData and
 * initEvent are called after it but have empty bodies.
 */
package net.cyvitia.yylefu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.DrawMoneyRecordBean;

public class DrawMoneyRecordDialog extends Dialog {
    private Context context;
    /**
     * Stays null when the theme constructor is used, and initView then leaves every text view as
     * the layout defines it.
     */
    private DrawMoneyRecordBean.Data data;
    private String mCode;

    public DrawMoneyRecordDialog(Context context, DrawMoneyRecordBean.Data data) {
        super(context);
        this.context = context;
        this.data = data;
    }

    public DrawMoneyRecordDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run first, because it calls setContentView, and the findViewById lookups
        // need that layout.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setContentView(R.layout.dialog_drawmoneyrecord);
        TextView tv_number = (TextView) findViewById(R.id.tv_drawmoneyrecord_number);
        TextView tv_time = (TextView) findViewById(R.id.tv_drawmoneyrecord_time);
        TextView tv_money = (TextView) findViewById(R.id.tv_drawmoneyrecord_money);
        TextView tv_bankcard = (TextView) findViewById(R.id.tv_drawmoneyrecord_bankcard);
        TextView tv_membercard = (TextView) findViewById(R.id.tv_drawmoneyrecord_membercard);
        TextView tv_status = (TextView) findViewById(R.id.tv_drawmoneyrecord_status);
        // The views are looked up before this check, but only filled when a record exists.
        if (data == null) return;
        tv_number.setText(data.serialNumber);
        tv_time.setText(data.createTime);
        // Joining the amount with an empty string turns it into a String, whatever its numeric
        // type, so setText is given text.
        tv_money.setText(data.amountMoney+"");
        tv_bankcard.setText(data.bankCardNumber);
        tv_membercard.setText(data.cardNumber);
        tv_status.setText(data.state);
    }
    
    private void initData() {
        
    }
    
    private void initEvent() {
        
    }
    
}
