/*
 * Second step of binding a bank card. It shows the last four digits of a card number passed in,
 * takes the branch name and cardholder name typed by the user, and on confirm sends them to the
 * presenter with the bank name and code. The caller packs the bank details as JSON and the number
 * as a plain string into the intent. fillData reads both back into mData and number, and the
 * confirm click reads them later. Messages from the presenter appear as long toasts.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.PayOrderListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.BankCardBean;
import net.cyvitia.yylefu.mvp.iview.BindBankCardView;
import net.cyvitia.yylefu.mvp.presenter.BindBankCardPresenter;

public class BindBankCardActivity extends BaseActivity<BindBankCardPresenter> implements BindBankCardView {

    private TextView tv_cardnumber;
    private EditText et_name;
    private EditText et_bank;
    private Button bt_confirm;
    private PayOrderListAdapter mAdapter;
    private Button bt_next;
    public static final String DATA = "data";
    public static final String NUMBER = "number";
    private BankCardBean.Data mData;
    private String number;
    private TextView tv_number;

    /**
     * fillData needs both extras: the number to show its last digits, and the JSON to rebuild
     * mData.
     */
    public static void actionBindBankCardActivity(Context context, BankCardBean.Data data, String cardNumber) {
        Gson gson = new Gson();
        Intent intent = new Intent(context, BindBankCardActivity.class);
        intent.putExtra(DATA, gson.toJson(data));
        intent.putExtra(NUMBER, cardNumber);
        context.startActivity(intent);
    }

    @Override
    protected BindBankCardPresenter createPresenter() {
        return new BindBankCardPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bindbankcard;
    }

    @Override
    protected void initView() {
        tv_cardnumber = (TextView) getView(R.id.tv_bindbankcard_cardnumber);
        et_name = (EditText) getView(R.id.et_bindbankcard__name);
        et_bank = (EditText) getView(R.id.et_bindbankcard__bank);
        bt_confirm = (Button) getView(R.id.bt_bindbankcard_confirm);
    }

    @Override
    protected void setListener() {
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Field text is read when the button is clicked and passed on as typed, without
                // trimming.
                String bankBranchName = et_bank.getText().toString();
                String cardHolder = et_name.getText().toString();
                // Bank name and code come from the bean parsed in fillData. The full card number
                // comes from the intent, not from the shortened text on screen.
                presenter.bindBankCard(BindBankCardActivity.this,mData.bankName,bankBranchName,cardHolder,number,mData.bankCode);
            }
        });
    }

    @Override
    protected void fillData() {
        String dataStr = getIntent().getStringExtra(DATA);
        number = getIntent().getStringExtra(NUMBER);
        // Shows only the last four characters, for example "123456789" gives "6789". The number
        // must be at least four characters long.
        tv_cardnumber.setText(number.substring(number.length()-4,number.length()));
        Gson gson = new Gson();
        // A TypeToken rebuilds the bean from the JSON written by actionBindBankCardActivity.
        mData = gson.fromJson(dataStr,new TypeToken<BankCardBean.Data>() {
        }.getType());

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
        // Uses a long toast, unlike the short toasts on the list screens.
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public Object getTitleString() {
        return "绑定银行卡";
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
    public void bindBankCardSuccess() {
    }
}
