/*
 * Lets the user add a bank card in two steps. Typing a card number and pressing next sends it to
 * the presenter for lookup. getBankCardSuccess then swaps the entry panel for a bind panel that
 * shows the bank's logo, the bank name and the number. Only at that point is the confirm button
 * wired, so a bind sends the looked-up bank name and code together with the typed opening bank and
 * account name. bindBankCardSuccess shows a toast and closes the screen, and resume and pause are
 * reported to Umeng analytics.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.PayOrderListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.BankCardBean;
import net.cyvitia.yylefu.mvp.iview.AddBankCardView;
import net.cyvitia.yylefu.mvp.presenter.AddBankCardPresenter;

/**
 * 类的用途：添加银行卡
 */
public class AddBankCardActivity extends BaseActivity<AddBankCardPresenter> implements AddBankCardView {


    private EditText et_number;//卡号
    private LinearLayout ll_addcard,ll_bindcard;
    private ImageView iv_bankcard;
    private TextView tv_bank,tv_cardnumber;//银行名称，银行卡号
    private EditText et_name,et_bank;//开户名，开户银行
    private PayOrderListAdapter mAdapter;
    private Button bt_next,bt_confirm;
    /**
     * Card number captured when next is pressed. It is reused for the bind panel display and for
     * the bind request, so the number that is bound is the one that was looked up.
     */
    private String cardNumber;

    public static void actionAddBankCardActivity(Context context) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AddBankCardPresenter createPresenter() {
        return new AddBankCardPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_addbankcard;
    }

    @Override
    protected void initView() {
        bt_next= getView(R.id.bt_addbankcard_next);
        et_number=getView(R.id.et_addbankcard_number);
        iv_bankcard= getView(R.id.iv_addbankcard_bankcard);
        tv_bank= getView(R.id.tv_addbankcard_bank);
        tv_cardnumber= getView(R.id.tv_addbankcard_cardnumber);
        et_name= getView(R.id.et_addbankcard__name);
        et_bank= getView(R.id.et_addbankcard__bank);
        bt_confirm= getView(R.id.bt_addbankcard_confirm);
        ll_addcard= getView(R.id.ll_addbankcard_addcard);
        ll_bindcard= getView(R.id.ll_addbankcard_bindcard);
    }

    @Override
    protected void setListener() {
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardNumber=et_number.getText().toString();
                if(cardNumber!=null){
                    if(!cardNumber.equals("")){
                        // Non-empty input must be longer than ten characters. A 10-character entry
                        // such as "1234567890" shows the card-number error, while 11 characters go
                        // to the lookup. The text is not trimmed, so spaces count toward the
                        // length.
                        if(cardNumber.length()>10){
                            presenter.getCardList(AddBankCardActivity.this,cardNumber);
                        }else {
                            showMsg("卡号错误！");
                        }
                    }else {
                        showMsg("卡号不能为空！");
                    }
                }else {
                    showMsg("卡号不能为空！");
                }
            }
        });
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void showLoading() {
        showLoadingView(true);
    }

    @Override
    public void hideLoading() {
        showLoadingView(false);
}

    @Override
    public void showReload() {

    }

    @Override
    protected void onReloadButtonClick(View v) {
        super.onReloadButtonClick(v);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg,1);
    }

    @Override
    public Object getTitleString() {
        return "添加银行卡";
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
    public void getBankCardSuccess(final BankCardBean bean) {
        // The confirm listener is attached only here and captures this bean, so a bind can only
        // carry the bank name and code returned by the lookup. A later call replaces the listener
        // with one for the newer bean.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String openingBank=et_bank.getText().toString();
                String userName=et_name.getText().toString();
                // Opening bank and account name are sent as typed, with no empty check in this
                // method.
                presenter.bindBankCard(AddBankCardActivity.this,bean.data.bankName,openingBank,userName,cardNumber,bean.data.bankCode);
            }
        });
        // Hides the number-entry panel and shows the bind panel in its place.
        ll_addcard.setVisibility(View.GONE);
        ll_bindcard.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(bean.data.bankImg)
                .into(iv_bankcard);
        tv_bank.setText(bean.data.bankName);
        tv_cardnumber.setText(cardNumber);
    }

    @Override
    public void bindBankCardSuccess() {
        showMsg("银行卡绑定成功！");
        finish();
    }
}
