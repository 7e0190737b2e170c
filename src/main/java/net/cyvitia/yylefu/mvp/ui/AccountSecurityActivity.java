/*
 * Shows the account's user name, passed through StringUtils.modifyHide, and three rows that open
 * the password-change, phone-change and account-cancellation screens. BaseActivity drives the
 * hooks: createPresenter supplies a CommonPresenter, getContentView names the layout, initView
 * binds the views, setListener wires the rows and fillData writes the name. fillData is also
 * called again from onResume, so the text is rebuilt from AccountUtil each time the screen comes
 * back to the front. Umeng session timing is started and stopped in onResume and onPause.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.ICommonView;
import net.cyvitia.yylefu.mvp.presenter.CommonPresenter;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.StringUtils;

public class AccountSecurityActivity extends BaseActivity<CommonPresenter> implements ICommonView{
	

	private TextView tv_account_security_phone_num;
	private LinearLayout ll_account_security_ps_modify;//修改登录密码
	private LinearLayout ll_account_security_phone_modify;//修改手机号
	private LinearLayout ll_cancel;//注销账户
	
	/**
	 * Puts no extras in the intent, so the screen depends only on the account data stored locally.
	 */
	public static void actionAccountSecurityActivity(Context context){
		Intent intent = new Intent(context,AccountSecurityActivity.class);
		context.startActivity(intent);
	}

	protected CommonPresenter createPresenter() {
		return new CommonPresenter();
	}

	protected int getContentView() {
		return R.layout.activity_account_security;
	}

	protected void initView() {
		tv_account_security_phone_num = (TextView)getView(R.id.tv_account_security_phone_num);
		ll_account_security_ps_modify = (LinearLayout)getView(R.id.ll_account_security_ps_modify);
		ll_account_security_phone_modify = (LinearLayout)getView(R.id.ll_account_security_phone_modify);
		// The field is named ll_cancel, but its layout id is ll_account_security_cancel.
		ll_cancel = (LinearLayout)getView(R.id.ll_account_security_cancel);
	}

	/**
	 * Each row only starts another screen and does not finish this one, so returning from that
	 * screen lands back here.
	 */
	protected void setListener() {
		ll_account_security_ps_modify.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ModifyPassWordActivity.actionModifyPassWordActivity(AccountSecurityActivity.this);
			}
		});
		
		ll_account_security_phone_modify.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ModifyPhoneActivity.actionModifyPhoneActivity(AccountSecurityActivity.this);
			}
		});
		ll_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				CancelAccountNewActivity.actionCancelAccountNewActivity(AccountSecurityActivity.this);
			}
		});
	}

	/**
	 * This re-reads the user name from storage on each call rather than caching it, so a number
	 * changed on another screen appears on return.
	 */
	protected void fillData() {
		tv_account_security_phone_num.setText(StringUtils.modifyHide(AccountUtil.getUserName(this)));
	}

	public Object getTitleString() {
		return "账户与安全";
	}

	/********  友盟统计用户使用时长  ********/
	@Override
	public void onResume() {
		super.onResume();
		// Umeng measures session time from this call to the matching MobclickAgent.onPause, so the
		// two must stay paired.
		MobclickAgent.onResume(this);
		fillData();//修改手机号后刷新
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
