/*
 * Merges the points of two member cards. One card is chosen as the target (转入) and one as the
 * source (转出), and combineScore is asked to move the points. fillData requests the card list and
 * builds a bottom popup listing the cards. The list callback preselects the first card as the
 * target and the second as the source, and tapping either row reopens the popup to swap in another
 * card. The cardState field records which row opened the popup, so the item click knows whether to
 * update the target or the source fields. A successful merge closes the screen, and the right
 * button opens the merge record screen.
 */
package net.cyvitia.yylefu.mvp.ui.jifen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.JifenCombinePopupAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodsDetailBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.ShopCartBean;
import net.cyvitia.yylefu.mvp.iview.jifen.JiFenCombineView;
import net.cyvitia.yylefu.mvp.presenter.jifen.JiFenCombinePresenter;
import net.cyvitia.yylefu.widget.FullListView;

/**
 * mCardList, filled by the list callback, is indexed by popup position, so the popup adapter must
 * be given the same list.
 */
public class JiFenCombineActivity extends BaseActivity<JiFenCombinePresenter> implements JiFenCombineView {
    private ArrayList<CardListBean.Data> mCardList;
    private ArrayList<ShoppingCartInfo> newList;
    private ArrayList<ShoppingCartInfo> mListBeen;
    private ArrayList<ShopCartBean.Data> mOrderList;
    private GoodsDetailBean.Data data;
    private JifenCombinePopupAdapter mAdapter;
    private android.widget.PopupWindow popupWindow;

    private RelativeLayout rl_chooseadress;
    private LinearLayout ll_paystyle;
    private ListView lv_payorder;

    private TextView tv_address;

    private TextView tv_number;

    private Button bt_submit;
    private double totalPrice;
    private int mPosition;
    private int addressId;
    private int cardId;
    private int count;

    public static boolean isFromCart = false;
    public final static String DATADIRECTORY = "data";
    public final static String COUNT = "count";
    public final static String ORDERDATA = "orderdata";

    private View contentView;
    private TextView tv_cardname_in;
    private TextView tv_cardnumber_in;
    private TextView tv_score_in;
    private TextView tv_cardname_out;
    private TextView tv_cardnumber_out;
    private TextView tv_score_out1;
    private TextView tv_score_out;
    private RelativeLayout ll_in;
    private RelativeLayout ll_out;
    private Button bt_combine;


    @Override
    protected JiFenCombinePresenter createPresenter() {
        return new JiFenCombinePresenter();
    }

    public static void actionJiFenCombineActivity(Context context){
        Intent intent = new Intent(context, JiFenCombineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_jifencombine;
    }

    /**
     * Each row has a name, number and points view; the source row has two points views, and both
     * are updated together.
     */
    @Override
    protected void initView() {
        tv_cardname_in = (TextView) getView(R.id.tv_jifencombine_cardname_in);
        tv_cardnumber_in = (TextView) getView(R.id.tv_jifencombine_cardnumber_in);
        tv_score_in = (TextView) getView(R.id.tv_jifencombine_score_in);
        tv_cardname_out = (TextView) getView(R.id.tv_jifencombine_cardname_out);
        tv_cardnumber_out = (TextView) getView(R.id.tv_jifencombine_cardnumber_out);
        tv_score_out = (TextView) getView(R.id.tv_jifencombine_score_out);
        tv_score_out1 = (TextView) getView(R.id.tv_jifencombine_score_out1);
        ll_in = (RelativeLayout) getView(R.id.ll_jifencombine_in);
        ll_out = (RelativeLayout) getView(R.id.ll_jifencombine_out);
        bt_combine = (Button) getView(R.id.bt_jifencombine_combine);
    }

    /**
     * A value of 0 means the popup was opened from the target row and 1 means it was opened from
     * the source row. The popup item click reads this to decide which row to fill.
     */
    private int cardState;
    @Override
    protected void setListener() {
        ll_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardState = 0;//转入
                // The popup is shown at the bottom of its own inflated content view. This requires
                // showPopwindow from fillData to have already created both the popup and that
                // view.
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        });
        ll_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardState = 1;//转出
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        });
        bt_combine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card id of 0 means nothing is selected, so each side is checked before the ids
                // are sent to the presenter.
                if (cardNo_in == 0){
                    showMsg("请选择要转入的会员卡！");
                }else if(cardNo_out == 0){
                    showMsg("请选择要转chu的会员卡！");
                }else{
                    presenter.combineScore(JiFenCombineActivity.this,cardNo_in,cardNo_out);
                }
            }
        });
    }

    @Override
    protected void fillData() {
        // The list is requested before the popup and its adapter are built. The success callback
        // fills that adapter, so it expects showPopwindow to have run by the time the result
        // arrives.
        presenter.getCardListInfo(this);
        showPopwindow();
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
        ToastUtil.show(this,msg, 1);
    }

    @Override
    public Object getTitleString() {
        return "积分归集";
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

    private int pageIndex = 1;

    @Override
    public void getCardListInfoSuccess(CardListBean cardBagListBean) {
        mCardList = (ArrayList<CardListBean.Data>) cardBagListBean.data;
        // With fewer than two cards there is nothing to merge, so the screen shows a toast and
        // closes. This also covers an empty list.
        if (mCardList.size() < 2){
            showMsg("您只有1张卡，无法进行积分归集！");
            finish();
        }else {
            // The first two cards become the default pair. For example, with cards of ids 11, 12
            // and 13, the target starts as 11 and the source as 12.
            mAdapter.setData(mCardList);
            tv_cardname_in.setText(mCardList.get(0).categoryName);
            tv_cardnumber_in.setText(mCardList.get(0).cardnumber);
            tv_score_in.setText(mCardList.get(0).memberIntegral);
            cardNo_in  = mCardList.get(0).id;
            tv_cardname_out.setText(mCardList.get(1).categoryName);
            tv_cardnumber_out.setText(mCardList.get(1).cardnumber);
            tv_score_out.setText(mCardList.get(1).memberIntegral);
            tv_score_out1.setText(mCardList.get(1).memberIntegral);
            cardNo_out  = mCardList.get(1).id;
        }

    }
    /**
     * These hold the selected card ids, which are 0 until the list arrives or a card is picked.
     * They are the values that combineScore receives.
     */
    private int cardNo_in = 0;
    private int cardNo_out = 0;
    @Override
    public void paySuccess() {
        finish();
    }

    //弹出popupWindow选择会员卡
    private void showPopwindow(){
        contentView= LayoutInflater.from(this).inflate(R.layout.popup_onlinemall_jifencombine, null);
        // Being focusable, touchable and outside-touchable, with a background drawable, lets the
        // popup take touches and be dismissed by tapping outside it.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        FullListView mlist = (FullListView) contentView.findViewById(R.id.listview);
        // The adapter starts with no data; getCardListInfoSuccess supplies the cards later with
        // setData.
        mAdapter = new JifenCombinePopupAdapter(JiFenCombineActivity.this,null,totalPrice);
        mlist.setAdapter(mAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first, and then the tapped card is written into the row that
                // opened it. Continuing the example, opening from the source row and picking
                // position 2 sets the source to id 13 while the target stays 11.
                popupWindow.dismiss();
                if (cardState == 0){//转入
                    tv_cardname_in.setText(mCardList.get(position).categoryName);
                    tv_cardnumber_in.setText(mCardList.get(position).cardnumber);
                    tv_score_in.setText(mCardList.get(position).memberIntegral);
                    cardNo_in  = mCardList.get(position).id;//会员卡号
                }else{//转出
                    tv_cardname_out.setText(mCardList.get(position).categoryName);
                    tv_cardnumber_out.setText(mCardList.get(position).cardnumber);
                    tv_score_out.setText(mCardList.get(position).memberIntegral);
                    tv_score_out1.setText(mCardList.get(position).memberIntegral);
                    cardNo_out  = mCardList.get(position).id;
                }
            }
        });
    }

    @Override
    public void initRightButton(Button rightButton) {
        rightButton.setText("归集记录");
    }

    @Override
    public void onRightButtonClick() {
        JiFenRecordActivity.actionJiFenRecordActivity(this);
    }
}
