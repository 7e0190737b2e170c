/*
 * Backs an exchange-detail screen with two operations on an order. getOrderDetailListInfo checks
 * connectivity and assembles an OrderID body with the fixed verify fields. cancelOrder shows
 * loading and checks connectivity the same way. It then builds a body identifying the exchange
 * key, customer, card and verification code, and posts it to the CancleExChangeCode operation. Its
 * callback parses a ResultInfo with Gson and uses the numeric Result to decide between a success
 * hook and a plain message.
 */
package net.cyvitia.yylefu.mvp.presenter.jifen;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ResultInfo;
import net.cyvitia.yylefu.mvp.iview.jifen.IExchangeDetailView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeDetailPresenter extends MvpPresenter<IExchangeDetailView> {

	public void getOrderDetailListInfo(Context context, String orderId, boolean isFirst) {

		if (isViewAttached()) {
		}

		if (!NetworkUtil.isNetworkConnected()) {
			getView().showMsg( "请检查网络" );
		} else {
			JSONObject jsonObject=new JSONObject();
			try {
				// With a null orderId, org.json's put removes the OrderID key instead of storing
				// null, so the body would carry only the verify fields.
				jsonObject.put("OrderID", orderId);
				jsonObject.put("strVerify", "Y0066");
				jsonObject.put("strVerifyPass", "L1001");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Besides the identifying values, the body carries DeviceFrom set to Android; the customer
	 * comes from AccountUtil.getOponId for the given context.
	 */
	public void cancelOrder(Context context, String keyID, String cardNo, String verificationCode) {

		if (isViewAttached()) {
			getView().showLoading();
		}
		// Because loading was shown just above, the no-network branch hides it again before
		// returning without a request.
		if (!NetworkUtil.isNetworkConnected()) {
			getView().showMsg( "请检查网络" );
			getView().hideLoading();
		} else {
			JSONObject jsonObject=new JSONObject();
			try {
				jsonObject.put("KeyID",keyID);
				jsonObject.put("CustomerID", AccountUtil.getOponId(context));
				jsonObject.put("CardNo",cardNo);
				jsonObject.put("VerificationCode",verificationCode);
				jsonObject.put("DeviceFrom", "Android");
				jsonObject.put("strVerify", "Y0066");
				jsonObject.put("strVerifyPass", "L1001");
			} catch (JSONException e) {
				e.printStackTrace();
			}
            Callback<ResultInfo> callback = new Callback<ResultInfo>() {
                @Override
                public ResultInfo parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
					ResultInfo cnsumeBean = gson.fromJson(response.body().string(), ResultInfo.class);
                    return cnsumeBean;
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Guarded because the view may detach before the reply arrives; every failure
                    // maps to the same fixed timeout message.
                    if (getView() != null) {
                        getView().showMsg( "连接超时" );
                        getView().hideLoading();
                    }
                }
                @Override
                public void onResponse(ResultInfo response, int id) {
                    if (getView() != null) {
						getView().hideLoading();
						// On Result 0 the server Message is shown before cancelOrderSuccess, and
						// on any other value the Message is shown alone.
						if (response.Result==0) {
							getView().showMsg( response.Message );
							getView().cancelOrderSuccess();
						}else{
							getView().showMsg( response.Message );
						}

                    }
                }
            };
            DataManagerNew.cancelOrder(context, jsonObject,"CancleExChangeCode",callback);
		}

	}
}
