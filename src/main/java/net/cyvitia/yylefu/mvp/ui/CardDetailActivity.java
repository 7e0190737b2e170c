/*
 * Shows the details of one card, chosen by the id and boolean flag passed in the launching Intent.
 * initView reads both extras and precomputes the image width; fillData sizes the card image and
 * asks CardDetailPresenter for either the full card info (flag true) or the happy-card info (flag
 * false), and onReloadButtonClick repeats the same request. The presenter answers through
 * getCardDetailSuccess or getHappyCardDetailSuccess, which fill the title, image, text and service
 * list; only the first stores its bean, which the transaction-details row needs to open
 * BalanceDetailActivity.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import net.cyvitia.library.commonAdapter.CommonSingleItemAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.CardDetailBean;
import net.cyvitia.yylefu.mvp.bean.HappyCardBean;
import net.cyvitia.yylefu.mvp.iview.ICardDetailView;
import net.cyvitia.yylefu.mvp.presenter.CardDetailPresenter;
import net.cyvitia.yylefu.util.DensityUtils;
import net.cyvitia.yylefu.widget.FullListView;

public class CardDetailActivity extends BaseActivity<CardDetailPresenter> implements ICardDetailView {
    public final static String KEY_CARD_ID = "key_card_id";
    public final static String KEY_CARD_TYPE = "key_card_type";
    private String cardId;
    /**
     * Chosen by the caller of actionCardDetailActivity; true selects the getCardInfo path with the
     * transaction-details row, false the getHappyCardInfo path without it.
     */
    private boolean mWhatType;
    private ImageView iv_card_detial_photo;
    private FullListView flv_card_detail_equity;
    private TextView tv_card_detail_balance;//余额
    private TextView tv_card_detail_cashdeposit;//押金
    private TextView tv_card_detail_introduce;//简介
    private LinearLayout ll_card_detail_type;
    /**
     * Set only by getCardDetailSuccess; stays null until that response arrives, and always on the
     * happy-card path.
     */
    private CardDetailBean mCardDetailBean;
    private int imageWidth;
    private TextView tv_card_bag_list_card_number;

    public static void actionCardDetailActivity(Context context, String cardId, boolean cardType) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra(KEY_CARD_ID, cardId);
        intent.putExtra(KEY_CARD_TYPE, cardType);
        context.startActivity(intent);
    }
    @Override
    protected CardDetailPresenter createPresenter() {
        return new CardDetailPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected void initView() {
        cardId = getIntent().getStringExtra(KEY_CARD_ID);
        // A missing flag defaults to false, i.e. the happy-card path.
        mWhatType = getIntent().getBooleanExtra(KEY_CARD_TYPE,false);
        iv_card_detial_photo = getView(R.id.iv_card_detial_photo);
        flv_card_detail_equity = getView(R.id.flv_card_detail_equity);
        tv_card_detail_balance = getView(R.id.tv_card_detail_balance);
        tv_card_detail_cashdeposit = getView(R.id.tv_card_detail_cashdeposit);
        tv_card_detail_introduce = getView(R.id.tv_card_detail_introduce);
        ll_card_detail_type = getView(R.id.ll_card_detail_type);
        tv_card_bag_list_card_number = getView(R.id.tv_card_bag_list_card_number);
        // Screen width minus 50dp in pixels, the basis for the image height; e.g. a 1080px-wide
        // screen at density 3 gives 1080 - 150 = 930.
        imageWidth = mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 50.0f);
    }

    @Override
    protected void setListener() {
        //点击跳转交易明细
        ll_card_detail_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap before the card response has arrived; the card number
                // passed to the balance details comes from that response.
                if (mCardDetailBean != null) {
                    BalanceDetailActivity.actionBalanceDetailActivity(CardDetailActivity.this,mCardDetailBean.data.cardnumber);
                }
            }
        });
    }

    @Override
    protected void fillData() {
        //重新设置图片的高度
        ViewGroup.LayoutParams lp = iv_card_detial_photo.getLayoutParams();
        // Image height is 60% of imageWidth, e.g. (int)(930 * 0.6) = 558 px; the same ratio is
        // applied again in both success callbacks.
        lp.height = (int) (imageWidth * 0.6);
        iv_card_detial_photo.setLayoutParams(lp);
        // The row is visible only on the flag-true path, the only path that sets mCardDetailBean.
        if (mWhatType) {
            presenter.getCardInfo(this, cardId);
            ll_card_detail_type.setVisibility(View.VISIBLE);
        } else {
            presenter.getHappyCardInfo(this, cardId);
            ll_card_detail_type.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onReloadButtonClick(View v) {
        if (mWhatType) {
            presenter.getCardInfo(this, cardId);
        } else {
            presenter.getHappyCardInfo(this, cardId);
        }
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
        showReloadingView(true);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this,msg, Toast.LENGTH_LONG);
    }

    @Override
    public Object getTitleString() {
        return "";
    }

    @Override
    public void getCardDetailSuccess(CardDetailBean cardDetailBean) {
        mCardDetailBean = cardDetailBean;
        // The bean is stored first so the details row click can use it; the title then comes from
        // the response's category name.
        setTitleBar().setTitle(cardDetailBean.data.categoryname);
        Glide.with(this)
                .load(cardDetailBean.data.imgurl)
                .placeholder(R.drawable.personal_center_head_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.personal_center_head_photo)
                .dontAnimate()
                .into(iv_card_detial_photo);
        //重新设置图片的高度
        ViewGroup.LayoutParams lp = iv_card_detial_photo.getLayoutParams();
        lp.height = (int) (imageWidth * 0.6);
        iv_card_detial_photo.setLayoutParams(lp);
        // Balance and deposit are shown as received after the ￥ sign, with no number formatting.
        tv_card_detail_balance.setText("￥" + cardDetailBean.data.balance);
        tv_card_detail_cashdeposit.setText("￥" + cardDetailBean.data.cashdeposit);
        tv_card_detail_introduce.setText(cardDetailBean.data.description);
        tv_card_bag_list_card_number.setText("No："+cardDetailBean.data.cardnumber);
        flv_card_detail_equity.setAdapter(new CommonSingleItemAdapter<CardDetailBean.DataBean.ServiceitemsBean>(this,cardDetailBean.data.serviceitems) {
            @Override
            public int getLayoutId() {
                return R.layout.text_view_item;
            }

            @Override
            public void convertLogic(CommonViewHolder holder, CardDetailBean.DataBean.ServiceitemsBean obj, int position) {
                // Each service item is one line of id, '、' and name, e.g. id 2 and name Spa shows
                // as 2、Spa.
                holder.setText(R.id.tv_text_view_content,obj.id+"、"+obj.servicename);
            }
        });

    }

    @Override
    public void getHappyCardDetailSuccess(HappyCardBean happyCardBean) {
        // Unlike the card path this does not store the bean and leaves the balance, deposit and
        // card number views untouched; the image placeholder and error drawable also differ.
        setTitleBar().setTitle(happyCardBean.data.categoryname);
        Glide.with(this)
                .load(happyCardBean.data.imgurl)
                .placeholder(R.drawable.default_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_loading)
                .dontAnimate()
                .into(iv_card_detial_photo);
        //重新设置图片的高度
        ViewGroup.LayoutParams lp = iv_card_detial_photo.getLayoutParams();
        lp.height = (int) (imageWidth * 0.6);
        iv_card_detial_photo.setLayoutParams(lp);
        tv_card_detail_introduce.setText(happyCardBean.data.description);
        flv_card_detail_equity.setAdapter(new CommonSingleItemAdapter<HappyCardBean.DataBean.ServiceitemsBean>(this,happyCardBean.data.serviceitems) {
            @Override
            public int getLayoutId() {
                return R.layout.text_view_item;
            }

            @Override
            public void convertLogic(CommonViewHolder holder, HappyCardBean.DataBean.ServiceitemsBean obj, int position) {
                holder.setText(R.id.tv_text_view_content,obj.id+"、"+obj.servicename);
            }
        });
    }
}
