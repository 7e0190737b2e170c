/*
 * Shows the signed-in member's name and avatar, asks the presenter for the member's cards, and
 * lists their card numbers in a spinner. Selecting a card draws an image from
 * QRCodeUtil.createBarcode for the string "<CardNo>;<current millis>". Because the time is part of
 * the code, the image is redrawn from the shared cardNumber field in three ways: by a Handler loop
 * every 60 seconds, by the refresh text, and on each spinner selection. Until a card has been
 * selected, cardNumber is null, so the timer and the refresh text draw nothing. onDestroy stops
 * the loop.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.JiFen.MyJifenBean;
import net.cyvitia.yylefu.mvp.bean.base.LoginBean;
import net.cyvitia.yylefu.mvp.iview.IQRCodeView;
import net.cyvitia.yylefu.mvp.presenter.QRCodePresenter;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.QRCodeUtil;
import net.cyvitia.yylefu.widget.RoundRectImageView;

public class QRCodeActivity extends BaseActivity<QRCodePresenter> implements IQRCodeView {

    private ImageView iv_qrcode_image;
    private RoundRectImageView iv_head_image;
    private TextView tv_qrcode_account_name;
    /**
     * Holds the CardNo of the selected card, not the CardNumber shown in the spinner. It is set
     * only in the spinner listener.
     */
    private String cardNumber;
    private Spinner sp_qrcode;
    private TextView tv_refresh;
    private Button bt_getcard;
    /**
     * The last encoded string, for example "A1;5000" for CardNo "A1" at millis 5000.
     */
    private String qrCode;
    final Handler handler = new Handler();
    /**
     * Reschedules itself on every run, even while cardNumber is empty, so the loop keeps polling
     * until onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (cardNumber != null&& !cardNumber.equals("")) {//重复生成二维码
                long timeStamp = System.currentTimeMillis();
                qrCode = cardNumber+";"+timeStamp;
                iv_qrcode_image.setImageBitmap(QRCodeUtil.createBarcode(qrCode));
            }
            handler.postDelayed(this, 60000);
        }
    };

    public static void actionQRCodeActivity(Activity context) {
        Intent intent = new Intent(context,QRCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected QRCodePresenter createPresenter() {
        return new QRCodePresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initView() {
        iv_qrcode_image = getView(R.id.iv_qrcode_image);
        tv_qrcode_account_name = getView(R.id.tv_qrcode_account_name);
        iv_head_image = getView(R.id.iv_head_image);
        sp_qrcode = getView(R.id.spinner_main_qrcode);
        bt_getcard = getView(R.id.tv_qrcode_account_getcard);
        tv_refresh = getView(R.id.tv_qrcode_refresh);
    }

    @Override
    protected void setListener() {
        bt_getcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry path: this button is visible only after getCustomerCardFailure.
                presenter.getCustomerCard(QRCodeActivity.this);
            }
        });
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rebuild as the timer, so a manual tap gives a fresh timestamp without
                // waiting for the next 60-second tick.
                if (cardNumber != null&& !cardNumber.equals("")) {//重复生成二维码
                    long timeStamp = System.currentTimeMillis();
                    qrCode = cardNumber+";"+timeStamp;
                    iv_qrcode_image.setImageBitmap(QRCodeUtil.createBarcode(qrCode));
                }
            }
        });
    }

    @Override
    protected void fillData() {
        // A signed-out user only gets a toast, but the card request below is still made.
        if (AccountUtil.isLogin(this)) {
            LoginBean loginBean = AccountUtil.getAccount(this);
            tv_qrcode_account_name.setText("会员名称: "+loginBean.data.realname);
            Glide.with(this).load(loginBean.data.headimageaddr)
                    .placeholder(R.drawable.personal_center_head_photo)
                    .error(R.drawable.personal_center_head_photo)
                    .into(iv_head_image);
        } else {
            ToastUtil.show(this,"请登录后再次查看",1);
        }
        presenter.getCustomerCard(this);
        // The first redraw comes 10 seconds after fillData, and each later one comes 60 seconds
        // after the previous run.
        handler.postDelayed(runnable,10000);

    }

    @Override
    public Object getTitleString() {
        return "二维码";
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showReload() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this,msg,1);
    }

    @Override
    public void getCustomerCardSuccess(MyJifenBean myJifenBean) {
        bt_getcard.setVisibility(View.GONE);
        // If the list is empty, the spinner stays empty and no code is drawn.
        final List<MyJifenBean.CardInfoList> cardInfoList = myJifenBean.CardInfoList;
        final ArrayList<String> spinners = new ArrayList<>();
        for(int i = 0;i<cardInfoList.size();i++){
            spinners.add(cardInfoList.get(i).CardNumber);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,spinners);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        sp_qrcode.setAdapter(adapter);
        sp_qrcode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String num = spinners.get(i);
                for(int j = 0;j<cardInfoList.size();j++){
                    // The loop does not break after a match. If two cards share a CardNumber (for
                    // example "X" with CardNo "1" and "X" with CardNo "2"), each match redraws the
                    // code and the last one, "2", is kept.
                    if(cardInfoList.get(j).CardNumber.equals(spinners.get(i))){
                        cardNumber = cardInfoList.get(j).CardNo;
                        long timeStamp = System.currentTimeMillis();
                        qrCode = cardNumber+";"+timeStamp;
                        iv_qrcode_image.setImageBitmap(QRCodeUtil.createBarcode(qrCode));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void getCustomerCardFailure() {
        // Lets the user retry the card request by hand.
        bt_getcard.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the self-posting runnable ends the 60-second loop, so it no longer runs after
        // the screen is gone.
        handler.removeCallbacks(runnable);
        // The inherited mHandler also has the runnable removed if it exists, and is then cleared.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        mHandler = null;

    }
}
