/*
 * Shows the message centre: fillData asks the presenter for notification data, and
 * getNotificationSuccess writes the record count into the summary line and keeps the result.
 * Tapping the system-info row opens the system notification list with the kept result's list, so
 * the row does nothing until a load with data has succeeded. Resume and pause are reported to the
 * Umeng analytics agent.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.NotificationBean;
import net.cyvitia.yylefu.mvp.iview.INotificationView;
import net.cyvitia.yylefu.mvp.presenter.NotificationPresenter;

public class NotificationCenterActivity extends BaseActivity<NotificationPresenter> implements INotificationView{

	private TextView tv_notification_center_totals;
	private LinearLayout ll_notification_system_info;
	/**
	 * Set only by a load whose bean and data are both present; read by the system-info click
	 * handler.
	 */
	private NotificationBean mNotificationBean;

	public static void actionNotificationCenterActivity(Context context){
		Intent intent=new Intent(context, NotificationCenterActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected NotificationPresenter createPresenter() {
		return new NotificationPresenter();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_notification_center;
	}

	@Override
	protected void initView() {
		tv_notification_center_totals= (TextView) getView(R.id.tv_notification_center_totals);
		ll_notification_system_info= (LinearLayout) getView(R.id.ll_notification_system_info);
	}

	@Override
	protected void setListener() {
		ll_notification_system_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// nothing loaded yet (or the load returned no data)
				if(mNotificationBean==null){
					return;
				}
				SystemNotificationActivity.actionSystemNotificationActivity(NotificationCenterActivity.this,mNotificationBean.data.list);
			}
		});
	}

	@Override
	protected void fillData() {
		presenter.getNotificationInfos(this);
	}

	@Override
	public Object getTitleString() {
		return "消息中心";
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
	public void showMsg(String msg) {
		ToastUtil.show(this,msg,Toast.LENGTH_LONG);

	}

	@Override
	public void getNotificationSuccess(NotificationBean notificationBean) {
		// A null result or null data shows 暂无消息 and leaves any result kept from an earlier load as
		// it was.
		if(notificationBean==null||notificationBean.data==null){
			tv_notification_center_totals.setText("暂无消息");
			return;
		}
		// For example, a recordcount of 3 shows 3条消息.
		tv_notification_center_totals.setText(notificationBean.data.recordcount+"条消息");
		mNotificationBean=notificationBean;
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
