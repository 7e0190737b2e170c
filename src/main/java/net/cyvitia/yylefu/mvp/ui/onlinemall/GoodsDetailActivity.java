/*
 * Shows one mall product: fillData reads the product and variant ids from the launch intent and
 * asks the presenter for details, and getDoodDetail receives the bean, loads its H5 page into the
 * WebView and builds the variant/quantity popup. The popup's listeners share state with the bottom
 * bar through the fields number, kId, gooddetailBean and popupWindow, so add-to-cart and exchange
 * act on whatever variant and quantity were last chosen. Links on the detail page's own host stay
 * in the WebView, and other links go to external apps. Once a detail-host page finishes loading,
 * injected JavaScript reports every image to JavascriptInterface so that tapping an image opens a
 * pager over all of them.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import net.cyvitia.yylefu.mvp.iview.onlinemall.GoodDetailView;
import net.cyvitia.yylefu.mvp.presenter.onlinemall.GoodDetailPresenter;
import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.DoubleUtil;
import net.cyvitia.yylefu.util.ShareUtil;
import net.cyvitia.yylefu.util.UIutils;

/**
 * 商品详情界面
 */
    public class GoodsDetailActivity extends BaseActivityOnlineMall<GoodDetailPresenter> implements GoodDetailView{
    /**
     * Intent extra keys; only PID and KID are written and read here, by actionGoodsDetailActivity
     * and fillData.
     */
    public static final String PID="pid";
    public static final String KID="kid";
    public static final String ORDERDATA="orderdata";
    public static final String CODE="code";
    /**
     * Holds the product's H5 detail page; JavaScript is enabled so the image script and bridge
     * work.
     */
    private WebView wv_goodsdetail;
    /**
     * Image URLs reported by the page script, in report order; openImage hands it whole to the
     * pager screen.
     */
    private ArrayList<String> listimg;
    private RelativeLayout rl_choose;
    private TagFlowLayout mFlowLayout;

    private TextView tv_addtocart,tv_haschoosed,tv_exchange,tv_price;
    private LayoutInflater mInflater;
    private PopupWindow popupWindow;
    /**
     * Product and variant ids; kId starts from the intent and is replaced when a variant tag is
     * selected, so addToCart sends the current variant.
     */
    private String pId,kId;
    /**
     * Chosen quantity, starting at 1; the popup's minus button can bring it down to 0, and stock
     * caps it from above.
     */
    private int number=1;
    private ImageView iv_gotocart;
    private JifenRecordListAdapter mAdapter;
    /**
     * Display text of each specification, index-aligned with list1 so a tag position maps to its
     * kId.
     */
    private ArrayList<String> mVals1=new ArrayList<>();
    private ArrayList<String> mVals2=new ArrayList<>();
    private View contentView;
    private TextView tv_confirm;
    private GoodsDetailBean gooddetailBean;
    /**
     * H5 URL of the loaded product; its host decides which links stay in the WebView, and it is
     * also the shared link.
     */
    private String detailUrl;
    /**
     * Starts this screen for product pId and variant kId, which are read back in fillData.
     */
    public static void actionGoodsDetailActivity(Context context, String pId, String kId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(PID, pId);
        intent.putExtra(KID, kId);
        context.startActivity(intent);
    }
    @Override
    protected GoodDetailPresenter createPresenter() {
        return new GoodDetailPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_onlinemall_goodsdetail;
    }

    @Override
    protected void initView() {
        UIutils.initStatusNoStretchSetColor(this,getResources().getColor(R.color.onlinemall_main_color),getResources().getColor(R.color.onlinemall_main_color));
        wv_goodsdetail= (WebView) getView(R.id.wv_jifenmall_goodsdetail);
        WebSettings webSettings = wv_goodsdetail.getSettings();
        // LOAD_NO_CACHE makes each load fetch the page from the network rather than from the
        // WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // The name "imagelistner" must match window.imagelistner in the script built by
        // addImageListner.
        wv_goodsdetail.addJavascriptInterface(new JavascriptInterface(this),"imagelistner");
        listimg=new ArrayList<>();
        rl_choose= (RelativeLayout) getView(R.id.rl_onlinemall_goodsdetail_choose);
        mInflater=LayoutInflater.from(this);
        tv_haschoosed= (TextView) getView(R.id.tv_gooddetail_haschoosed);
        tv_exchange= (TextView) getView(R.id.tv_jifengooddetail_exchange);
        tv_addtocart= (TextView) getView(R.id.tv_goodsdetail_addtocart);
        iv_gotocart= (ImageView) getView(R.id.iv_gooddetail_gotocart);
        tv_price= (TextView) getView(R.id.tv_onlinemall_gooddetail_price);
    }

    @Override
    protected void setListener() {
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the detail bean has arrived, because the order screen
                // needs its data as JSON.
                if(gooddetailBean!=null){
                    if(number>0){
                        if( AccountUtil.isLogin(GoodsDetailActivity.this)){
                            //跳转确认订单界面
                            ConfirmOrderActivity.actionConfirmOrderActivity(GoodsDetailActivity.this,new Gson().toJson(gooddetailBean.data),number);
                        }else{
                            goToLogin();
                        }

                    }else{
                        showMsg("未选择商品数量！");
                    }
                }
            }
        });
        tv_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A quantity of 0 reopens the popup instead of adding. This assumes the popup was
                // already built by getDoodDetail.
                if(number==0){
                    popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                }else{
                    if(AccountUtil.isLogin(GoodsDetailActivity.this)){
                        presenter.addToCart(GoodsDetailActivity.this,pId,kId,number);
                    }else{
                        goToLogin();
                    }
                }
            }
        });

        iv_gotocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallActivity.actionMallActivity(GoodsDetailActivity.this,1);
            }
        });
        // Routes link taps by host and injects the image script only on pages from the detail
        // host.
        wv_goodsdetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same-host links load inside this WebView. Other links are handed to ACTION_VIEW,
                // and returning true keeps the WebView from loading them itself.
                if (isDetailHost(url)) {
                    wv_goodsdetail.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // With no app to handle the link, the tap is dropped after logging.
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isDetailHost(url)) {
                    addImageListner();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }
    /**
     * Compares hosts case-insensitively and returns false when either URL or the parsed host is
     * null. For example, detail host "Shop.Example" and link host "shop.example" match, while any
     * link before detailUrl is set never matches.
     */
    private boolean isDetailHost(String url) {
        if (detailUrl == null || url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String detailHost = Uri.parse(detailUrl).getHost();
        return host != null && host.equalsIgnoreCase(detailHost);
    }
    /**
     * For each img element, reports its src through readImageUrl and sets a click handler that
     * passes the clicked src to openImage.
     */
    private void addImageListner() {
        wv_goodsdetail.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "window.imagelistner.readImageUrl(objs[i].src);   " +
                " objs[i].onclick=function()  " +
                "  {   " +
                "window.imagelistner.openImage(this.src);    " +
                "}  " +
                "}" +
                "})()");
    }
    private void goToLogin() {
        LoginActivity.actionLoginActivity(GoodsDetailActivity.this, LoginActivity.TYPE_EVENT);
    }

    @Override
    protected void fillData() {
        // Extras may be absent, in which case null ids are passed to the presenter unchanged.
        pId=getIntent().getStringExtra(PID);
        kId=getIntent().getStringExtra(KID);
        presenter.getGoodDetail(this,pId,kId);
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
        ToastUtil.show(this,msg,Toast.LENGTH_LONG);
    }

    @Override
    public Object getTitleString() {
        return "商品详情";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause called in pairs, mirroring the
        // activity lifecycle.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Builds the variant and quantity popup from gooddetailBean, so it runs only after the bean is
     * set. It replaces contentView and popupWindow, which openPopWindow and the add-to-cart button
     * reuse.
     */
    private void showPopwindow() {
        contentView = LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.popup_onlinemall_goodsdetail, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets views inside the popup take focus and input.
        popupWindow.setFocusable(true);//点击后PopupWindow里面的EditText等项目无法实现焦点，此处可解决
        // A background drawable is set so that, together with outside-touchable, taps outside the
        // window dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        TextView tv_add= (TextView) contentView.findViewById(R.id.tv_onlinemall_goodsdetail_popup_add);
        TextView tv_minus= (TextView) contentView.findViewById(R.id.tv_onlinemall_goodsdetail_popup_minus);
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_onlinemall_gooddetail_name);
        TextView tv_unitprice = (TextView) contentView.findViewById(R.id.tv_onlinemall_gooddetail_unitprice);
        TextView tv_stock = (TextView) contentView.findViewById(R.id.tv_onlinemall_gooddetail_stock);
        ImageView iv_gooddetail = (ImageView) contentView.findViewById(R.id.iv_onlinemall_gooddetail);
        tv_name.setText(gooddetailBean.data.name);
        tv_unitprice.setText(gooddetailBean.data.optimizationAmount+"");
        tv_stock.setText(gooddetailBean.data.stock+"");
        Glide.with(this).load(gooddetailBean.data.cover).into(iv_gooddetail);
        final TextView tv_number= (TextView) contentView.findViewById(R.id.tv_onlinemall_goodsdetail_popup_number);
        mFlowLayout= (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout_content);
        tv_confirm = (TextView) contentView.findViewById(R.id.tv_googsdetail_confirm);
        // Only one variant can be selected, and position 0 is preselected to match the default
        // summary set below.
        mFlowLayout.setMaxSelectCount(1);
        mFlowLayout.setSelected(true);
        TagAdapter<String> adapter = new TagAdapter<String>(mVals1)
        {
            @Override
            public View getView(FlowLayout parent, int position, String o)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.textview, mFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        };
        mFlowLayout.setAdapter(adapter);
        adapter.setSelectedList(0);
        // One-element array so the anonymous listeners can share and update the chosen variant
        // text.
        final String[] id1 = new String[1];
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(Set<Integer> selectPosSet)
            {
                // With max one selection, the set holds at most one position. That position's kId
                // is written both to this activity and into the bean, so a later add-to-cart or
                // order JSON uses it. If a tag is deselected, the set is empty and the previous
                // choice stays.
                for(Integer position:selectPosSet){
                    id1[0] =mVals1.get(position);
                    kId = gooddetailBean.data.kId = list1.get(position).kId;
                }
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                return false;
            }
        });
        // With no specifications, id1 stays null and confirm reports incomplete input.
        if(!mVals1.isEmpty()){
            id1[0] = mVals1.get(0);
            tv_haschoosed.setText("规格:"+mVals1.get(0)+"  数量:"+number);
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(id1[0] !=null){
                    boolean idnull= id1[0].equals("");
                    // Non-short-circuit OR: both quantity 0 and an empty variant string block
                    // confirm.
                    if(number<=0|idnull){
                        showMsg("信息填写不完整！");
                    }else{
                        popupWindow.dismiss();
                        tv_haschoosed.setText("规格:"+ id1[0] +"  数量:"+number);
                        // Shows the total from DoubleUtil.doubleMultiply of the unit price and
                        // quantity, which replaces the unit price shown by getDoodDetail.
                        tv_price.setText(DoubleUtil.doubleMultiply(gooddetailBean.data.optimizationAmount,number)+"");
                    }
                }else{
                    showMsg("信息填写不完整！");
                }
            }
        });
        tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity stops at 0; add-to-cart treats 0 as a request to reopen this popup.
                if(number>0){
                    number--;
                    tv_number.setText(number+"");
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // number > stock-1 blocks once the quantity reaches stock. With stock 3, taps go
                // from 1 to 2 to 3, and the next tap shows the message.
                if(number>gooddetailBean.data.stock-1){
                    showMsg("选择数量超出库存");
                }else{
                    number++;
                    tv_number.setText(number+"");
                }
            }
        });

    }

    /**
     * Does nothing until the detail callback has built the popup.
     */
    public void openPopWindow(View v){
        if(popupWindow!=null){
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }
    public ArrayList<GoodsDetailBean.Data.Specifications> list1;
    private int stock;
    @Override
    public void getDoodDetail(GoodsDetailBean data) {
        gooddetailBean=data;
        list1= (ArrayList<GoodsDetailBean.Data.Specifications>) data.data.specifications;
        for (int i = 0; i <list1.size() ; i++) {
            mVals1.add(list1.get(i).content);
        }
        // detailUrl is set before loading so the first page's hosts already match and
        // onPageFinished injects the image script.
        detailUrl=data.data.h5;
        wv_goodsdetail.loadUrl(data.data.h5);
        tv_price.setText(data.data.optimizationAmount+"");
        showPopwindow();
    }

    @Override
    public void initRightButton(Button rightButton) {
        rightButton.setText("分享");
    }

    @Override
    public void onRightButtonClick() {
        if(gooddetailBean!=null){
            // The share text combines product name and unit price, with the detail URL as the
            // link.
            ShareUtil.showShare(GoodsDetailActivity.this,detailUrl,"乐福优选",gooddetailBean.data.name+"大优惠，仅要\u00a5"+gooddetailBean.data.optimizationAmount);
        }else{
            showMsg("商品信息获取失败，无法分享");
        }
    }

    /**
     * Bridge exposed to page JavaScript under the name imagelistner; only methods annotated with
     * JavascriptInterface are callable from the page.
     */
    class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context=context;
        }

        @android.webkit.JavascriptInterface
        public void readImageUrl(String str) {
            // Appends each reported src without checking for duplicates.
            listimg.add(str);
        }

        @android.webkit.JavascriptInterface
        public void openImage(String clickimg) {
            // indexOf returns the first match, and the index stays 0 when the clicked src was
            // never reported. For a list [a, b, a], clicking a opens at 0.
            int index = 0;
            for (String imgurl : listimg) {
                if (imgurl.equals(clickimg)) {
                    index = listimg.indexOf(clickimg);
                }
            }
            Intent mIntent = new Intent();
            Bundle mBundle = new Bundle();
            // The pager screen reads "list_image" and "index" from the bundle stored under the
            // "bundle" extra.
            mBundle.putStringArrayList("list_image", listimg);
            mBundle.putInt("index", index);
            mIntent.putExtra("bundle", mBundle);
            mIntent.setClass(context, TestViewpagerActivity.class);
            context.startActivity(mIntent);
        }
    }
}
