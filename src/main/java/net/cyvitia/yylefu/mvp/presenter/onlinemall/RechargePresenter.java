/*
 * Backs the recharge screen. It fetches recharge info and the card list through
 * DataManagerNew.getOnlineMall, and starts Alipay or WeChat Pay recharges by posting JSON directly
 * with OkHttpUtils. The requests show the loading indicator and stop early with a message when
 * offline. Each reply is parsed with Gson; on success the bean goes to a matching RechargeView
 * method, otherwise the server's msg is shown. The two payment requests differ only in endpoint
 * and reply type: both serialize a GetPayBean built from the card id, amount and pay password, and
 * send the token from AccountUtil in a token header.
 */
package net.cyvitia.yylefu.mvp.presenter.onlinemall;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.OkHttpUtils;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.mall.PayOrdInfo;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GetPayBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.RechargeBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.WeixinBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.ZhifubaoBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.RechargeView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

public class RechargePresenter extends MvpPresenter<RechargeView>{

	private ArrayList<PayOrdInfo> newList=new ArrayList<>();
	private ArrayList<ShoppingCartInfo> cartList;
	private int totalNumber;
	private double totalPrice;

	/**
	 * Posts an empty JSON body; a successful reply goes to the view as it is, with no check on its
	 * contents.
	 */
	public void getRechargeInfo(final Context context){
		if(isViewAttached()){
			getView().showLoading();
		}
		if (!NetworkUtil.isNetworkConnected()) {
			getView().showMsg("请检查网络");
			getView().hideLoading();
			return;
		}
		JSONObject jsonObject = new JSONObject();

		Callback<RechargeBean> callback = new Callback<RechargeBean>() {

			@Override
			public RechargeBean parseNetworkResponse(Response response, int id) throws Exception {
				Gson gson = new Gson();
				RechargeBean cardBean = gson.fromJson(response.body().string(), RechargeBean.class);
				return cardBean;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if(getView()!=null){
					getView().showMsg("连接超时");
					getView().hideLoading();
				}
			}

			@Override
			public void onResponse(RechargeBean response, int id) {
				if(getView()!=null){
					getView().hideLoading();
					if(response.result==true){
						getView().getRechargeInfo(response);
					}else{
						getView().showMsg(response.msg);
					}

				}
			}
		};
		DataManagerNew.getOnlineMall(context,8,jsonObject,callback);
	}

	//支付宝支付的网络请求
	public void getPayData(final Context context, int card_id, String pay_money, String pay_password){
		if(isViewAttached()){
			getView().showLoading();
		}
		if (!NetworkUtil.isNetworkConnected()) {
			getView().showMsg("请检查网络");
			getView().hideLoading();
			return;
		}
		// On success the view gets the reply and also shows its msg, so a message appears on both
		// success and failure.
		Callback<ZhifubaoBean>callback = new Callback<ZhifubaoBean>() {
			@Override
			public ZhifubaoBean parseNetworkResponse(Response response, int id) throws Exception {
				Gson gson = new Gson();
				ZhifubaoBean resultInfo = gson.fromJson(response.body().string(), ZhifubaoBean.class);
				return resultInfo;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if (getView() != null) {
					getView().showMsg("连接超时");
					getView().hideLoading();
				}
			}

			@Override
			public void onResponse(ZhifubaoBean response, int id) {
				if (getView() != null) {
					getView().hideLoading();
					if (response.result==true) {
						getView().getPayInfo(response);
						getView().showMsg(response.msg);
					} else {
						getView().showMsg(response.msg);
					}
				}
			}
		};
		// This request does not go through DataManagerNew; the body is the Gson JSON of a
		// GetPayBean, sent as UTF-8 JSON with the account token as a header.
		OkHttpUtils
				.postString()
				.url("http://cms.mall.example:95/api/v2/recharge/alipay")
				.content(new Gson().toJson(new GetPayBean(card_id,pay_money,pay_password)))
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.addHeader("token", AccountUtil.getToken(context))
				.build()
				.execute(callback);
	}

	//微信支付的网络请求
	public void getWeixinPay(final Context context, int card_id, String pay_money, String pay_password){
		if(isViewAttached()){
			getView().showLoading();
		}
		if (!NetworkUtil.isNetworkConnected()) {
			getView().showMsg("请检查网络");
			getView().hideLoading();
			return;
		}
		// Mirrors getPayData, except that a successful WeixinBean is handed to getWeixin.
		Callback<WeixinBean>callback = new Callback<WeixinBean>() {
			@Override
			public WeixinBean parseNetworkResponse(Response response, int id) throws Exception {
				Gson gson = new Gson();
				WeixinBean resultInfo = gson.fromJson(response.body().string(), WeixinBean.class);
				return resultInfo;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if (getView() != null) {
					getView().showMsg("连接超时");
					getView().hideLoading();
				}
			}

			@Override
			public void onResponse(WeixinBean response, int id) {
				if (getView() != null) {
					getView().hideLoading();
					if (response.result==true) {
						getView().getWeixin(response);
						getView().showMsg(response.msg);
					} else {
						getView().showMsg(response.msg);
					}
				}
			}
		};

		// Only the endpoint path and the reply type differ from the Alipay request above.
		OkHttpUtils
				.postString()
				.url("http://cms.mall.example:95/api/v2/recharge/wechatpay")
				.content(new Gson().toJson(new GetPayBean(card_id,pay_money,pay_password)))
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.addHeader("token", AccountUtil.getToken(context))
				.build()
				.execute(callback);
	}

	/**
	 * Here the offline check sits inside isViewAttached, so when no view is attached the request
	 * is still sent even without a network.
	 */
	public void getCardListInfo(final Context context){
		if(isViewAttached()){
			getView().showLoading();
			if (!NetworkUtil.isNetworkConnected()) {
				getView().showMsg("请检查网络");
				getView().hideLoading();
				return;
			}
		}

		JSONObject jsonObject = new JSONObject();
		Callback<CardListBean> callback = new Callback<CardListBean>() {

			@Override
			public CardListBean parseNetworkResponse(Response response, int id) throws Exception {
				Gson gson = new Gson();
				CardListBean cardBean = gson.fromJson(response.body().string(), CardListBean.class);
				return cardBean;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if(getView()!=null){
					getView().showMsg("连接超时");
					getView().hideLoading();
				}
			}

			@Override
			public void onResponse(CardListBean response, int id) {
				if(getView()!=null){
					getView().hideLoading();
					// A successful card list is passed on as it is, even when it holds no cards.
					if(response.result==true){
						getView().getCardListSuccess(response);
					}else{
						getView().showMsg(response.msg);
					}

				}
			}
		};
		DataManagerNew.getOnlineMall(context,7,jsonObject,callback);
	}
}
