/*
 * Loads one page of exchange records for the current account and passes the result to an
 * IExchangeRecordView. It checks connectivity first, and when offline it shows a message and stops
 * the refresh without sending anything. Otherwise it builds a JSON body with the account id, the
 * page number and a page size of 10, then sends it through DataManagerNew.getGoodsList under the
 * action name SelectExChangeGoodsCode. The reply is parsed with Gson, and Result == 0 counts as
 * success. Page 1 and later pages end different indicators.
 */
package net.cyvitia.yylefu.mvp.presenter.jifen;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.JiFen.ExchangeRecordBean;
import net.cyvitia.yylefu.mvp.iview.jifen.IExchangeRecordView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRecordPresenter extends MvpPresenter<IExchangeRecordView> {

	public void getExchangeRecordList(Context context, int pageIndex, boolean isFirst) {

		// Offline, the method returns without a request, so no callback runs and no loading state
		// is cleared here apart from refresh.
		if (!NetworkUtil.isNetworkConnected()) {
			getView().showMsg( "请检查网络" );
			getView().stopRefresh();
		} else {
			JSONObject jsonObject=new JSONObject();
			try {
				// The customer id comes from AccountUtil for this context, so the records belong
				// to the signed-in account.
				jsonObject.put("CustomerID", AccountUtil.getOponId(context));
				jsonObject.put("Date", "ALL");
				jsonObject.put("Page", pageIndex);
				// Size is sent as the string "10" while Page is sent as a number; each request
				// asks for ten records.
				jsonObject.put("Size", "10");
				jsonObject.put("strVerify", "Y0066");
				jsonObject.put("strVerifyPass", "L1001");
			} catch (JSONException e) {
				e.printStackTrace();
			}
            Callback<ExchangeRecordBean> callback = new Callback<ExchangeRecordBean>() {
                @Override
                public ExchangeRecordBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
					ExchangeRecordBean cnsumeBean = gson.fromJson(response.body().string(), ExchangeRecordBean.class);
                    return cnsumeBean;
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getView() != null) {
                        getView().showMsg( "连接超时" );
                        getView().hideLoading();
                        getView().stopRefresh();
                        getView().stopLoadMore();
                    }
                }
                @Override
                public void onResponse(ExchangeRecordBean response, int id) {
                    if (getView() != null) {
						getView().hideLoading();
						// Any Result other than 0 ends as noMoreInfos with no message shown to the
						// user.
						if (response.Result==0) {
							if (pageIndex==1) {
								// For example, page 2 with records delivers them and stops
								// load-more, while page 1 with records also enables load-more.
								if (response.CodeList != null && response.CodeList.size() > 0) {
									getView().getExchangeRecordSuccess(response);
									getView().setCanLoadMore();
									getView().stopRefresh();
								} else {
									getView().noMoreInfos();
									getView().stopRefresh();
								}
							} else {
								if (response.CodeList != null && response.CodeList.size() > 0) {
									getView().getExchangeRecordSuccess(response);
									getView().stopLoadMore();
								} else {
									getView().noMoreInfos();
									getView().stopRefresh();
								}
							}
						}else{
							getView().noMoreInfos();
							getView().stopRefresh();
						}
                    }
                }
            };
            // The callback's parseNetworkResponse runs first, then onResponse with the parsed
            // bean, or onError if the call fails.
            DataManagerNew.getGoodsList(context, jsonObject,"SelectExChangeGoodsCode",callback);
		}

	}
}
