/*
 * Lets the user top up a stored-value card: it shows one card's name, number and balance, up to
 * ten preset amounts, and a choice of Alipay or WeChat Pay, then starts the chosen payment SDK.
 * fillData either parses the card list from the launch intent or fetches it through the presenter,
 * and it always requests the recharge options. The presenter answers through the RechargeView
 * callbacks. getRechargeInfo fills the amount tiles. Tile clicks set choosedPosition, and the card
 * popup sets positon. The submit button reads both indexes to ask the presenter for an order,
 * which comes back through getPayInfo or getWeixin. The Alipay result is posted from a worker
 * thread to mHandler, and a successful payment, like each matching broadcast, reloads the card
 * list through getCardListSuccess.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.onlinemall.RechargePopupAdapter;
import net.cyvitia.yylefu.base.BaseActivityOnlineMall;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.RechargeBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.WeixinBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.ZhifubaoBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.RechargeView;
import net.cyvitia.yylefu.mvp.presenter.onlinemall.RechargePresenter;
import net.cyvitia.yylefu.pay.PayResult;
import net.cyvitia.yylefu.util.UIutils;
import net.cyvitia.yylefu.widget.FullListView;

/**
 * Acts as the presenter's RechargeView and as the shared click listener for the amount tiles;
 * onClick tells the tiles apart by view id.
 */
public class RechargeActivity extends BaseActivityOnlineMall<RechargePresenter> implements RechargeView, View.OnClickListener {

    /**
     * Card list shown and charged. It is set either by parsing the intent's JSON in fillData or by
     * getCardListSuccess, and it stays null until one of them runs, so the submit button and the
     * card popup both depend on it.
     */
    private CardListBean cardData;
    /**
     * Index into cardData.data of the card on screen and sent with the payment request. It comes
     * from the POSITION extra (default 0) or a popup pick, and stays 0 on the banner launch.
     */
    private int positon;

    /**
     * Amount labels for the tiles; getRechargeInfo fills only as many as there are options,
     * counting from the first.
     */
    private TextView tv_money1, tv_money2, tv_money3, tv_money4, tv_money5, tv_money6, tv_money7,
            tv_money8, tv_money9, tv_money10, tv_money11, tv_money12;

    /**
     * Bonus labels under each amount; one is made visible and filled only when its option's
     * content is non-empty, otherwise it keeps its layout visibility.
     */
    private TextView tv_givemoney1, tv_givemoney2, tv_givemoney3,
            tv_givemoney4, tv_givemoney5, tv_givemoney6, tv_givemoney7, tv_givemoney8, tv_givemoney9,
            tv_givemoney10, tv_givemoney11, tv_givemoney12;

    private TextView tv_cardname, tv_cardnumber, tv_balance;

    /**
     * Summary of the selected option: its denomination and its giveMoney, rewritten on every tile
     * click.
     */
    private TextView tv_basemoney, tv_givemoney;

    private Button bt_sumit;
    private RadioButton rb_zhifubao, rb_weixin;

    /**
     * Tappable tiles for the options; getRechargeInfo makes the first N visible for N options, and
     * the selected one gets the orange stroke.
     */
    private LinearLayout ll_recharge_1, ll_recharge_2, ll_recharge_3, ll_recharge_4, ll_recharge_5, ll_recharge_6,
            ll_recharge_7, ll_recharge_8, ll_recharge_9, ll_recharge_10, ll_recharge_11, ll_recharge_12;

    /**
     * Index into rechargeList of the chosen option. It starts at 0 to match the first tile, which
     * getRechargeInfo highlights.
     */
    private int choosedPosition = 0;

    /**
     * Static, so it holds whatever the last call to either actionRechargeActivity overload set,
     * not a value carried in the intent; fillData reads it to pick the intent path or the fetch
     * path.
     */
    private static boolean isFromBanner = false;
    /**
     * Intent extra keys: DATA carries the card list as JSON, POSITION the index of the card to
     * show first.
     */
    public static final String DATA = "data";
    public static final String POSITION = "position";

    private RelativeLayout rl_choosecard;

    /**
     * Both are rebuilt each time the card row is tapped; see showPopwindow.
     */
    private PopupWindow popupWindow;
    private View contentView;

    private RechargePopupAdapter mAdapter;

    /**
     * Only the values 0 and 1 trigger a request on submit; the two radio listeners below keep this
     * field in step with the checked button.
     */
    int choosedPay = 0;//0为支付宝，1为微信

    /**
     * Launch with a card list already serialized to JSON and the index of the card to show. The
     * JSON must parse into CardListBean and the index must be inside its data list, otherwise
     * fillData fails on get(position).
     */
    public static void actionRechargeActivity(Context context, String data, int position) {
        isFromBanner = false;
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra(DATA, data);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    /**
     * Launch without extras; fillData then requests the card list, and since positon defaults to 0
     * the first card returned is shown.
     */
    public static void actionRechargeActivity(Context context) {
        isFromBanner = true;
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_onlinemall_recharge;
    }

    @Override
    protected void initView() {
        // Colors the status bar with the mall's main color before the views are bound.
        UIutils.initStatusNoStretchSetColor(this, getResources().getColor(R.color.onlinemall_main_color), getResources().getColor(R.color.onlinemall_main_color));
        tv_money1 = getView(R.id.tv_onlinemall_recharge_money1);
        tv_money2 = getView(R.id.tv_onlinemall_recharge_money2);
        tv_money3 = getView(R.id.tv_onlinemall_recharge_money3);
        tv_money4 = getView(R.id.tv_onlinemall_recharge_money4);
        tv_money5 = getView(R.id.tv_onlinemall_recharge_money5);
        tv_money6 = getView(R.id.tv_onlinemall_recharge_money6);
        tv_money7 = getView(R.id.tv_onlinemall_recharge_money7);
        tv_money8 = getView(R.id.tv_onlinemall_recharge_money8);
        tv_money9 = getView(R.id.tv_onlinemall_recharge_money9);
        tv_money10 = getView(R.id.tv_onlinemall_recharge_money10);
        tv_money11 = getView(R.id.tv_onlinemall_recharge_money11);
        tv_money12 = getView(R.id.tv_onlinemall_recharge_money12);

        tv_givemoney1 = getView(R.id.tv_onlinemall_recharge_givemoney1);
        tv_givemoney2 = getView(R.id.tv_onlinemall_recharge_givemoney2);
        tv_givemoney3 = getView(R.id.tv_onlinemall_recharge_givemoney3);
        tv_givemoney4 = getView(R.id.tv_onlinemall_recharge_givemoney4);
        tv_givemoney5 = getView(R.id.tv_onlinemall_recharge_givemoney5);
        tv_givemoney6 = getView(R.id.tv_onlinemall_recharge_givemoney6);
        tv_givemoney7 = getView(R.id.tv_onlinemall_recharge_givemoney7);
        tv_givemoney8 = getView(R.id.tv_onlinemall_recharge_givemoney8);
        tv_givemoney9 = getView(R.id.tv_onlinemall_recharge_givemoney9);
        tv_givemoney10 = getView(R.id.tv_onlinemall_recharge_givemoney10);
        tv_givemoney11 = getView(R.id.tv_onlinemall_recharge_givemoney11);
        tv_givemoney12 = getView(R.id.tv_onlinemall_recharge_givemoney12);

        tv_cardname = getView(R.id.tv_onlinemall_recharge_cardname);
        tv_cardnumber = getView(R.id.tv_onlinemall_recharge_cardnumber);

        rb_zhifubao = getView(R.id.rb_onlinemall_recharge_zhifubao);
        rb_weixin = getView(R.id.rb_onlinemall_recharge_weixin);

        tv_balance = getView(R.id.tv_onlinemall_recharge_balance);

        // Each tile uses this activity as its listener, so all tile clicks land in onClick.
        ll_recharge_1 = getView(R.id.ll_recharge_1);
        ll_recharge_1.setOnClickListener(this);
        ll_recharge_2 = getView(R.id.ll_recharge_2);
        ll_recharge_2.setOnClickListener(this);
        ll_recharge_3 = getView(R.id.ll_recharge_3);
        ll_recharge_3.setOnClickListener(this);
        ll_recharge_4 = getView(R.id.ll_recharge_4);
        ll_recharge_4.setOnClickListener(this);
        ll_recharge_5 = getView(R.id.ll_recharge_5);
        ll_recharge_5.setOnClickListener(this);
        ll_recharge_6 = getView(R.id.ll_recharge_6);
        ll_recharge_6.setOnClickListener(this);
        ll_recharge_7 = getView(R.id.ll_recharge_7);
        ll_recharge_7.setOnClickListener(this);
        ll_recharge_8 = getView(R.id.ll_recharge_8);
        ll_recharge_8.setOnClickListener(this);
        ll_recharge_9 = getView(R.id.ll_recharge_9);
        ll_recharge_9.setOnClickListener(this);
        ll_recharge_10 = getView(R.id.ll_recharge_10);
        ll_recharge_10.setOnClickListener(this);
        ll_recharge_11 = getView(R.id.ll_recharge_11);
        ll_recharge_11.setOnClickListener(this);
        ll_recharge_12 = getView(R.id.ll_recharge_12);
        ll_recharge_12.setOnClickListener(this);

        tv_basemoney = getView(R.id.tv_recharge_basemoney);
        tv_givemoney = getView(R.id.tv_recharge_givemoney);

        rl_choosecard = getView(R.id.rl_recharge_choosecard);
        bt_sumit = getView(R.id.btn_suggest_feedback_submit);

        // Checking Alipay first matches choosedPay's starting value 0, so the radio state and the
        // field agree before any user choice.
        rb_zhifubao.setChecked(true);
        // Each broadcast with this action makes MyBroadcastReceiver reload the card list, which
        // ends in getCardListSuccess rewriting the card labels and balance.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.administrator.myapplication.MY_BROADCAST");
        RechargeActivity.MyBroadcastReceiver myBroadcastReceiver = new RechargeActivity.MyBroadcastReceiver();
        registerReceiver(myBroadcastReceiver, intentFilter);
    }

    @Override
    protected void setListener() {

        // The two radio buttons imitate a group by hand: checking one unchecks the other. The
        // unchecked event (b false) is ignored, so choosedPay changes only when a button becomes
        // checked.
        rb_zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    choosedPay = 0;
                    rb_weixin.setChecked(false);
                }
            }
        });

        rb_weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    choosedPay = 1;
                    rb_zhifubao.setChecked(false);
                }
            }
        });

        // Sends the current card's id, the chosen option's denomination as a string and the
        // option's id. cardData and rechargeList must both be loaded, since get is called on each.
        // choosedPay picks the presenter call, and its answer comes back in getPayInfo or
        // getWeixin.
        bt_sumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choosedPay == 0) {
                    // For example, after tapping the third tile choosedPosition is 2, so
                    // rechargeList.get(2) supplies both the amount and the option id.
                    presenter.getPayData(RechargeActivity.this, cardData.data.get(positon).id, rechargeList.get(choosedPosition).denomination + "", rechargeList.get(choosedPosition).id);
                }
                if (choosedPay == 1) {
                    presenter.getWeixinPay(RechargeActivity.this, cardData.data.get(positon).id, rechargeList.get(choosedPosition).denomination + "", rechargeList.get(choosedPosition).id);
                }
            }
        });

        rl_choosecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showPopwindow builds a new popup and list adapter first, so the line after it
                // shows a popup filled from the current cardData.
                showPopwindow();
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Builds a full-width, bottom-shown popup listing every card in cardData.data; cardData must
     * be non-null, so on the banner path the card list must have arrived first.
     */
    private void showPopwindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_onlinemall_jifencombine, null);

        //PopupWindow(View contentView, int width, int height)，第一个参数设置View，第二个，第三个分别设置宽高
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置宽高
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // A focusable popup with a background drawable and outside touch enabled closes when the
        // user taps outside it.
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置获取焦点，如果不设置收不到touch事件
        popupWindow.setFocusable(true);
        //设置popupwindow背景，如果不设置，无法获取touch事件
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置外部点击关闭
        popupWindow.setOutsideTouchable(true);
        //设置自己的窗口可以获取touch事件
        popupWindow.setTouchable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        // The list's adapter is given cardData.data directly, so a later getCardListSuccess does
        // not change an open popup's contents.
        FullListView mlist = (FullListView) contentView.findViewById(R.id.listview);
        mAdapter = new RechargePopupAdapter(this, cardData.data);
        mlist.setAdapter(mAdapter);

        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Storing the picked index here is what makes the next submit charge this card.
                // The labels are then refreshed from the same entry, e.g. picking row 1 shows
                // cardData.data.get(1).
                positon = i;
                popupWindow.dismiss();
                tv_cardname.setText(cardData.data.get(i).categoryName);
                tv_cardnumber.setText(cardData.data.get(i).cardnumber);
                tv_balance.setText(cardData.data.get(i).cardBalance + "");
            }
        });
    }

    /**
     * On the intent path the card labels are filled at once from the parsed JSON. On the banner
     * path they wait for getCardListSuccess. Recharge options are requested on both paths.
     */
    @Override
    protected void fillData() {
        if (isFromBanner == false) {
            // Gson returns null for a missing (null) extra, in which case the next reads of
            // cardData.data throw; the extra is required whenever isFromBanner is false.
            cardData = new Gson().fromJson(getIntent().getStringExtra(DATA), CardListBean.class);
            positon = getIntent().getIntExtra(POSITION, 0);
            tv_cardname.setText(cardData.data.get(positon).categoryName);
            tv_cardnumber.setText(cardData.data.get(positon).cardnumber);
            tv_balance.setText(cardData.data.get(positon).cardBalance + "");
        } else {
            presenter.getCardListInfo(this);
        }
        // The option list arrives later in getRechargeInfo; until then rechargeList is null and
        // the tiles and submit button have nothing to index.
        presenter.getRechargeInfo(this);
    }

    @Override
    public void showLoading() {
        // Loading state is drawn by the base class's showLoadingView; true shows it and false
        // hides it.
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
    public void initRightButton(Button rightButton) {
        // Label for the title bar's right button; tapping it runs onRightButtonClick, which opens
        // the recharge history screen.
        rightButton.setText("充值记录");
    }

    @Override
    public void onRightButtonClick() {
        RechargeRecordActivity.actionRechargeRecordActivity(RechargeActivity.this);
    }

    @Override
    public void showMsg(String msg) {
        // Presenter messages are shown as long toasts.
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public Object getTitleString() {
        // Title bar text for this screen.
        return "在线充值";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired; each is called after the
        // matching super call.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void getTotalNumberPrice(double totalPrcie, int number) {

    }

    /**
     * Recharge options from the server in display order: index i backs tile i+1, and
     * choosedPosition indexes this list.
     */
    private ArrayList<RechargeBean.Data> rechargeList;

    /**
     * Stores the options and preselects the first one by filling the summary labels and giving
     * tile 1 an orange stroke. It then shows the first N tiles for N options. An empty list throws
     * at get(0), and the cast requires the data list to be an ArrayList.
     */
    @Override
    public void getRechargeInfo(RechargeBean rechargeBean) {

        rechargeList = (ArrayList<RechargeBean.Data>) rechargeBean.data;

        tv_basemoney.setText(rechargeList.get(0).denomination + "");
        tv_givemoney.setText(rechargeList.get(0).giveMoney + "");
        ll_recharge_1.setBackground(getResources().getDrawable(R.drawable.shape_orangestroke));

        // Only sizes 1 through 10 are handled. With 3 options, for example, tiles 1 to 3 become
        // visible and get tv_money1..3, while tiles 4 and up keep their layout visibility. Any
        // other size shows no tiles beyond what the layout already shows.
        switch (rechargeBean.data.size()) {
            case 1:
                ll_recharge_1.setVisibility(View.VISIBLE);
                tv_money1.setText(rechargeBean.data.get(0).denomination + "");
                // content must be non-null, since equals is called on it. A non-empty value
                // reveals the bonus label for that tile, and an empty one leaves the label as laid
                // out.
                if (!rechargeBean.data.get(0).content.equals("")) {
                    tv_givemoney1.setVisibility(View.VISIBLE);
                    tv_givemoney1.setText(rechargeBean.data.get(0).content);
                }
                break;
            // Each later case repeats the same tile steps for one more option: make the tile
            // visible, set its amount, then show its bonus text if present.
            case 2:
                ll_recharge_1.setVisibility(View.VISIBLE);
                ll_recharge_2.setVisibility(View.VISIBLE);
                tv_money1.setText(rechargeBean.data.get(0).denomination + "");
                if (!rechargeBean.data.get(0).content.equals("")) {
                    tv_givemoney1.setVisibility(View.VISIBLE);
                    tv_givemoney1.setText(rechargeBean.data.get(0).content);
                }
                tv_money2.setText(rechargeBean.data.get(1).denomination + "");
                if (!rechargeBean.data.get(1).content.equals("")) {
                    tv_givemoney2.setVisibility(View.VISIBLE);
                    tv_givemoney2.setText(rechargeBean.data.get(1).content);
                }
                break;
            case 3:
                ll_recharge_1.setVisibility(View.VISIBLE);
                ll_recharge_2.setVisibility(View.VISIBLE);
                ll_recharge_3.setVisibility(View.VISIBLE);
                tv_money1.setText(rechargeBean.data.get(0).denomination + "");
                if (!rechargeBean.data.get(0).content.equals("")) {
                    tv_givemoney1.setVisibility(View.VISIBLE);
                    tv_givemoney1.setText(rechargeBean.data.get(0).content);
                }
                tv_money2.setText(rechargeBean.data.get(1).denomination + "");
                if (!rechargeBean.data.get(1).content.equals("")) {
                    tv_givemoney2.setVisibility(View.VISIBLE);
                    tv_givemoney2.setText(rechargeBean.data.get(1).content);
                }
                tv_money3.setText(rechargeBean.data.get(2).denomination + "");
                if (!rechargeBean.data.get(2).content.equals("")) {
                    tv_givemoney3.setVisibility(View.VISIBLE);
                    tv_givemoney3.setText(rechargeBean.data.get(2).content);
                }
                break;
            case 4:
                ll_recharge_1.setVisibility(View.VISIBLE);
                ll_recharge_2.setVisibility(View.VISIBLE);
                ll_recharge_3.setVisibility(View.VISIBLE);
                ll_recharge_4.setVisibility(View.VISIBLE);
                tv_money1.setText(rechargeBean.data.get(0).denomination + "");
                if (!rechargeBean.data.get(0).content.equals("")) {
                    tv_givemoney1.setVisibility(View.VISIBLE);
                    tv_givemoney1.setText(rechargeBean.data.get(0).content);
                }
                tv_money2.setText(rechargeBean.data.get(1).denomination + "");
                if (!rechargeBean.data.get(1).content.equals("")) {
                    tv_givemoney2.setVisibility(View.VISIBLE);
                    tv_givemoney2.setText(rechargeBean.data.get(1).content);
                }
                tv_money3.setText(rechargeBean.data.get(2).denomination + "");
                if (!rechargeBean.data.get(2).content.equals("")) {
                    tv_givemoney3.setVisibility(View.VISIBLE);
                    tv_givemoney3.setText(rechargeBean.data.get(2).content);
                }
                tv_money4.setText(rechargeBean.data.get(3).denomination + "");
                if (!rechargeBean.data.get(3).content.equals("")) {
                    tv_givemoney4.setVisibility(View.VISIBLE);
                    tv_givemoney4.setText(rechargeBean.data.get(3).content);
                }
                break;
            case 5:
                ll_recharge_1.setVisibility(View.VISIBLE);
                ll_recharge_2.setVisibility(View.VISIBLE);
                ll_recharge_3.setVisibility(View.VISIBLE);
                ll_recharge_4.setVisibility(View.VISIBLE);
                ll_recharge_5.setVisibility(View.VISIBLE);
                tv_money1.setText(rechargeBean.data.get(0).denomination + "");
                if (!rechargeBean.data.get(0).content.equals("")) {
                    tv_givemoney1.setVisibility(View.VISIBLE);
                    tv_givemoney1.setText(rechargeBean.data.get(0).content);
                }
                tv_money2.setText(rechargeBean.data.get(1).denomination + "");
                if (!rechargeBean.data.get(1).content.equals("")) {
                    tv_givemoney2.setVisibility(View.VISIBLE);
                    tv_givemoney2.setText(rechargeBean.data.get(1).content);
                }
                tv_money3.setText(rechargeBean.data.get(2).denomination + "");
                if (!rechargeBean.data.get(2).content.equals("")) {
                    tv_givemoney3.setVisibility(View.VISIBLE);
                    tv_givemoney3.setText(rechargeBean.data.get(2).content);
                }
                tv_money4.setText(rechargeBean.data.get(3).denomination + "");
                if (!rechargeBean.data.get(3).content.equals("")) {
                    tv_givemoney4.setVisibility(View.VISIBLE);
                    tv_givemoney4.setText(rechargeBean.data.get(3).content);
                }
                tv_money5.setText(rechargeBean.data.get(4).denomination + "");
                if (!rechargeBean.data.get(4).content.equals("")) {
                    tv_givemoney5.setVisibility(View.VISIBLE);
                    tv_givemoney5.setText(rechargeBean.data.get(4).content);
                }
                break;
            case 6:
                ll_recharge_1.setVisibility(View.VISIBLE);
                ll_recharge_2.setVisibility(View.VISIBLE);
                ll_recharge_3.setVisibility(View.VISIBLE);
                ll_recharge_4.setVisibility(View.VISIBLE);
                ll_recharge_5.setVisibility(View.VISIBLE);
                ll_recharge_6.setVisibility(View.VISIBLE);
                tv_money1.setText(rechargeBean.data.get(0).denomination + "");
                if (!rechargeBean.data.get(0).content.equals("")) {
                    tv_givemoney1.setVisibility(View.VISIBLE);
                    tv_givemoney1.setText(rechargeBean.data.get(0).content);
                }
                tv_money2.setText(rechargeBean.data.get(1).denomination + "");
                if (!rechargeBean.data.get(1).content.equals("")) {
                    tv_givemoney2.setVisibility(View.VISIBLE);
                    tv_givemoney2.setText(rechargeBean.data.get(1).content);
                }
                tv_money3.setText(rechargeBean.data.get(2).denomination + "");
                if (!rechargeBean.data.get(2).content.equals("")) {
                    tv_givemoney3.setVisibility(View.VISIBLE);
                    tv_givemoney3.setText(rechargeBean.data.get(2).content);
                }
                tv_money4.setText(rechargeBean.data.get(3).denomination + "");
                if (!rechargeBean.data.get(3).content.equals("")) {
                    tv_givemoney4.setVisibility(View.VISIBLE);
                    tv_givemoney4.setText(rechargeBean.data.get(3).content);
                }
                tv_money5.setText(rechargeBean.data.get(4).denomination + "");
                if (!rechargeBean.data.get(4).content.equals("")) {
                    tv_givemoney5.setVisibility(View.VISIBLE);
                    tv_givemoney5.setText(rechargeBean.data.get(4).content);
                }
                tv_money6.setText(rechargeBean.data.get(5).denomination + "");
                if (!rechargeBean.data.get(5).content.equals("")) {
                    tv_givemoney6.setVisibility(View.VISIBLE);
                    tv_givemoney6.setText(rechargeBean.data.get(5).content);
                }
                break;
            case 7:
                ll_recharge_1.setVisibility(View.VISIBLE);
                ll_recharge_2.setVisibility(View.VISIBLE);
                ll_recharge_3.setVisibility(View.VISIBLE);
                ll_recharge_4.setVisibility(View.VISIBLE);
                ll_recharge_5.setVisibility(View.VISIBLE);
                ll_recharge_6.setVisibility(View.VISIBLE);
                ll_recharge_7.setVisibility(View.VISIBLE);
                tv_money1.setText(rechargeBean.data.get(0).denomination + "");
                if (!rechargeBean.data.get(0).content.equals("")) {
                    tv_givemoney1.setVisibility(View.VISIBLE);
                    tv_givemoney1.setText(rechargeBean.data.get(0).content);
                }
                tv_money2.setText(rechargeBean.data.get(1).denomination + "");
                if (!rechargeBean.data.get(1).content.equals("")) {
                    tv_givemoney2.setVisibility(View.VISIBLE);
                    tv_givemoney2.setText(rechargeBean.data.get(1).content);
                }
                tv_money3.setText(rechargeBean.data.get(2).denomination + "");
                if (!rechargeBean.data.get(2).content.equals("")) {
                    tv_givemoney3.setVisibility(View.VISIBLE);
                    tv_givemoney3.setText(rechargeBean.data.get(2).content);
                }
                tv_money4.setText(rechargeBean.data.get(3).denomination + "");
                if (!rechargeBean.data.get(3).content.equals("")) {
                    tv_givemoney4.setVisibility(View.VISIBLE);
                    tv_givemoney4.setText(rechargeBean.data.get(3).content);
                }
                tv_money5.setText(rechargeBean.data.get(4).denomination + "");
                if (!rechargeBean.data.get(4).content.equals("")) {
                    tv_givemoney5.setVisibility(View.VISIBLE);
                    tv_givemoney5.setText(rechargeBean.data.get(4).content);
                }
                tv_money6.setText(rechargeBean.data.get(5).denomination + "");
                if (!rechargeBean.data.get(5).content.equals("")) {
                    tv_givemoney6.setVisibility(View.VISIBLE);
                    tv_givemoney6.setText(rechargeBean.data.get(5).content);
                }
                tv_money7.setText(rechargeBean.data.get(6).denomination + "");
                if (!rechargeBean.data.get(6).content.equals("")) {
                    tv_givemoney7.setVisibility(View.VISIBLE);
                    tv_givemoney7.setText(rechargeBean.data.get(6).content);
                }
                break;
            // From here the tiles run in order through tile 8, with option index 7 on tile 8.
            case 8:
                ll_recharge_1.setVisibility(View.VISIBLE);
                ll_recharge_2.setVisibility(View.VISIBLE);
                ll_recharge_3.setVisibility(View.VISIBLE);
                ll_recharge_4.setVisibility(View.VISIBLE);
                ll_recharge_5.setVisibility(View.VISIBLE);
                ll_recharge_6.setVisibility(View.VISIBLE);
                ll_recharge_7.setVisibility(View.VISIBLE);
                ll_recharge_8.setVisibility(View.VISIBLE);
                tv_money1.setText(rechargeBean.data.get(0).denomination + "");
                if (!rechargeBean.data.get(0).content.equals("")) {
                    tv_givemoney1.setVisibility(View.VISIBLE);
                    tv_givemoney1.setText(rechargeBean.data.get(0).content);
                }
                tv_money2.setText(rechargeBean.data.get(1).denomination + "");
                if (!rechargeBean.data.get(1).content.equals("")) {
                    tv_givemoney2.setVisibility(View.VISIBLE);
                    tv_givemoney2.setText(rechargeBean.data.get(1).content);
                }
                tv_money3.setText(rechargeBean.data.get(2).denomination + "");
                if (!rechargeBean.data.get(2).content.equals("")) {
                    tv_givemoney3.setVisibility(View.VISIBLE);
                    tv_givemoney3.setText(rechargeBean.data.get(2).content);
                }
                tv_money4.setText(rechargeBean.data.get(3).denomination + "");
                if (!rechargeBean.data.get(3).content.equals("")) {
                    tv_givemoney4.setVisibility(View.VISIBLE);
                    tv_givemoney4.setText(rechargeBean.data.get(3).content);
                }
                tv_money5.setText(rechargeBean.data.get(4).denomination + "");
                if (!rechargeBean.data.get(4).content.equals("")) {
                    tv_givemoney5.setVisibility(View.VISIBLE);
                    tv_givemoney5.setText(rechargeBean.data.get(4).content);
                }
                tv_money6.setText(rechargeBean.data.get(5).denomination + "");
                if (!rechargeBean.data.get(5).content.equals("")) {
                    tv_givemoney6.setVisibility(View.VISIBLE);
                    tv_givemoney6.setText(rechargeBean.data.get(5).content);
                }
                tv_money7.setText(rechargeBean.data.get(6).denomination + "");
                if (!rechargeBean.data.get(6).content.equals("")) {
                    tv_givemoney7.setVisibility(View.VISIBLE);
                    tv_givemoney7.setText(rechargeBean.data.get(6).content);
                }
                tv_money8.setText(rechargeBean.data.get(7).denomination + "");
                if (!rechargeBean.data.get(7).content.equals("")) {
                    tv_givemoney8.setVisibility(View.VISIBLE);
                    tv_givemoney8.setText(rechargeBean.data.get(7).content);
                }

                break;
            case 9:
                ll_recharge_1.setVisibility(View.VISIBLE);
                ll_recharge_2.setVisibility(View.VISIBLE);
                ll_recharge_3.setVisibility(View.VISIBLE);
                ll_recharge_4.setVisibility(View.VISIBLE);
                ll_recharge_5.setVisibility(View.VISIBLE);
                ll_recharge_6.setVisibility(View.VISIBLE);
                ll_recharge_7.setVisibility(View.VISIBLE);
                ll_recharge_8.setVisibility(View.VISIBLE);
                ll_recharge_9.setVisibility(View.VISIBLE);

                tv_money1.setText(rechargeBean.data.get(0).denomination + "");
                if (!rechargeBean.data.get(0).content.equals("")) {
                    tv_givemoney1.setVisibility(View.VISIBLE);
                    tv_givemoney1.setText(rechargeBean.data.get(0).content);
                }
                tv_money2.setText(rechargeBean.data.get(1).denomination + "");
                if (!rechargeBean.data.get(1).content.equals("")) {
                    tv_givemoney2.setVisibility(View.VISIBLE);
                    tv_givemoney2.setText(rechargeBean.data.get(1).content);
                }
                tv_money3.setText(rechargeBean.data.get(2).denomination + "");
                if (!rechargeBean.data.get(2).content.equals("")) {
                    tv_givemoney3.setVisibility(View.VISIBLE);
                    tv_givemoney3.setText(rechargeBean.data.get(2).content);
                }
                tv_money4.setText(rechargeBean.data.get(3).denomination + "");
                if (!rechargeBean.data.get(3).content.equals("")) {
                    tv_givemoney4.setVisibility(View.VISIBLE);
                    tv_givemoney4.setText(rechargeBean.data.get(3).content);
                }
                tv_money5.setText(rechargeBean.data.get(4).denomination + "");
                if (!rechargeBean.data.get(4).content.equals("")) {
                    tv_givemoney5.setVisibility(View.VISIBLE);
                    tv_givemoney5.setText(rechargeBean.data.get(4).content);
                }
                tv_money6.setText(rechargeBean.data.get(5).denomination + "");
                if (!rechargeBean.data.get(5).content.equals("")) {
                    tv_givemoney6.setVisibility(View.VISIBLE);
                    tv_givemoney6.setText(rechargeBean.data.get(5).content);
                }
                tv_money7.setText(rechargeBean.data.get(6).denomination + "");
                if (!rechargeBean.data.get(6).content.equals("")) {
                    tv_givemoney7.setVisibility(View.VISIBLE);
                    tv_givemoney7.setText(rechargeBean.data.get(6).content);
                }
                tv_money8.setText(rechargeBean.data.get(7).denomination + "");
                if (!rechargeBean.data.get(7).content.equals("")) {
                    tv_givemoney8.setVisibility(View.VISIBLE);
                    tv_givemoney8.setText(rechargeBean.data.get(7).content);
                }
                tv_money9.setText(rechargeBean.data.get(8).denomination + "");
                if (!rechargeBean.data.get(8).content.equals("")) {
                    tv_givemoney9.setVisibility(View.VISIBLE);
                    tv_givemoney9.setText(rechargeBean.data.get(8).content);
                }

                break;
            // Ten options is the largest count this switch handles; tiles 11 and 12 are never made
            // visible here.
            case 10:
                ll_recharge_1.setVisibility(View.VISIBLE);
                ll_recharge_2.setVisibility(View.VISIBLE);
                ll_recharge_3.setVisibility(View.VISIBLE);
                ll_recharge_4.setVisibility(View.VISIBLE);
                ll_recharge_5.setVisibility(View.VISIBLE);
                ll_recharge_6.setVisibility(View.VISIBLE);
                ll_recharge_7.setVisibility(View.VISIBLE);
                ll_recharge_8.setVisibility(View.VISIBLE);
                ll_recharge_9.setVisibility(View.VISIBLE);
                ll_recharge_10.setVisibility(View.VISIBLE);

                tv_money1.setText(rechargeBean.data.get(0).denomination + "");
                if (!rechargeBean.data.get(0).content.equals("")) {
                    tv_givemoney1.setVisibility(View.VISIBLE);
                    tv_givemoney1.setText(rechargeBean.data.get(0).content);
                }
                tv_money2.setText(rechargeBean.data.get(1).denomination + "");
                if (!rechargeBean.data.get(1).content.equals("")) {
                    tv_givemoney2.setVisibility(View.VISIBLE);
                    tv_givemoney2.setText(rechargeBean.data.get(1).content);
                }
                tv_money3.setText(rechargeBean.data.get(2).denomination + "");
                if (!rechargeBean.data.get(2).content.equals("")) {
                    tv_givemoney3.setVisibility(View.VISIBLE);
                    tv_givemoney3.setText(rechargeBean.data.get(2).content);
                }
                tv_money4.setText(rechargeBean.data.get(3).denomination + "");
                if (!rechargeBean.data.get(3).content.equals("")) {
                    tv_givemoney4.setVisibility(View.VISIBLE);
                    tv_givemoney4.setText(rechargeBean.data.get(3).content);
                }
                tv_money5.setText(rechargeBean.data.get(4).denomination + "");
                if (!rechargeBean.data.get(4).content.equals("")) {
                    tv_givemoney5.setVisibility(View.VISIBLE);
                    tv_givemoney5.setText(rechargeBean.data.get(4).content);
                }
                tv_money6.setText(rechargeBean.data.get(5).denomination + "");
                if (!rechargeBean.data.get(5).content.equals("")) {
                    tv_givemoney6.setVisibility(View.VISIBLE);
                    tv_givemoney6.setText(rechargeBean.data.get(5).content);
                }
                tv_money7.setText(rechargeBean.data.get(6).denomination + "");
                if (!rechargeBean.data.get(6).content.equals("")) {
                    tv_givemoney7.setVisibility(View.VISIBLE);
                    tv_givemoney7.setText(rechargeBean.data.get(6).content);
                }
                tv_money8.setText(rechargeBean.data.get(7).denomination + "");
                if (!rechargeBean.data.get(7).content.equals("")) {
                    tv_givemoney8.setVisibility(View.VISIBLE);
                    tv_givemoney8.setText(rechargeBean.data.get(7).content);
                }
                tv_money9.setText(rechargeBean.data.get(8).denomination + "");
                if (!rechargeBean.data.get(8).content.equals("")) {
                    tv_givemoney9.setVisibility(View.VISIBLE);
                    tv_givemoney9.setText(rechargeBean.data.get(8).content);
                }
                tv_money10.setText(rechargeBean.data.get(9).denomination + "");
                if (!rechargeBean.data.get(9).content.equals("")) {
                    tv_givemoney10.setVisibility(View.VISIBLE);
                    tv_givemoney10.setText(rechargeBean.data.get(9).content);
                }
                break;
        }
    }

    /**
     * zhifubaoBean.data is the order string handed to the Alipay SDK. payV2 blocks until the
     * payment flow ends, so it runs on a new thread. Its result map is posted to mHandler under
     * SDK_PAY_FLAG so the dialogs are shown on the main thread.
     */
    @Override
    public void getPayInfo(final ZhifubaoBean zhifubaoBean) {
        final String orderInfo = zhifubaoBean.data;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The message carries the raw result map in obj; handleMessage casts it back to
                // Map<String, String>.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a WeChat PayReq from the server's fields, registers the app id with the SDK and sends
     * the request to the WeChat app. Nothing is returned here; the refresh on this screen comes
     * through the broadcast receiver.
     */
    @Override
    public void getWeixin(WeixinBean weixinBean) {
        // Passing null as the app id here is followed by registerApp with the id from the server.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(weixinBean.data.appid);

        PayReq request = new PayReq();
        request.appId = weixinBean.data.appid;
        request.partnerId = weixinBean.data.partnerid;
        request.prepayId = weixinBean.data.prepayid;
        request.packageValue = weixinBean.data.mpackage;
        request.nonceStr = weixinBean.data.noncestr;
        request.timeStamp = weixinBean.data.timestamp;
        // sign is set to the six fields joined as key=value pairs with & in this order, e.g.
        // appid=A&noncestr=N&package=P&partnerid=Q&prepayid=R&timestamp=T.
        request.sign = "appid=" + request.appId + "&noncestr=" + request.nonceStr + "&package=" + request.packageValue +
                "&partnerid=" + request.partnerId + "&prepayid=" + request.prepayId + "&timestamp=" + request.timeStamp;
        msgApi.sendReq(request);
    }

    /**
     * Message code that marks Alipay results posted from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created during field initialization, this Handler binds to the looper of the thread building
     * the activity, which is the main thread. The Alipay worker thread can therefore post results
     * that are then shown in the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The pay thread may finish after the activity is gone; skipping destroyed
                    // activities avoids building a dialog on a dead context.
                    if (!isDestroyed()) {
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // On success the card list is reloaded so the new balance reaches the
                            // labels through getCardListSuccess. The memo from the SDK result is
                            // appended to the message.
                            showAlert(RechargeActivity.this, getString(R.string.pay_success) + payResult.getMemo());
                            presenter.getCardListInfo(RechargeActivity.this);
                        } else {
                            // Any status other than success, including cancellation, shows the
                            // failure text with the memo and does not refresh.
                            showAlert(RechargeActivity.this, getString(R.string.pay_failed) + payResult.getMemo());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shortcut for a dialog with no dismiss callback.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * A dialog with one confirm button. Its null click listener means the button just closes the
     * dialog, and onDismiss, if given, runs after that.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    @Override
    public void paySuccess() {
    }

    @Override
    public void onDestroy() {
        // Drops any pending Alipay result message before teardown, so handleMessage does not run
        // for this activity afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void getCardListSuccess(CardListBean cardListBean) {
        // Replaces the whole list but keeps positon, so after a reload the same index is shown. A
        // new list shorter than positon+1 makes get throw.
        cardData = cardListBean;
        tv_cardname.setText(cardData.data.get(positon).categoryName);
        tv_cardnumber.setText(cardData.data.get(positon).cardnumber);
        tv_balance.setText(cardData.data.get(positon).cardBalance + "");
    }

    /**
     * Resets tiles 1 to 10 to the gray stroke so that exactly one tile carries the orange stroke
     * after onClick highlights the new choice.
     */
    public void initBack() {
        ll_recharge_1.setBackground(getResources().getDrawable(R.drawable.shape_graystroke));
        ll_recharge_2.setBackground(getResources().getDrawable(R.drawable.shape_graystroke));
        ll_recharge_3.setBackground(getResources().getDrawable(R.drawable.shape_graystroke));
        ll_recharge_4.setBackground(getResources().getDrawable(R.drawable.shape_graystroke));
        ll_recharge_5.setBackground(getResources().getDrawable(R.drawable.shape_graystroke));
        ll_recharge_6.setBackground(getResources().getDrawable(R.drawable.shape_graystroke));
        ll_recharge_7.setBackground(getResources().getDrawable(R.drawable.shape_graystroke));
        ll_recharge_8.setBackground(getResources().getDrawable(R.drawable.shape_graystroke));
        ll_recharge_9.setBackground(getResources().getDrawable(R.drawable.shape_graystroke));
        ll_recharge_10.setBackground(getResources().getDrawable(R.drawable.shape_graystroke));
    }

    /**
     * Tile k sets choosedPosition to k-1, clears all highlights, highlights tile k and shows that
     * option's amount and bonus. For example, tile 5 selects rechargeList.get(4). rechargeList
     * must already be loaded. Tiles 11 and 12 change no state.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_recharge_1:
                choosedPosition = 0;

                initBack();
                ll_recharge_1.setBackground(getResources().getDrawable(R.drawable.shape_orangestroke));
                tv_basemoney.setText(rechargeList.get(0).denomination + "");
                tv_givemoney.setText(rechargeList.get(0).giveMoney + "");
                break;
            case R.id.ll_recharge_2:
                choosedPosition = 1;
                initBack();
                ll_recharge_2.setBackground(getResources().getDrawable(R.drawable.shape_orangestroke));
                tv_basemoney.setText(rechargeList.get(1).denomination + "");
                tv_givemoney.setText(rechargeList.get(1).giveMoney + "");
                break;
            case R.id.ll_recharge_3:
                choosedPosition = 2;

                initBack();
                tv_basemoney.setText(rechargeList.get(2).denomination + "");
                tv_givemoney.setText(rechargeList.get(2).giveMoney + "");
                ll_recharge_3.setBackground(getResources().getDrawable(R.drawable.shape_orangestroke));
                break;
            case R.id.ll_recharge_4:
                choosedPosition = 3;
                initBack();
                tv_basemoney.setText(rechargeList.get(3).denomination + "");
                tv_givemoney.setText(rechargeList.get(3).giveMoney + "");
                ll_recharge_4.setBackground(getResources().getDrawable(R.drawable.shape_orangestroke));
                break;
            case R.id.ll_recharge_5:
                choosedPosition = 4;
                initBack();
                tv_basemoney.setText(rechargeList.get(4).denomination + "");
                tv_givemoney.setText(rechargeList.get(4).giveMoney + "");
                ll_recharge_5.setBackground(getResources().getDrawable(R.drawable.shape_orangestroke));
                break;
            case R.id.ll_recharge_6:
                choosedPosition = 5;
                initBack();
                tv_basemoney.setText(rechargeList.get(5).denomination + "");
                tv_givemoney.setText(rechargeList.get(5).giveMoney + "");
                ll_recharge_6.setBackground(getResources().getDrawable(R.drawable.shape_orangestroke));
                break;
            case R.id.ll_recharge_7:
                choosedPosition = 6;
                initBack();
                tv_basemoney.setText(rechargeList.get(6).denomination + "");
                tv_givemoney.setText(rechargeList.get(6).giveMoney + "");
                ll_recharge_7.setBackground(getResources().getDrawable(R.drawable.shape_orangestroke));
                break;
            case R.id.ll_recharge_8:
                choosedPosition = 7;
                initBack();
                tv_basemoney.setText(rechargeList.get(7).denomination + "");
                tv_givemoney.setText(rechargeList.get(7).giveMoney + "");
                ll_recharge_8.setBackground(getResources().getDrawable(R.drawable.shape_orangestroke));
                break;
            case R.id.ll_recharge_9:
                choosedPosition = 8;
                initBack();
                tv_basemoney.setText(rechargeList.get(8).denomination + "");
                tv_givemoney.setText(rechargeList.get(8).giveMoney + "");
                ll_recharge_9.setBackground(getResources().getDrawable(R.drawable.shape_orangestroke));
                break;
            case R.id.ll_recharge_10:
                choosedPosition = 9;
                initBack();
                tv_basemoney.setText(rechargeList.get(9).denomination + "");
                tv_givemoney.setText(rechargeList.get(9).giveMoney + "");
                ll_recharge_10.setBackground(getResources().getDrawable(R.drawable.shape_orangestroke));
                break;
            case R.id.ll_recharge_11:
                break;
            case R.id.ll_recharge_12:
                break;
            default:
                break;
        }
    }

    /**
     * An inner, non-static class, so onReceive can reach this activity's presenter and pass the
     * activity as the view.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each received broadcast reloads the card list for the card at positon; the
            // broadcast's contents are not read.
            presenter.getCardListInfo(RechargeActivity.this);
        }
    }
}
