/*
 * Shows the user agreement page, titled 颐养乐福用户协议, in a WebView that initView sets up and fillData
 * loads from a fixed address. The page is fetched with caching off and with JavaScript and DOM
 * storage on. Loading, messages and the reload button go through the rule presenter, and resume
 * and pause are reported to the Umeng analytics agent.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.jifen.IJiFenRuleView;
import net.cyvitia.yylefu.mvp.presenter.jifen.JiFenRulePresenter;

public class NoticeProtocolActivity extends BaseActivity<JiFenRulePresenter> implements IJiFenRuleView{

	private PtrListView plv_notification_orderdetail;
	private PtrClassicFrameLayout ptr_notification_orderdetail;
	private int pageIndex=1;
	private boolean isFirst=true;
	public static final String TYPE="type";
	public static final String CODE="code";
	public static final String STATUS="status";
	public static final String ORDERDATA="orderdata";
	private String code;
	private String orderId;
	private RelativeLayout rl_jifenrule,rl_jifenmall,rl_jifendetail,rl_exchangerecord;
	private WebView wv_rule;
	private String ordernumber;
	private String cardnumber;

	public static void actionNoticeProtocolActivity(Context context){
		Intent intent=new Intent(context, NoticeProtocolActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected JiFenRulePresenter createPresenter() {
		return new JiFenRulePresenter();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_jifen_jifenrule;
	}

	@Override
	protected void initView() {
		wv_rule= (WebView) getView(R.id.wv_jifenmall_rule);
		WebSettings webSettings = wv_rule.getSettings();
		// LOAD_NO_CACHE makes each visit fetch the page again instead of showing a stored copy.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		// Pages that keep data in localStorage or sessionStorage need this; turning on JavaScript
		// alone does not enable them.
		webSettings.setDomStorageEnabled(true);

	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void fillData() {
		wv_rule.loadUrl("http://cms.app.example:89/app/user-agreement.html");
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
		// The assignment inside the call sets isFirst to true and passes true to the presenter;
		// the flag is then cleared for later calls.
		presenter.getOrderDetailListInfo(this,orderId,isFirst =true);
		isFirst=false;
	}

	@Override
	public void showMsg(String msg) {
		ToastUtil.show(this,msg,Toast.LENGTH_LONG);
	}

	@Override
	public Object getTitleString() {
		return "颐养乐福用户协议";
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
	 * Sizes the dialog as a square 0.7 of the display width on each side, for example 756 by 756
	 * on a display 1080 pixels wide.
	 */
	private  void setDialogHeight(Dialog dialog)
	{
		Window dialogWindow = dialog.getWindow();

		WindowManager m = dialogWindow.getWindowManager();
		@SuppressWarnings("deprecation")
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

		lp.height =(int)(d.getWidth()*0.7); // 高度
		lp.width = (int)(d.getWidth()*0.7); // 宽度

		dialogWindow.setAttributes(lp);

	}
	/**
	 * Sizes the dialog to 0.8 of the display width and 0.25 of its height, for example 864 by 480
	 * on a 1080 by 1920 display.
	 */
	private  void setDialogHeight1(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager m = dialogWindow.getWindowManager();
		@SuppressWarnings("deprecation")
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.height = (int) (d.getHeight() * 0.25); // 高度
		lp.width = (int) (d.getWidth() * 0.8); // 宽度
		dialogWindow.setAttributes(lp);
	}
}
