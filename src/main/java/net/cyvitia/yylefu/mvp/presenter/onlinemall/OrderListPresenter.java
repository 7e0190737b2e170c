/*
 * Fetches one page of orders for a given tab and drives the order list view's loading, refresh and
 * load-more states from the reply. getOrderList checks connectivity, builds a JSON body with the
 * tab, the page and an empty keyword, and hands it with a callback to
 * DataManagerNew.getOnlineMall. The callback turns the body into an OrderListBean with Gson, then
 * branches on the result flag, the page number and whether the data list is empty.
 */
package net.cyvitia.yylefu.mvp.presenter.onlinemall;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.onlinemall.OrderListBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.OrderListView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:订单列表
 */

public class OrderListPresenter extends MvpPresenter<OrderListView>{


	/**
	 * The page is final so the callback can read it when the reply arrives; page 1 is handled as a
	 * refresh and any other page as load-more.
	 */
	public void getOrderList(final Context context, String tab, final int page){
		if(isViewAttached()){
			getView().showLoading();
		}
		if (!NetworkUtil.isNetworkConnected()) {
			getView().showMsg("请检查网络");
			getView().hideLoading();
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tab",tab);
			jsonObject.put("page",page);
			jsonObject.put("keyword","");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Callback<OrderListBean> callback = new Callback<OrderListBean>() {

			@Override
			public OrderListBean parseNetworkResponse(Response response, int id) throws Exception {
				Gson gson = new Gson();
				OrderListBean cnsumeBean = gson.fromJson(response.body().string(), OrderListBean.class);
				return cnsumeBean;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// The view is checked for null here because the reply can arrive after the view
				// has gone; any failure passed to onError shows the same timeout message.
				if(getView()!=null){
					getView().showMsg("连接超时");
					getView().stopRefresh();
					getView().hideLoading();
				}
			}

			@Override
			public void onResponse(OrderListBean response, int id) {
				if(getView()!=null){
					getView().hideLoading();
					if(response.result==true){
						// Example: page 1 with 10 orders calls getOrderListSuccess, setCanLoadMore
						// and stopRefresh, while page 1 with a null or empty list only calls
						// noMoreInfos and stopRefresh.
						if(page==1){
							if(response.data!=null&&response.data.size()>0){
								getView().getOrderListSuccess(response);
								getView().setCanLoadMore();
								getView().stopRefresh();
							}else{
								getView().noMoreInfos();
								getView().stopRefresh();
							}
						}else{
							//加载更多
							if(response.data!=null&&response.data.size()>0){
								getView().getOrderListSuccess(response);
								getView().stopLoadMore();
							}else{
								getView().noMoreInfos();
								getView().stopRefresh();
							}
						}

					}else{
						// A false result shows the server's msg and also ends paging, whatever the
						// page number.
						getView().showMsg(response.msg);
						getView().noMoreInfos();
						getView().stopRefresh();
					}

				}
			}
		};
		DataManagerNew.getOnlineMall(context,6,jsonObject,callback);
	}
}
