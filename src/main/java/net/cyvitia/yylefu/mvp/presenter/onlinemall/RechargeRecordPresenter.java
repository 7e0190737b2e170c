/*
 * Loads the recharge records in a single unpaged request and reports them to RechargeRecordView,
 * ending the pull-to-refresh on every outcome: offline, error, success and a false result.
 */
package net.cyvitia.yylefu.mvp.presenter.onlinemall;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.onlinemall.RechargeRecordBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.RechargeRecordView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RechargeRecordPresenter extends MvpPresenter<RechargeRecordView>{

	/**
	 * Takes no page number and sends an empty JSON body, so each call repeats the same request.
	 */
	public void getRechargeRecord(final Context context){
		if (!NetworkUtil.isNetworkConnected()) {
			getView().showMsg("请检查网络");
			getView().stopRefresh();
			return;
		}
		JSONObject jsonObject = new JSONObject();


		Callback<RechargeRecordBean> callback = new Callback<RechargeRecordBean>() {

			@Override
			public RechargeRecordBean parseNetworkResponse(Response response, int id) throws Exception {
				Gson gson = new Gson();
				RechargeRecordBean cnsumeBean = gson.fromJson(response.body().string(), RechargeRecordBean.class);
				return cnsumeBean;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if(getView()!=null){
					getView().showMsg("连接超时");
					// The refresh is stopped on error as well, so the pull-to-refresh indicator
					// does not stay running after a failed request.
					getView().stopRefresh();
					getView().hideLoading();
				}
			}

			@Override
			public void onResponse(RechargeRecordBean response, int id) {
				if(getView()!=null){
					getView().hideLoading();
					if(response.result==true){
						// A null or empty list skips getRecordSuccess and only stops the refresh.
						if(response.data!=null&&response.data.size()>0){
							getView().getRecordSuccess(response);
							getView().stopRefresh();
						}else{
							getView().stopRefresh();
						}
					}else{
						// A false result shows the server's msg before stopping the refresh.
						getView().showMsg(response.msg);
						getView().stopRefresh();
					}
				}
			}
		};
		DataManagerNew.getOnlineMall(context,12,jsonObject,callback);
	}
}
