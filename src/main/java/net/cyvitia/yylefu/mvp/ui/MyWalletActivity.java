/*
 * Shows the wallet screen from a fixed layout, titled 我的钱包, whose right title-bar button reads 明细
 * and opens the expense calendar screen; it sets up no views, listeners or data of its own, and
 * reports resume and pause to the Umeng analytics agent.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.ICommonView;
import net.cyvitia.yylefu.mvp.presenter.CommonPresenter;

public class MyWalletActivity extends BaseActivity<CommonPresenter> implements ICommonView{

	public static void actionMyWalletActivity(Context context){
		Intent intent=new Intent(context, MyWalletActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected CommonPresenter createPresenter() {
		return new CommonPresenter();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_my_wallet;
	}

	@Override
	protected void initView() {

	}

	@Override
	public void initRightButton(Button btn_right) {
		super.initRightButton(btn_right);
		btn_right.setText("明细");
	}

	@Override
	public void onRightButtonClick() {
		// The base class handler runs first, then the expense calendar screen is opened on top of
		// this one.
		super.onRightButtonClick();
		ExpenseCalendarActivity.actionExpenseCalendarActivity(this);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void fillData() {

	}

	@Override
	public Object getTitleString() {
		return "我的钱包";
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
