/*
 * Confirms a points-mall exchange for one goods item and a quantity that are passed in through the
 * starting Intent. fillData parses the item, shows it, and works out the total points as unit
 * points times quantity. It then asks the presenter for the customer's cards.
 * getCustomerCardSuccess fills a spinner with those cards, and choosing one stores its CardNo and
 * its point balance. The confirm button checks the remark and the balance before opening
 * ConfirmExchangeDialog. That dialog's back() callback sends the order JSON from getUpData, and
 * confirmOrderSuccess moves on to the exchange record screen.
 */
package net.cyvitia.yylefu.mvp.ui.jifen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.ExchangeRecordListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.ConfirmExchangeDialog;
import net.cyvitia.yylefu.mvp.bean.JiFen.ExchangeRecordBean;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenMallBean;
import net.cyvitia.yylefu.mvp.bean.JiFen.MyJifenBean;
import net.cyvitia.yylefu.mvp.iview.jifen.IConfirmOrderView;
import net.cyvitia.yylefu.mvp.presenter.jifen.ConfirmOrderPresenter;
import net.cyvitia.yylefu.util.AccountUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：确认订单
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter> implements IConfirmOrderView,ConfirmExchangeDialog.OnDialogBackListener {
    private PtrListView plv_exchangerecord;
    private PtrClassicFrameLayout ptr_notification_orderdetail;
    private PtrListView plv_notification_orderdetail;
    private ExchangeRecordListAdapter mAdapter;
    private int pageIndex = 1;
    private List<ExchangeRecordBean.CodeList> mListBeen;
    private boolean isFirst = true;
    private TextView tv_number;
    private TextView tv_jifen;
    private TextView tv_name;
    private TextView tv_totaljifen;
    private TextView tv_alljifen;
    private TextView tv_all;
    private TextView tv_get;
    private TextView tv_out;
    private Button bt_rebund;
    private ImageView iv_goodsimg;
    private Spinner spinner_confirmorder;
    private EditText et_beizhu;
    /**
     * DATA and NUMBER key the extras written by actionConfirmOrderActivity and read back in
     * fillData.
     */
    public static final String ORDERDATA="orderdata";
    public static final String DATA="data";
    public static final String NUMBER="number";
    public static final String CODE="code";
    private int number;
    private TextView tv_cardstyle;
    private JifenMallBean.ECGoodsList good;
    /**
     * data must be a JifenMallBean.ECGoodsList serialized as JSON, since fillData parses it with
     * Gson, and number is the quantity to exchange.
     */
    public static void actionConfirmOrderActivity(Context context, String data, int number){
        Intent intent = new Intent(context,ConfirmOrderActivity.class);
        intent.putExtra(DATA,data);
        intent.putExtra(NUMBER,number);
        context.startActivity(intent);
    }
    /**
     * Holds the selected card's CardNo, which differs from the CardNumber shown in the spinner,
     * and getUpData sends it.
     */
    private String cardNumber;
    private String beizhu;
    /**
     * memberIntegral is the balance of the selected card and stays 0 until one is selected.
     * totalJifen is the cost that the click check compares against it.
     */
    private int memberIntegral;
    private int totalJifen;

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_jifen_confirmorder;
    }

    @Override
    protected void initView() {
        tv_number = (TextView) getView(R.id.tv_jifen_confirmorder_number);
        tv_jifen = (TextView) getView(R.id.tv_jifen_confirmorder_jifen);
        tv_name= (TextView) getView(R.id.tv_jifen_confirmorder_name);
        tv_totaljifen = (TextView) getView(R.id.tv_jifen_confirmorder_totaljifen);
        tv_alljifen= (TextView) getView(R.id.tv_jifen_confirmorder_alljifen);
        spinner_confirmorder = (Spinner) getView(R.id.spinner_jifen_confirmorder);
        tv_cardstyle = (TextView) getView(R.id.tv_jifen_confirmorder_cardstyle);
        iv_goodsimg = (ImageView) getView(R.id.iv_jifen_confirmorder_goodsimg);
        bt_rebund = (Button) getView(R.id.bt_jifen_confirmorder_rebund);
        et_beizhu = (EditText) getView(R.id.et_jifen_confirmorder_beizhu);
    }

    @Override
    protected void setListener() {
        bt_rebund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is captured at click time, and back() later sends this captured value
                // even if the field is edited while the dialog is open.
                beizhu = et_beizhu.getText().toString();
                // Only an empty remark is rejected, so whitespace alone passes.
                if(beizhu.equals("")){
                    showMsg("备注不能为空！");
                }else{
                    // Example: 150 points per unit times a quantity of 2 gives 300, so a card
                    // holding 250 shows the warning and a card holding 300 opens the dialog.
                    if(memberIntegral<totalJifen){
                        showMsg("该卡积分不足！");
                    }else{
                        ConfirmExchangeDialog dialog = new ConfirmExchangeDialog(ConfirmOrderActivity.this);
                        // requestWindowFeature must come before show(), or the platform throws
                        // once the content has been added.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setListener(ConfirmOrderActivity.this);
                        dialog.show();
                        // Sized after show(): on a 1080 x 1920 display this gives 972 wide by 672
                        // high.
                        setDialogHeight1(dialog);
                    }

                }
            }
        });
    }

    @Override
    protected void fillData() {
        // The goods item comes back from the JSON string in the DATA extra, and its fields fill
        // the views below and the upload in getUpData.
        good = new Gson().fromJson(getIntent().getStringExtra(DATA),JifenMallBean.ECGoodsList.class);
        Glide.with(this)
                .load(good.ECImgUrl1)
                .into(iv_goodsimg);
        // If the extra is missing the quantity defaults to 0, which makes totalJifen 0.
        number = getIntent().getIntExtra(NUMBER,0);
        // Joining with the empty string passes a CharSequence, because setText(int) would treat
        // the number as a string resource id.
        tv_number.setText(""+number);
        tv_jifen.setText(""+good.ECIntegral);
        tv_name.setText(good.ECName);
        presenter.getCustomerCard(this);
        // The total is unit points times quantity, for example 200 times 3 gives 600.
        totalJifen = good.ECIntegral * number;
        tv_totaljifen.setText(""+totalJifen);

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
        // Every validation message goes through this long toast.
        ToastUtil.show(this,msg, Toast.LENGTH_LONG);
    }


    @Override
    public Object getTitleString() {
        return "确认兑换";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng analytics calls are paired here and in onPause so that the page session is
        // timed.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    private void setDialogHeight(Dialog dialog){
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Both sides come from the screen width, so the dialog is square, for example 756 by 756
        // on a 1080-wide screen.
        lp.height = (int) (d.getWidth() * 0.7); // 高度设置为屏幕宽度的0.7
        lp.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        dialogWindow.setAttributes(lp);
    }
    private void setDialogHeight1(Dialog dialog){
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.height = (int) (d.getHeight() * 0.35); // 高度设置为屏幕的0.35
        lp.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialogWindow.setAttributes(lp);
    }
    public void initUI(){
        tv_all.setTextColor(getResources().getColor(R.color.mall_txt_black6));
        tv_get.setTextColor(getResources().getColor(R.color.mall_txt_black6));
        tv_out.setTextColor(getResources().getColor(R.color.mall_txt_black6));
    }

    @Override
    public void getCustomerCardSuccess(final MyJifenBean myJifenBean) {
        final List<MyJifenBean.CardInfoList> cardInfoList = myJifenBean.CardInfoList;
        final ArrayList<String> spinners = new ArrayList<>();
        // Spinner labels are the cards' CardNumber values, in the same order as cardInfoList.
        for(int i=0;i<cardInfoList.size();i++){
            spinners.add(cardInfoList.get(i).CardNumber);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ConfirmOrderActivity.this,android.R.layout.simple_spinner_item,spinners);
        //为适配器设置下拉列表下拉时的菜单样式。
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spinner_confirmorder.setAdapter(adapter);
        // A Spinner also reports its initial selection once laid out, so the first card's values
        // fill in before the user picks one.
        spinner_confirmorder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String s = spinners.get(position);
                // Each card whose CardNumber equals the chosen label overwrites the fields, so
                // with duplicate labels the last match wins. If no card matches, the previous
                // selection stays.
                for(int i=0;i<cardInfoList.size();i++){
                    if(cardInfoList.get(i).CardNumber.equals(spinners.get(position))){
                        cardNumber = cardInfoList.get(i).CardNo;
                        tv_cardstyle.setText(cardInfoList.get(i).CategoryName);
                        memberIntegral = cardInfoList.get(i).MemberIntegral;
                        tv_alljifen.setText(""+memberIntegral);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void confirmOrderSuccess() {
        // finish() drops this screen so going back from the record list skips the order already
        // placed.
        ExchangeRecordActivity.actionExchangeRecordActivity(this);
        finish();
    }

    private String getUpData() {
        // Stays null if any put throws, and that null is what back() would send.
        String jsonData = null ;
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerID", AccountUtil.getOponId(this));
            json.put("CardNumber", cardNumber);
            json.put("CardPassword", "Touch");
            json.put("ChangeGoodsID", good.ECGoodsID);
            json.put("ChangeGoodsName", good.ECName);
            // ChangeNumber carries the quantity while ExchangeIntegral is the unit price, not
            // totalJifen.
            json.put("ChangeNumber", number);
            json.put("ExchangeIntegral", good.ECIntegral);
            json.put("ExchangeRemarks", beizhu);
            json.put("DeviceFrom", "Android");
            // 只还原被转义的斜杠，其余转义保留以保证JSON有效
            jsonData=json.toString().replace("\\/","/");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    @Override
    public void back() {
        // ConfirmExchangeDialog calls this through OnDialogBackListener, and it submits the order
        // using the card selected and the remark captured at click time.
        presenter.payOrder(this,getUpData());
    }

}
