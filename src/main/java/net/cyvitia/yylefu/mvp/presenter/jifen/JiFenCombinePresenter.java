/*
 * Presents a screen that posts two card values to a combine endpoint and loads a card list.
 * combineScore shows loading, checks connectivity and serializes a JifenCombineBean with Gson. It
 * posts that JSON directly through OkHttpUtils with the account token as a header. The reply's
 * boolean result field selects paySuccess or a plain message. getCardListInfo goes through
 * DataManagerNew.getOnlineMall with an empty body and the constant 7, and passes a successful
 * CardListBean whole to the view.
 */
package net.cyvitia.yylefu.mvp.presenter.jifen;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.OkHttpUtils;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenCombineBean;
import net.cyvitia.yylefu.mvp.bean.ResultBean;
import net.cyvitia.yylefu.mvp.bean.mall.PayOrdInfo;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;
import net.cyvitia.yylefu.mvp.iview.jifen.JiFenCombineView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

public class JiFenCombinePresenter extends MvpPresenter<JiFenCombineView> {

	private ArrayList<PayOrdInfo> newList = new ArrayList<>();
	private int totalNumber;
	private double totalPrice;
	private ArrayList<ShoppingCartInfo> cartList;

	/**
	 * cardin and cardout go to the JifenCombineBean constructor in that order; the JSON keys come
	 * from that bean's fields as Gson names them.
	 */
	public void combineScore(Context context, int cardin, int cardout) {
		if (isViewAttached()) {
			getView().showLoading();
		}
		if (!NetworkUtil.isNetworkConnected()) {
			getView().showMsg( "请检查网络" );
			getView().hideLoading();
		} else {

			Callback<ResultBean> callback = new Callback<ResultBean>() {
				@Override
				public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
					Gson gson = new Gson();
					ResultBean  resultInfo  = gson.fromJson(response.body().string(), ResultBean.class);
					return  resultInfo ;
				}
				@Override
				public void onError(Call call, Exception e, int id) {
					if (getView() != null) {
						getView().showMsg( "连接超时" );
						getView().hideLoading();
					}
				}
				@Override
				public void onResponse(ResultBean response, int id) {
					if (getView() != null) {
						getView().hideLoading();
						// Success here is the boolean result field rather than a numeric code; on
						// true, paySuccess runs and the server msg is still shown after it.
						if (response.result){
							getView().paySuccess();
							getView().showMsg( response.msg );
						}
						else {
							getView().showMsg( response.msg );
						}
					}
				}
			};
			// This request bypasses DataManagerNew: the body is a raw JSON string in UTF-8, and
			// the token header is read from AccountUtil for the given context.
			OkHttpUtils
					.postString()
					.url( "http://cms.app.example:95/api/v2/card/Integral/NotionalPooling" )
					.content( new Gson().toJson( new JifenCombineBean( cardin,cardout ) ) )
					.mediaType( MediaType.parse("application/json; charset=utf-8"))
					.addHeader("token", AccountUtil.getToken(context))
					.build()
					.execute(callback);
		}
	}

	/**
	 * With a view attached, a missing network shows a message, hides loading and returns before
	 * any request; with no view attached, the request is sent without that check.
	 */
	public void getCardListInfo(Context context) {
		if (isViewAttached()) {
			getView().showLoading();
			if (!NetworkUtil.isNetworkConnected()) {
				getView().showMsg( "请检查网络" );
				getView().hideLoading();
				return;
			}
		}

		// The body stays empty, so the constant 7 passed to getOnlineMall is the only
		// request-specific argument.
		JSONObject jsonObject=new JSONObject();
		Callback<CardListBean> callback = new Callback<CardListBean>() {
			@Override
			public CardListBean parseNetworkResponse(Response response, int id) throws Exception {
				Gson gson = new Gson();
				CardListBean cardBean = gson.fromJson(response.body().string(), CardListBean.class);
				return cardBean; 
			}
			@Override
			public void onError(Call call, Exception e, int id) {
				if (getView() != null) {
					getView().showMsg( "连接超时" );
					getView().hideLoading();
				}
			}
			@Override
			public void onResponse(CardListBean response, int id) {
				// Guarded because the view may detach mid-request; a result of false shows msg
				// instead of calling getCardListInfoSuccess.
				if (getView() != null) {
					getView().hideLoading();
					if (response.result)
					{
						getView().getCardListInfoSuccess(response);
					}
					else
					{
						getView().showMsg( response.msg );
					}

				}
			}
		};
		DataManagerNew.getOnlineMall(context,  7,jsonObject, callback);
	}

}
