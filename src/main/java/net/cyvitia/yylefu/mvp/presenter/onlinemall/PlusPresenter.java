/*
 * Loads the data for one mall screen: a banner list, a paged list of goods and the goods
 * categories. Each method sends its own request through DataManagerNew.getOnlineMall and parses
 * the reply with its own Gson callback. The methods share no fields, only the attached
 * PlusFragmentView, which every callback checks for null because a reply can arrive after the view
 * is gone. Banner and category replies are passed to the view only when their data list is
 * non-empty, while the goods list also drives the refresh and load-more states.
 */
package net.cyvitia.yylefu.mvp.presenter.onlinemall;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.onlinemall.BannerBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodCategoryBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodListBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.PlusFragmentView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.GsonTypeAdapterFactory;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlusPresenter extends MvpPresenter<PlusFragmentView>{

	public void getBannerInfo(final Context context){
		if(isViewAttached()){
			getView().showLoading();
		}
		if (!NetworkUtil.isNetworkConnected()) {
			getView().showMsg("请检查网络");
			getView().hideLoading();
			return;
		}
		// The banner request sends an empty JSON object as its body.
		JSONObject jsonObject = new JSONObject();

		Callback<BannerBean> callback = new Callback<BannerBean>() {

			@Override
			public BannerBean parseNetworkResponse(Response response, int id) throws Exception {
				// Unlike the other parsers in this class, banner replies go through a Gson built
				// with GsonTypeAdapterFactory, so that factory's adapters take part in building
				// the BannerBean.
				Gson gson = new GsonBuilder()
						.registerTypeAdapterFactory(new GsonTypeAdapterFactory())
						.create();
				BannerBean cnsumeBean = gson.fromJson(response.body().string(), BannerBean.class);
				return cnsumeBean;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if(getView()!=null){
					getView().showMsg("连接超时");
					getView().hideLoading();
				}
			}

			@Override
			public void onResponse(BannerBean response, int id) {
				if(getView()!=null){
					getView().hideLoading();
					if(response.result==true){
						// A successful reply with a null or empty list calls nothing on the view
						// beyond hideLoading.
						if(response.data!=null&&response.data.size()>0){
							getView().getBanner(response);
						}

					}else{
						getView().showMsg(response.msg);
					}

				}
			}
		};
		DataManagerNew.getOnlineMall(context,10,jsonObject,callback);
	}


	/**
	 * Sort is always sent as the string "0" and keyword as empty, so only the page index changes
	 * between calls.
	 */
	public void getList(final Context context, final int pageIndex){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("sort","0");
			jsonObject.put("keyword","");
			jsonObject.put("page",pageIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Callback<GoodListBean> callback = new Callback<GoodListBean>() {

			@Override
			public GoodListBean parseNetworkResponse(Response response, int id) throws Exception {
				Gson gson = new Gson();
				GoodListBean cnsumeBean = gson.fromJson(response.body().string(), GoodListBean.class);
				return cnsumeBean;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if(getView()!=null){
					getView().showMsg("连接超时");
					getView().hideLoading();
				}
			}

			@Override
			public void onResponse(GoodListBean response, int id) {
				if(getView()!=null){
					getView().hideLoading();
					if(response.result==true){
						// Page 1 fills the list and re-enables load-more; for example, pageIndex 3
						// with 20 goods calls getList then stopLoadMore, and pageIndex 3 with none
						// calls noMoreInfos and stopRefresh.
						if(pageIndex==1){
							if(response.data!=null&&response.data.size()>0){
								getView().getList(response);
								getView().setCanLoadMore();
								getView().stopRefresh();
							}else{
								getView().noMoreInfos();
								getView().stopRefresh();
							}
						}else{
							//加载更多
							if(response.data!=null&&response.data.size()>0){
								getView().getList(response);
								getView().stopLoadMore();
							}else{
								getView().noMoreInfos();
								getView().stopRefresh();
							}
						}

					}else{
						// A false result shows the server's msg and also stops further paging.
						getView().showMsg(response.msg);
						getView().noMoreInfos();
						getView().stopRefresh();
					}

				}
			}
		};
		DataManagerNew.getOnlineMall(context,2,jsonObject,callback);
	}

	/**
	 * Same steps as getBannerInfo: show loading, return with a message when offline, then post an
	 * empty JSON body.
	 */
	public void getCategory(final Context context){
		if(isViewAttached()){
			getView().showLoading();
		}
		if (!NetworkUtil.isNetworkConnected()) {
			getView().showMsg("请检查网络");
			getView().hideLoading();
			return;
		}
		JSONObject jsonObject = new JSONObject();

		Callback<GoodCategoryBean> callback = new Callback<GoodCategoryBean>() {

			@Override
			public GoodCategoryBean parseNetworkResponse(Response response, int id) throws Exception {
				Gson gson = new Gson();
				GoodCategoryBean cnsumeBean = gson.fromJson(response.body().string(), GoodCategoryBean.class);
				return cnsumeBean;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if(getView()!=null){
					getView().showMsg("连接超时");
					getView().hideLoading();
				}
			}

			@Override
			public void onResponse(GoodCategoryBean response, int id) {
				if(getView()!=null){
					getView().hideLoading();
					if(response.result==true){
						// As with banners, a successful reply with no categories leaves the view
						// untouched apart from hideLoading.
						if(response.data!=null&&response.data.size()>0){
							getView().getCategory(response);
						}

					}else{
						getView().showMsg(response.msg);
					}

				}
			}
		};
		DataManagerNew.getOnlineMall(context,13,jsonObject,callback);
	}
}
