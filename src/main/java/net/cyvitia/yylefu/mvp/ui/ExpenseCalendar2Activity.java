/*
 * Consumption-record screen with no behaviour of its own. It supplies the layout, the title and a
 * CommonPresenter, leaves view setup, listeners and data loading empty, and reports resume and
 * pause to the Umeng analytics agent.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.ICommonView;
import net.cyvitia.yylefu.mvp.presenter.CommonPresenter;

/**
 * ExpenseCalendar2Activity						<br>
 * 功能：消费记录									<br>
 */

public class ExpenseCalendar2Activity extends BaseActivity<CommonPresenter> implements ICommonView {
	
	public static void actionExpenseCalendar2Activity(Context context) {
		Intent intent = new Intent(context, ExpenseCalendar2Activity.class);
		context.startActivity(intent);
	}
	
	@Override protected CommonPresenter createPresenter() {return new CommonPresenter();}

	@Override protected int getContentView() {return R.layout.activity_expense_calendar2;}

	/**
	 * There is nothing to bind or load, so whatever the layout declares is shown as it is.
	 */
	@Override protected void initView() {}

	@Override protected void setListener() {}

	@Override protected void fillData() {}

	/**ICommonView-----START*/
	
	@Override public Object getTitleString() {return "消费记录";}

	/**ICommonView-----END*/

	@Override public void onResume() {
		super.onResume();
		// The analytics call comes after super here, the reverse of the order in
		// DrawMoneyRecordActivity.
		MobclickAgent.onResume(this);
	}

	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
