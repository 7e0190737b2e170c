package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.MyExpandableListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.CardBagListBeanNew;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;
import net.cyvitia.yylefu.mvp.iview.IMyCardBagView;
import net.cyvitia.yylefu.mvp.presenter.CarBagPresenter;
import net.cyvitia.yylefu.mvp.ui.jifen.CouponDetailActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.JiFenCombineActivity;
import net.cyvitia.yylefu.mvp.ui.onlinemall.RechargeActivity;
import net.cyvitia.yylefu.util.AccountUtil;

/**
 * 我的卡包：会员卡信息、卡内优惠券，充值、消费明细、积分归集入口
 */
public class MyCardBagActivity extends BaseActivity<CarBagPresenter> implements IMyCardBagView {
    private Spinner sp_cardbag;                 //选择会员卡
    private LinearLayout ll_cardbag_card;
    private ImageView iv_cardbag_img;
    private TextView tv_cardbag_category, tv_cardbag_number, tv_cardbag_state;
    private TextView tv_cardbag_balance, tv_cardbag_integral, tv_cardbag_deposit, tv_cardbag_service;
    private TextView tv_cardbag_recharge, tv_cardbag_consume, tv_cardbag_combine;   //充值,消费明细,积分归集
    private ExpandableListView elv_cardbag;     //优惠券
    private MyExpandableListAdapter mAdapter;

    private List<CardBagListBeanNew.CardInfoList> mCards;
    private CardBagListBeanNew.CardInfoList mCard;      //当前的卡
    private CardListBean mCardListBean;                 //充值页用的卡列表
    private ArrayList<ArrayList<CardBagListBeanNew.GiftVoucherList>> mVouchers = new ArrayList<>();

    public static void actionMyCardBagActivity(Context context) {
        Intent intent = new Intent(context, MyCardBagActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CarBagPresenter createPresenter() {
        return new CarBagPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mycardbag;
    }

    @Override
    protected void initView() {
        sp_cardbag = (Spinner) getView(R.id.sp_cardbag);
        ll_cardbag_card = (LinearLayout) getView(R.id.ll_cardbag_card);
        iv_cardbag_img = (ImageView) getView(R.id.iv_cardbag_img);
        tv_cardbag_category = (TextView) getView(R.id.tv_cardbag_category);
        tv_cardbag_number = (TextView) getView(R.id.tv_cardbag_number);
        tv_cardbag_state = (TextView) getView(R.id.tv_cardbag_state);
        tv_cardbag_balance = (TextView) getView(R.id.tv_cardbag_balance);
        tv_cardbag_integral = (TextView) getView(R.id.tv_cardbag_integral);
        tv_cardbag_deposit = (TextView) getView(R.id.tv_cardbag_deposit);
        tv_cardbag_service = (TextView) getView(R.id.tv_cardbag_service);
        tv_cardbag_recharge = (TextView) getView(R.id.tv_cardbag_recharge);
        tv_cardbag_consume = (TextView) getView(R.id.tv_cardbag_consume);
        tv_cardbag_combine = (TextView) getView(R.id.tv_cardbag_combine);
        elv_cardbag = (ExpandableListView) getView(R.id.elv_cardbag);
        mAdapter = new MyExpandableListAdapter(this, mVouchers);
        elv_cardbag.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        sp_cardbag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                showCard(mCards.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        elv_cardbag.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CouponDetailActivity.actionCouponDetailActivity(MyCardBagActivity.this, mVouchers.get(groupPosition).get(childPosition));
                return true;
            }
        });
        tv_cardbag_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
        tv_cardbag_consume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsumerDetailsActivity.actionConsumerDetailsActivity(MyCardBagActivity.this, mCard.CardNo);
            }
        });
        tv_cardbag_combine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiFenCombineActivity.actionJiFenCombineActivity(MyCardBagActivity.this);
            }
        });
    }

    @Override
    protected void fillData() {
        presenter.getCardBagListInfo(this, AccountUtil.getOponId(this));
        presenter.getCardListInfo(this);
    }

    private void showCard(CardBagListBeanNew.CardInfoList card) {
        mCard = card;
        ll_cardbag_card.setVisibility(View.VISIBLE);
        Glide.with(this).load(card.ImgUrl)
                .placeholder(R.drawable.default_loading).error(R.drawable.default_loading_error)
                .into(iv_cardbag_img);
        tv_cardbag_category.setText(card.CategoryName);
        tv_cardbag_number.setText("卡号：" + card.CardNumber);
        tv_cardbag_state.setText(card.CardState);
        tv_cardbag_balance.setText("余额：" + card.CardBalance);
        tv_cardbag_integral.setText("积分：" + card.MemberIntegral);
        tv_cardbag_deposit.setText("押金：" + card.CashDeposit);
        StringBuilder services = new StringBuilder();
        for (CardBagListBeanNew.ServiceList service : card.getServiceListDate()) {
            services.append(service.ServiceName).append("  ");
        }
        tv_cardbag_service.setText("包含服务：" + services);

        //优惠券按类别分组
        LinkedHashMap<String, ArrayList<CardBagListBeanNew.GiftVoucherList>> groups = new LinkedHashMap<>();
        for (CardBagListBeanNew.GiftVoucherList voucher : card.getGiftVoucherListDate()) {
            ArrayList<CardBagListBeanNew.GiftVoucherList> group = groups.get(voucher.GiftVoucherCategoryName);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(voucher.GiftVoucherCategoryName, group);
            }
            group.add(voucher);
        }
        mVouchers.clear();
        mVouchers.addAll(groups.values());
        mAdapter.notifyDataSetChanged();
    }

    private void recharge() {
        if (mCardListBean != null) {
            for (int i = 0; i < mCardListBean.data.size(); i++) {
                if (mCardListBean.data.get(i).cardNo.equals(mCard.CardNo)) {
                    RechargeActivity.actionRechargeActivity(this, new Gson().toJson(mCardListBean), i);
                    return;
                }
            }
        }
        //没有取到这张卡时由充值页自己选卡
        RechargeActivity.actionRechargeActivity(this);
    }

    @Override
    public void getCardListInfoSuccess(CardBagListBeanNew cardBagListBean) {
        mCards = cardBagListBean.CardInfoList;
        ArrayList<String> spinners = new ArrayList<>();
        for (int i = 0; i < mCards.size(); i++) {
            spinners.add(mCards.get(i).CardNumber);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinners);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        sp_cardbag.setAdapter(adapter);
        if (mCards.size() == 0) {
            showMsg("您还没有会员卡");
        }
    }

    @Override
    public void getCardListSuccess(CardListBean cardListBean) {
        mCardListBean = cardListBean;
    }

    @Override
    public Object getTitleString() {
        return "我的卡包";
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
        ToastUtil.show(this, msg, 1);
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
