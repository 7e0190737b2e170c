package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.onlinemall.ConfirmOrderAdapter;
import net.cyvitia.yylefu.adapter.onlinemall.ConfirmOrderPopupAdapter;
import net.cyvitia.yylefu.base.BaseActivityOnlineMall;
import net.cyvitia.yylefu.dialog.ConfirmOrderDialog;
import net.cyvitia.yylefu.mvp.bean.onlinemall.AddressListBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodsDetailBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.ShopCartBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.ConfirmOrderView;
import net.cyvitia.yylefu.mvp.presenter.onlinemall.ConfirmOrderPresenter;
import net.cyvitia.yylefu.util.DoubleUtil;
import net.cyvitia.yylefu.util.UIutils;
import net.cyvitia.yylefu.widget.FullListView;

/**
 * 确认订单：收货地址、商品、会员卡支付（立即购买 / 购物车结算）
 */
public class ConfirmOrderActivity extends BaseActivityOnlineMall<ConfirmOrderPresenter> implements ConfirmOrderView {
    public final static String DATADIRECTORY = "data";
    public final static String COUNT = "count";
    public final static String ORDERDATA = "orderdata";

    protected ArrayList<ShopCartBean.Data> mOrderList;
    private CardListBean cardListBean;
    private ArrayList<CardListBean.Data> mCardList;
    private ArrayList<Integer> cannotPayList = new ArrayList<>();
    private ConfirmOrderPopupAdapter mPopupAdapter;
    private PopupWindow popupWindow;
    private View contentView;

    private RelativeLayout rl_chooseadress;
    private TextView tv_address;
    private LinearLayout ll_paystyle;
    private TextView tv_card;
    private ListView lv_payorder;
    private TextView tv_number;
    private TextView tv_totalprice;
    private Button bt_submit;

    private boolean isFromCart;
    private double totalPrice;
    private int addressId;
    private String address;
    private int cardId;
    protected int count;

    /**
     * 商品详情立即购买
     */
    public static void actionConfirmOrderActivity(Context context, String data, int count) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(DATADIRECTORY, data);
        intent.putExtra(COUNT, count);
        context.startActivity(intent);
    }

    /**
     * 购物车结算
     */
    public static void actionConfirmOrderActivity(Context context, String orderdata) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(ORDERDATA, orderdata);
        context.startActivity(intent);
    }

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter();
    }

    @Override
    public Object getTitleString() {
        return "确认订单";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_onlinemall_confirmorder;
    }

    @Override
    protected void initView() {
        UIutils.initStatusNoStretchSetColor(this, getResources().getColor(R.color.onlinemall_main_color), getResources().getColor(R.color.onlinemall_main_color));
        rl_chooseadress = getView(R.id.rl_onlinemall_confirmorder_chooseadress);
        tv_address = getView(R.id.tv_onlinemall_confirmorder_address);
        ll_paystyle = getView(R.id.ll_onlinemall_confirmorder_paystyle);
        tv_card = getView(R.id.tv_onlinemall_confirmorder_card);
        lv_payorder = getView(R.id.lv_onlinemall_confirmorder);
        tv_number = getView(R.id.tv_onlinemall_confirmorder_number);
        tv_totalprice = getView(R.id.tv_onlinemall_confirmorder_totalprice);
        bt_submit = getView(R.id.bt_onlinemall_confirmorder_submit);
    }

    @Override
    protected void setListener() {
        //选择收货地址
        rl_chooseadress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressListActivity.actionAddressListActivity(ConfirmOrderActivity.this);
            }
        });
        //选择会员卡，每次取最新余额
        ll_paystyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getCardListInfo(ConfirmOrderActivity.this);
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressId == 0) {
                    showMsg("请选择收货地址！");
                } else if (cardId == 0) {
                    showMsg("请选择支付的会员卡！");
                } else {
                    ConfirmOrderDialog dialog = new ConfirmOrderDialog(ConfirmOrderActivity.this, address);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setListener(new ConfirmOrderDialog.OnDialogBackListener() {
                        @Override
                        public void back() {
                            showPassword();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void fillData() {
        lv_payorder.setAdapter(readOrder());

        double price = 0;
        int number = 0;
        for (int i = 0; i < mOrderList.size(); i++) {
            price = DoubleUtil.doubleAdd(price, DoubleUtil.doubleMultiply(mOrderList.get(i).unitPrice, mOrderList.get(i).count));
            number = number + mOrderList.get(i).count;
        }
        getTotalNumberPrice(price, number);
        presenter.getAddress(this);
    }

    /**
     * 要结算的商品：购物车结算的几条，或立即购买的一条
     */
    protected ListAdapter readOrder() {
        Gson gson = new Gson();
        isFromCart = getIntent().hasExtra(ORDERDATA);
        if (isFromCart) {
            mOrderList = gson.fromJson(getIntent().getStringExtra(ORDERDATA), new TypeToken<ArrayList<ShopCartBean.Data>>() {
            }.getType());
        } else {
            //立即购买：把商品转成一条订单
            GoodsDetailBean.Data data = gson.fromJson(getIntent().getStringExtra(DATADIRECTORY), GoodsDetailBean.Data.class);
            count = getIntent().getIntExtra(COUNT, 0);
            ShopCartBean.Data good = new ShopCartBean.Data();
            good.pId = data.pId;
            good.kId = data.kId;
            good.name = data.name;
            good.cover = data.cover;
            good.unitPrice = data.optimizationAmount;
            good.count = count;
            mOrderList = new ArrayList<>();
            mOrderList.add(good);
        }
        return new ConfirmOrderAdapter(this, mOrderList);
    }

    @Override
    public void getTotalNumberPrice(double totalPrice, int totalCount) {
        this.totalPrice = totalPrice;
        tv_number.setText(totalCount + "");
        tv_totalprice.setText(totalPrice + "");
    }

    @Override
    public void getAddress(AddressListBean addressListBean) {
        //显示默认地址
        AddressListBean.Data choosed = addressListBean.data.get(0);
        for (int i = 0; i < addressListBean.data.size(); i++) {
            if (addressListBean.data.get(i).isDefault) {
                choosed = addressListBean.data.get(i);
            }
        }
        setAddress(choosed);
    }

    private void setAddress(AddressListBean.Data data) {
        addressId = data.id;
        address = data.address;
        tv_address.setText(data.name + "  " + data.address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == AddressListActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setAddress(new Gson().fromJson(intent.getStringExtra("respond"), AddressListBean.Data.class));
        }
    }

    @Override
    public void getCardListSuccess(CardListBean cardListBean) {
        this.cardListBean = cardListBean;
        mCardList = (ArrayList<CardListBean.Data>) cardListBean.data;
        showPopwindow();
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    //弹出popupWindow选择会员卡
    private void showPopwindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_onlinemall_jifencombine, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        FullListView mlist = (FullListView) contentView.findViewById(R.id.listview);
        cannotPayList.clear();
        mPopupAdapter = new ConfirmOrderPopupAdapter(this, mCardList, totalPrice);
        mPopupAdapter.setOnMyClickListener(new ConfirmOrderPopupAdapter.OnClickMyListener() {
            @Override
            public void cannotPayPosition(int position) {
                if (!cannotPayList.contains(position)) {
                    cannotPayList.add(position);
                }
            }

            @Override
            public void clickMyItem(int position) {
                //余额不足，去充值
                popupWindow.dismiss();
                RechargeActivity.actionRechargeActivity(ConfirmOrderActivity.this, new Gson().toJson(cardListBean), position);
            }
        });
        mlist.setAdapter(mPopupAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (cannotPayList.contains(position)) {
                    showMsg("该卡余额不足，请先充值！");
                } else {
                    popupWindow.dismiss();
                    cardId = mCardList.get(position).id;
                    tv_card.setText(mCardList.get(position).categoryName + "  " + mCardList.get(position).cardnumber);
                }
            }
        });
    }

    //输入支付密码
    private void showPassword() {
        PopEnterPassword popEnterPassword = new PopEnterPassword(this, totalPrice + "");
        popEnterPassword.setOnInputFinishListener(new PopEnterPassword.OnInputFinishListener() {
            @Override
            public void getPwd(String password) {
                if (isFromCart) {
                    String[] shoppingCartIds = new String[mOrderList.size()];
                    for (int i = 0; i < mOrderList.size(); i++) {
                        shoppingCartIds[i] = mOrderList.get(i).id;
                    }
                    presenter.submitOrder(ConfirmOrderActivity.this, addressId, cardId, shoppingCartIds, totalPrice, password);
                } else {
                    presenter.submitOrderDirectory(ConfirmOrderActivity.this, addressId, cardId, mOrderList.get(0).pId, mOrderList.get(0).kId, count, totalPrice, password);
                }
            }
        });
        popEnterPassword.setOnForgetPwdListener(new PopEnterPassword.OnForgetPwdListener() {
            @Override
            public void forgetPwd() {
                showMsg("请联系客服找回支付密码");
            }
        });
        popEnterPassword.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void paySuccess() {
        //跳转待收货订单
        OrderListActivity.actionOrderListActivity(this, 1);
        finish();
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
    public void showMsg(String msg) {
        ToastUtil.showShort(this, msg);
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
}
