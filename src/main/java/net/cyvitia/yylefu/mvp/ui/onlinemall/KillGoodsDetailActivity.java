/*
 * Shows one flash-sale product: the launcher passes the product as JSON plus a sale id, fillData
 * decodes it and asks the presenter for full details, and getDoodDetail loads the product page
 * into the web view and builds the spec and quantity popup. The field number holds the chosen
 * quantity, which the popup's minus and add buttons change and the buy button forwards with the
 * product JSON to ConfirmKillOrderActivity. The popup and gooddetailBean exist only after the
 * details callback, so openPopWindow and the share button do nothing useful before then.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Set;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.JifenRecordListAdapter;
import net.cyvitia.yylefu.base.BaseActivityOnlineMall;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodsDetailBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.KillPriceBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.GoodDetailView;
import net.cyvitia.yylefu.mvp.presenter.onlinemall.KillGoodDetailPresenter;
import net.cyvitia.yylefu.util.DoubleUtil;
import net.cyvitia.yylefu.util.ShareUtil;
import net.cyvitia.yylefu.util.UIutils;

public class KillGoodsDetailActivity extends BaseActivityOnlineMall<KillGoodDetailPresenter> implements GoodDetailView {
    private WebView wv_goodsdetail;
    private LayoutInflater mInflater;
    private TagFlowLayout mFlowLayout;
    private View contentView;
    /**
     * Chosen quantity, starting at 1; the popup's minus button can bring it down to 0 and the add
     * button caps it at the product's quota.
     */
    private int number = 1;
    private PopupWindow popupWindow;
    public ArrayList<GoodsDetailBean.Data.Specifications> list1;
    /**
     * Spec labels shown as tags in the popup, taken from each specification's content in
     * getDoodDetail; they are appended there and not cleared.
     */
    private ArrayList<String> mVals1 = new ArrayList<String>();
    private ArrayList<String> mVals2 = new ArrayList<String>();
    private JifenRecordListAdapter mAdapter;
    private TextView tv_confirm;
    private RelativeLayout rl_choose;
    private TextView tv_haschoosed;
    private TextView tv_price;
    private TextView tv_buy;
    /**
     * Product decoded from the DATA extra; its pId and kId feed the detail request and its
     * seckillAmount drives every price shown here.
     */
    private KillPriceBean.Data.Commoditys good;
    public static final String DATA = "data";
    public static final String KILLID = "killid";
    public static final String ORDERDATA="orderdata";
    public static final String CODE="code";
    private int stock;
    private String detailUrl;
    private GoodsDetailBean gooddetailBean;
    private boolean isKill;

    /**
     * data is expected to be one KillPriceBean.Data.Commoditys as JSON, which fillData decodes,
     * and killid is the sale id passed on to the presenter.
     */
    public static void actionKillGoodsDetailActivity(Context context, String data, String killid) {
        Intent intent = new Intent(context, KillGoodsDetailActivity.class);
        intent.putExtra(DATA, data);
        intent.putExtra(KILLID, killid);
        context.startActivity(intent);
    }

    @Override
    protected KillGoodDetailPresenter createPresenter() {
        return new KillGoodDetailPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_onlinemall_killgoodsdetail;
    }

    @Override
    protected void initView() {
        UIutils.initStatusNoStretchSetColor(this, this.getResources().getColor(R.color.onlinemall_main_color), this.getResources().getColor(R.color.onlinemall_main_color));
        wv_goodsdetail = (WebView) getView(R.id.wv_jifenmall_goodsdetail);
        WebSettings webSettings = wv_goodsdetail.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //加载js。
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        rl_choose = (RelativeLayout) getView(R.id.rl_onlinemall_goodsdetail_choose);
        mInflater = LayoutInflater.from(this);
        tv_haschoosed = (TextView) getView(R.id.tv_gooddetail_haschoosed);
        tv_buy = (TextView) getView(R.id.tv_killgoodsdetail_buy);
        tv_price = (TextView) getView(R.id.tv_onlinemall_gooddetail_price);
    }

    @Override
    protected void setListener() {
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // number can reach 0 through the popup's minus button, so buying is refused then;
                // otherwise the product and quantity go to the order confirmation screen.
                if (number > 0) {
                    ConfirmKillOrderActivity.actionConfirmKillOrderActivity(KillGoodsDetailActivity.this,new Gson().toJson(good),number);
                } else {
                    showMsg("未选择商品数量！");
                }
            }
        });

    }

    @Override
    protected void fillData() {
        good = new Gson().fromJson(getIntent().getStringExtra(DATA), KillPriceBean.Data.Commoditys.class);
        String killid=getIntent().getStringExtra(KILLID);
        presenter.getGoodDetail(this, good.pId, good.kId,killid);
        // Initial price is seckillAmount times the starting quantity of 1, so a seckillAmount of
        // 9.9 shows 9.9 until the popup's confirm recomputes it.
        tv_price.setText("" + DoubleUtil.doubleMultiply(good.seckillAmount, number));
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
        return "商品详情";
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

    /**
     * 显示规格选择窗
     */
    private void showPopwindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_onlinemall_goodsdetail, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // PopupWindow needs a background drawable for the outside-touch setting below to dismiss
        // it on taps outside.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //加载动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        TextView tv_add = (TextView) contentView.findViewById(R.id.tv_onlinemall_goodsdetail_popup_add);
        TextView tv_minus = (TextView) contentView.findViewById(R.id.tv_onlinemall_goodsdetail_popup_minus);
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_onlinemall_gooddetail_name);
        TextView tv_unitprice = (TextView) contentView.findViewById(R.id.tv_onlinemall_gooddetail_unitprice);
        TextView tv_stock = (TextView) contentView.findViewById(R.id.tv_onlinemall_gooddetail_stock);
        ImageView iv_gooddetail = (ImageView) contentView.findViewById(R.id.iv_onlinemall_gooddetail);
        final TextView tv_number = (TextView) contentView.findViewById(R.id.tv_onlinemall_goodsdetail_popup_number);
        tv_name.setText(gooddetailBean.data.name);
        tv_unitprice.setText(gooddetailBean.data.seckillAmount + "");
        tv_stock.setText(gooddetailBean.data.quota + "");
        Glide.with(this).load(gooddetailBean.data.cover).into(iv_gooddetail);
        mFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout_content);
        tv_confirm = (TextView) contentView.findViewById(R.id.tv_googsdetail_confirm);
        // Only one spec tag can be selected; the first is preselected just below and mirrored into
        // id1 further down.
        mFlowLayout.setMaxSelectCount(1);
        TagAdapter<String> adapter = new TagAdapter<String>(mVals1) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.textview, mFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        };
        mFlowLayout.setAdapter(adapter);
        adapter.setSelectedList(0);
        // One-element array so the anonymous listeners below can share and overwrite the chosen
        // spec label.
        final String[] id1 = new String[1];
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // With at most one selection the loop stores that tag's label; deselecting gives
                // an empty set, the loop does not run, and the previous label stays.
                for (Integer position : selectPosSet) {
                    id1[0] = mVals1.get(position);
                }
            }
        });
        // With no specifications id1 stays null and the confirm button refuses; otherwise the
        // first spec and current quantity are shown on the page at once.
        if (!mVals1.isEmpty()) {
            id1[0] = mVals1.get(0);
            tv_haschoosed.setText("规格:" + mVals1.get(0) + "  数量:" + number);
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (id1[0] == null) {
                    showMsg("信息填写不完整！");
                } else {
                    boolean a = id1[0].equals("");
                    // number is checked here because minus can bring it to 0; e.g. spec chosen but
                    // quantity 0 shows the incomplete-information message.
                    if (number <= 0 | a) {
                        showMsg("信息填写不完整！");
                    } else {
                        popupWindow.dismiss();
                        tv_haschoosed.setText("规格:" + id1[0] + "  数量:" + number);
                        // Price label is refreshed only on confirm, e.g. seckillAmount 5 with
                        // quantity 3 gives 15; the minus and add buttons change only the popup's
                        // own counter.
                        tv_price.setText(DoubleUtil.doubleMultiply(good.seckillAmount, number) + "");
                    }
                }
            }
        });
        tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at 0, so the quantity never goes negative.
                if (number > 0) {
                    number = number - 1;
                    tv_number.setText(number + "");
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as number >= quota: with quota 3, pressing add at 3 is refused, so the
                // largest quantity reachable is the quota.
                if (number > gooddetailBean.data.quota - 1) {
                    showMsg("选择数量超出可购买数量");
                } else {
                    number = number + 1;
                    tv_number.setText(number + "");
                }
            }
        });
    }

    /**
     * Shows the spec popup at the bottom of the screen; popupWindow is null until the details
     * callback has run showPopwindow.
     */
    public void openPopWindow(View v) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Presenter callback: keeps the bean for sharing, gathers spec labels for the tags, loads the
     * product's h5 page, then builds the popup, which needs both the bean and the labels.
     */
    @Override
    public void getDoodDetail(GoodsDetailBean bean) {
        this.gooddetailBean=bean;
        list1 = (ArrayList<GoodsDetailBean.Data.Specifications>) bean.data.specifications;
        for (int i = 0; i < list1.size(); i++) {
            mVals1.add(list1.get(i).content);
        }
        detailUrl=bean.data.h5;
        wv_goodsdetail.loadUrl(bean.data.h5);
        showPopwindow();
    }

    @Override
    public void initRightButton(Button rightButton) {
        rightButton.setText("分享");
    }

    @Override
    public void onRightButtonClick() {
        // Sharing needs the loaded details; the text uses the product name and optimizationAmount
        // with the h5 page url.
        if (gooddetailBean!=null) {
            ShareUtil.showShare(this, detailUrl, "乐福优选", "【限时秒杀】" + gooddetailBean.data.name + "，仅要¥" + gooddetailBean.data.optimizationAmount);
        }else {
            showMsg("商品信息获取失败，无法分享");
        }
    }
}
