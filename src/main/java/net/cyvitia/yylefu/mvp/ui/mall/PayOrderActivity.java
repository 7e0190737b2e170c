/*
 * Shows the goods about to be paid for, totals their count and price, lets the user pick a bound
 * card and submits payment after a note and a password are entered. Which launcher is used sets
 * the static isFromOrder flag, and fillData reads it to build newList either from order-detail
 * JSON in the intent or from the checked items of the presenter's cart list. fillData then fills
 * the list view and asks the presenter for the card list. getCardListInfoSuccess fills the
 * spinner, and a selection there sets selectedCardNumber. On confirm, newList, that card and the
 * encoded password go to presenter.payOrder, and paySuccess moves on to the order list.
 */
package net.cyvitia.yylefu.mvp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.PayOrderListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.PayDialogMall;
import net.cyvitia.yylefu.mvp.bean.CardBagListBeanNew;
import net.cyvitia.yylefu.mvp.bean.mall.OrderDetailBean;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.iview.mall.IPayOrderView;
import net.cyvitia.yylefu.mvp.presenter.mall.PayOrderPresenter;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.JiaMiUtil;

public class PayOrderActivity extends BaseActivity<PayOrderPresenter> implements IPayOrderView {

    private TextView tv_number;
    private TextView tv_total;
    private TextView tv_cardstyle;
    private TextView tv_confirm;
    private PayOrderListAdapter mAdapter;
    private ArrayList<ShoppingCartInfo> mListBeen;
    private ArrayList<OrderDetailBean.OrderDetailsList> mOrderList;
    /**
     * Items being paid for, rebuilt on each fillData; the same list backs the adapter and is
     * passed to payOrder.
     */
    private ArrayList<ShoppingCartInfo> newList;
    private Spinner spinner_parorder;
    private int pageIndex = 1;
    private String beizhu;
    private EditText et_beizhu;

    public static void actionPayOrderActivity(Context context) {
        // Clearing the shared flag makes fillData take the cart path instead of parsing ORDERDATA.
        isFromOrder = false;
        Intent intent = new Intent(context, PayOrderActivity.class);
        context.startActivity(intent);
    }

    public static void actionPayOrderActivity(Context context, String orderlist) {
        // The flag is set before the activity starts so that fillData parses the JSON passed under
        // ORDERDATA.
        isFromOrder = true;
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra(ORDERDATA, orderlist);
        context.startActivity(intent);
    }

    private ListView lv_payorder;
    /**
     * Holds the CardNo of the chosen card, not the CardNumber shown in the spinner; it stays null
     * until the spinner reports a selection.
     */
    private String selectedCardNumber;
    /**
     * 从我的订单页面跳转过来
     */
    public static boolean isFromOrder = false;
    public static final String ORDERDATA = "orderdata";

    @Override
    protected PayOrderPresenter createPresenter() {
        return new PayOrderPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mall_payorder;
    }

    @Override
    protected void initView() {
        lv_payorder = getView(R.id.lv_mall_payorder);
        tv_number = getView(R.id.tv_mall_payorder_number);
        tv_total = getView(R.id.tv_mall_payorder_total);
        spinner_parorder = getView(R.id.spinner_mall_payorder);
        tv_cardstyle = getView(R.id.tv_mall_cardstyle);
        tv_confirm = getView(R.id.tv_mall_payorder_confirm);
        et_beizhu = getView(R.id.et_jifen_payorder_beizhu);
    }

    @Override
    protected void setListener() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Appending an empty string turns the Editable into a String.
                beizhu = et_beizhu.getText() + "";
                // Only an empty note is rejected; a note of spaces passes.
                if (beizhu.equals("")) {
                    showMsg("备注不能为空！");
                } else {
                    final PayDialogMall payDialog = new PayDialogMall(PayOrderActivity.this); //弹密码框
                    payDialog.show();
                    payDialog.setOnInputFinishListener(new PayDialogMall.OnInputFinishListener() {
                        @Override
                        public void sendPwd(String pwd) {
                            String payPwd = pwd;

                            // Only the value returned by JiaMiUtil.getPwd reaches the presenter,
                            // never the raw password.
                            String payPwdBase64 = JiaMiUtil.getPwd(payPwd);    //支付密码  加密
                            presenter.payOrder(PayOrderActivity.this, newList, selectedCardNumber, payPwdBase64, beizhu);

                            payDialog.dismiss();
                            payDialog.closeOptionsMenu();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // SHOW_FORCED with toggleSoftInput flips the keyboard's current state
                            // rather than only hiding it.
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void fillData() {
        newList = new ArrayList<ShoppingCartInfo>();
        if (isFromOrder) {
            // Gson parses the extra into a list of OrderDetailsList.
            mOrderList = new Gson().fromJson(
                    getIntent().getStringExtra(ORDERDATA), new TypeToken<List<OrderDetailBean.OrderDetailsList>>() {
                    }.getType());
            for (int i = 0; i < mOrderList.size(); i++) {
                // Five fields are copied so both sources feed the adapter and payOrder with the
                // same ShoppingCartInfo type; isChecked is left at its default.
                ShoppingCartInfo info = new ShoppingCartInfo();
                info.ID = mOrderList.get(i).GoodsID;
                info.GoodsName = mOrderList.get(i).GoodsName;
                info.GoodsNumber = mOrderList.get(i).GoodsNumber;
                info.GoodsPrice = mOrderList.get(i).GoodsPrice;
                info.GoodsImgUrl = mOrderList.get(i).GoodsImgUrl;

                newList.add(info);
            }
        } else {
            mListBeen = presenter.getDataList();
            //从购物车过来
            for (int i = 0; i < mListBeen.size(); i++) {
                // Only items ticked in the cart are carried over.
                if (mListBeen.get(i).isChecked) {
                    newList.add(mListBeen.get(i));
                }
            }

        }

        int number = 0;
        double totalmoney = 0;
        // Example: items of 2 × 10.5 and 1 × 3.0 give number 3 and totalmoney 24.0, shown as "3"
        // and "24.0" because the double is concatenated as is.
        for (int j = 0; j < newList.size(); j++) {
            number = number + newList.get(j).GoodsNumber;
            totalmoney = totalmoney + newList.get(j).GoodsNumber * newList.get(j).GoodsPrice;
        }
        tv_number.setText(number + "");
        tv_total.setText(totalmoney + "");

        //初始化适配器
        mAdapter = new PayOrderListAdapter(this, newList);
        lv_payorder.setAdapter(mAdapter);

        // getTotalNumberPrice, the view callback for totals, is empty, so the text views keep the
        // values computed above.
        presenter.getTotalPrice();
        //加载已经绑定的优质卡卡号
        presenter.getCardListInfo(this, AccountUtil.getOponId(PayOrderActivity.this));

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
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }


    @Override
    public Object getTitleString() {
        // Returned as an Object and used as the screen title.
        return "支付订单";
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //友盟统计
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //友盟统计
    }

    /**
     * Left empty, so totals from the presenter do not change what fillData shows.
     */
    @Override
    public void getTotalNumberPrice(double totalPrcie, int number) {
    }


    @Override
    public void getCardListInfoSuccess(CardBagListBeanNew cardBagListBean) {
        // 下拉列表
        final List<CardBagListBeanNew.CardInfoList> cardInfoList = cardBagListBean.CardInfoList;
        // Spinner labels are the CardNumber values in the same order as cardInfoList.
        final ArrayList<String> spinners = new ArrayList<String>();
        for (int i = 0; i < cardInfoList.size(); i++) {
            spinners.add(cardInfoList.get(i).CardNumber);
        }

        // 将可选内容与ArrayAdapter连接起来
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinners);

        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        // 将adapter 添加到spinner中
        spinner_parorder.setAdapter(adapter);

        // 添加事件Spinner事件监听
        spinner_parorder.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The card is found by matching its label text, not by position. If two cards
                // share a CardNumber, the later one wins, because the loop does not stop at the
                // first match.
                for (int i = 0; i < cardInfoList.size(); i++) {
                    if (cardInfoList.get(i).CardNumber.equals(spinners.get(position))) {
                        // CardNo is what payment uses, while CategoryName is only displayed.
                        selectedCardNumber = cardInfoList.get(i).CardNo;
                        tv_cardstyle.setText(cardInfoList.get(i).CategoryName);
                    }
                }
            }

            // With no selection, the previous card and card style stay as they were.
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    @Override
    public void paySuccess() {

        // The order list opens first, then finish removes this screen so Back does not return to a
        // paid order.
        MyOrderActivity.actionMyOrderActivity(this);
        finish();

    }

}
