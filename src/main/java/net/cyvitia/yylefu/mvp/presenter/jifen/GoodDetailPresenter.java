/*
 * Assembles JSON request bodies for an order's details and for cancelling an order against a card,
 * for a presenter typed on IJiFenRecordView. Both bodies put the fixed strVerify and strVerifyPass
 * fields beside the order fields, and a JSONException is only printed.
 */
package net.cyvitia.yylefu.mvp.presenter.jifen;

import android.content.Context;
import android.util.Log;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.mvp.iview.jifen.IJiFenRecordView;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailPresenter extends MvpPresenter<IJiFenRecordView> {

	public void getOrderDetailListInfo(Context context, String orderId, boolean isFirst) {

		if (isViewAttached()) {
		}

		if (!NetworkUtil.isNetworkConnected()) {
			getView().showMsg( "请检查网络" );
		} else {
			JSONObject jsonObject=new JSONObject();
			try {
				jsonObject.put("OrderID", orderId);
				jsonObject.put("strVerify", "Y0066");
				jsonObject.put("strVerifyPass", "L1001");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method runs no connectivity or view check. It writes OrderID, CustomerID and CardNo,
	 * then logs those three values joined by colons under the cancelOrder tag, calling getOponId a
	 * second time for the log.
	 */
	public void cancelOrder(Context context, String orderId, String cardId) {


			JSONObject jsonObject=new JSONObject();
			try {
				jsonObject.put("OrderID", orderId);
				jsonObject.put("CustomerID", AccountUtil.getOponId(context));
				jsonObject.put("CardNo", cardId);
				jsonObject.put("strVerify", "Y0066");
				jsonObject.put("strVerifyPass", "L1001");

					Log.i("cancelOrder", orderId+":"+AccountUtil.getOponId(context)+":"+cardId);


			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
}
