/*
 * Consumption-record screen with a year-and-month picker. Tapping the date icon builds an
 * OptionsPickerView, gives it the year list and one twelve-month list, and shows it. The picker's
 * options come from fields filled at construction and from the month list setListener adds. The
 * loading and reload callbacks do nothing, and messages appear as long toasts.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.IExpenseCalendarView;
import net.cyvitia.yylefu.mvp.presenter.ExpenseCalendarPresenter;

/**
 * ExpenseCalendarActivity						<br>
 * 功能：消费记录									<br>
 */

public class ExpenseCalendarActivity extends BaseActivity<ExpenseCalendarPresenter> implements IExpenseCalendarView {
	private ImageView iv_expense_calendar_select_date;
	private OptionsPickerView pvOptions;
	/**
	 * There is a single year option, so the picker's first column has only one row.
	 */
	private List<String> yearDate = Arrays.asList("2017");
	private List<String> monthDate = Arrays.asList("1","2","3","4","5","6","7","8","9","10","11","12");
	/**
	 * Second-level options, one month list for each year entry, so its size should match yearDate;
	 * setListener adds the only entry.
	 */
	private List<List<String>> monthDate2 = new ArrayList<>();
	
	public static void actionExpenseCalendarActivity(Context context) {
		Intent intent = new Intent(context, ExpenseCalendarActivity.class);
		context.startActivity(intent);
	}
	
	@Override protected ExpenseCalendarPresenter createPresenter() {return new ExpenseCalendarPresenter();}

	@Override protected int getContentView() {return R.layout.activity_expense_calendar;}

	@Override protected void initView() {
		iv_expense_calendar_select_date = (ImageView) getView(R.id.iv_expense_calendar_select_date);
	}

	@Override protected void setListener() {
		// The months are added here, not at declaration, so each call to setListener adds one more
		// copy of the month list.
		monthDate2.add(monthDate);
		iv_expense_calendar_select_date.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				//条件选择器
				pvOptions = new OptionsPickerView.Builder(ExpenseCalendarActivity.this, new OptionsPickerView.OnOptionsSelectListener() { //条件选取事件
					@Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
					}
				})

						.setSubmitText("确定")//确定按钮文字
						.setCancelText("取消")//取消按钮文字
						.setTitleText("")//标题
						.setSubCalSize(18)//确定和取消文字大小
						.setTitleSize(20)//标题文字大小
						.setTitleColor(Color.BLACK)//标题文字颜色
						.setSubmitColor(0xFFF06721)//确定按钮文字颜色
						.setCancelColor(0xFFF06721)//取消按钮文字颜色
						.setTitleBgColor(0xFFebebec)//标题背景颜色
						.setBgColor(0xFFFFFFFF)//滚轮背景颜色
						.setContentTextSize(18)//滚轮文字大小
						.setLinkage(false)//设置是否联动，默认true
						.setLabels("年", "月", "")//设置选择的三级单位
						.isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
						.setCyclic(false, false, false)//循环与否
						.setSelectOptions(1, 1, 1)  //设置默认选中项
						.setOutSideCancelable(false)//点击外部dismiss default true
						.isDialog(false)//是否显示为对话框样式
						.build();
				// A null third level leaves only the year and month columns, which is why the
				// third label above is empty.
				pvOptions.setPicker(yearDate,monthDate2,null);
				pvOptions.show();
			}
		});
	}

	@Override protected void fillData() {}
	
	/**IView-----START*/
	
	@Override public void showLoading() {}
	@Override public void hideLoading() {}
	@Override public void showReload() {}
	/**
	 * Messages here use a long toast, unlike the short toasts on the other screens.
	 */
	@Override public void showMsg(String msg) {ToastUtil.show(this, msg, Toast.LENGTH_LONG);}

	/**IView-----END*/
	
	@Override public Object getTitleString() {return "消费记录";}

	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
