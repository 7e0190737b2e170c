/*
 * Backs the order confirmation screen. It submits an order either from selected cart entries or
 * directly for one product, loads payment cards and addresses, and totals the checked cart items.
 * The cart lives as JSON in the SpState singleton: setDataList writes it and getDataList reads it
 * back. getTotalPrice always recomputes from that stored copy, so a changed selection must be
 * saved with setDataList before totals reflect it. Both submit methods pass the password through
 * JiaMiUtil.getPwd and post JSON with the account token header. A successful reply ends in
 * paySuccess.
 */
package net.cyvitia.yylefu.mvp.presenter.onlinemall;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.OkHttpUtils;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ResultBean;
import net.cyvitia.yylefu.mvp.bean.mall.PayOrdInfo;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.bean.onlinemall.AddressListBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.SubmitOrderBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.SubmitOrderDirectoryBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.ConfirmOrderView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.JiaMiUtil;
import net.cyvitia.yylefu.util.NetworkUtil;
import net.cyvitia.yylefu.util.SpState;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

public class ConfirmOrderPresenter extends MvpPresenter<ConfirmOrderView> {
    /**
     * totalPrice and totalNumber are reset and rebuilt on every getTotalPrice call, so they only
     * hold the result of the latest calculation. cartList keeps the list read from SpState during
     * that call.
     */
    private double totalPrice;
    private ArrayList<ShoppingCartInfo> cartList;
    private int totalNumber;

    /**
     * Places an order for the cart entries whose ids are in shoppingCartId. PayMoney is sent as
     * given and is not checked against getTotalPrice here.
     */
    public void submitOrder(Context context, int addressId, int cardId, String[] shoppingCartId, double PayMoney, String password) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        } else {
            Callback<ResultBean> callback = new Callback<ResultBean>() {
                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    ResultBean resultInfo = gson.fromJson(response.body().string(),ResultBean.class);
                    return resultInfo;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if(getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(ResultBean response, int id) {
                    if(getView() != null) {
                        getView().hideLoading();
                        if (response.result) {
                            getView().paySuccess();
                            getView().showMsg(response.msg);
                        }else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };
            // The fixed 2 and empty string are passed to SubmitOrderBean on every cart submission.
            // The password is transformed by JiaMiUtil.getPwd before it is serialized, so the
            // plain value never enters the request body.
            OkHttpUtils.postString().url("http://cms.shop.example:95/api/v2.1/shop/order/cart").content(new Gson().toJson(new SubmitOrderBean(addressId, cardId, 2, "", shoppingCartId, PayMoney, JiaMiUtil.getPwd(password))))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", AccountUtil.getToken(context)).build().execute(callback);
        }
    }

    /**
     * Orders a single product variant, identified by pid and kid, in the given count without going
     * through the cart. The body is built from SubmitOrderDirectoryBean with the same fixed 2 and
     * empty string as the cart order.
     */
    public void submitOrderDirectory(Context context, int addressId, int cardId, String pid, String kid, int count, double payMoney,String password){
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
        } else {
            Callback<ResultBean> callback = new Callback<ResultBean>() {
                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    ResultBean resultInfo = gson.fromJson(response.body().string(),ResultBean.class);
                    return resultInfo;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if(getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(ResultBean response, int id) {
                    if(getView() != null) {
                        getView().hideLoading();
                        if (response.result) {
                            getView().paySuccess();
                            getView().showMsg(response.msg);
                        }else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };
            OkHttpUtils.postString().url("http://cms.shop.example:95/api/v2.1/shop/order/direct").content(new Gson().toJson(new SubmitOrderDirectoryBean(addressId, cardId, 2, "", pid, kid, count,payMoney , JiaMiUtil.getPwd(password))))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", AccountUtil.getToken(context)).build().execute(callback);
        }
    }

    /**
     * The connectivity check sits inside the attached-view branch. With a view attached and no
     * network, it shows a message and returns before any request is made.
     */
    public void getCardListInfo(Context context){
        if (isViewAttached()) {
            getView().showLoading();
            if (!NetworkUtil.isNetworkConnected()) {
                getView().showMsg("请检查网络");
                getView().hideLoading();
                return;
            }
        }
        // The empty JSON body means the card list depends only on request code 7 and the account
        // the helper sends.
        JSONObject jsonObject=new JSONObject();
        Callback<CardListBean> callback=new Callback<CardListBean>() {
            @Override
            public CardListBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson=new Gson();
                CardListBean cardBean=gson.fromJson(response.body().string(),CardListBean.class);
                return cardBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if(getView() != null) {
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(CardListBean response, int id) {
                if(getView() != null) {
                    getView().hideLoading();
                    // Unlike the address list, a successful card reply is forwarded even when it
                    // contains no cards.
                    if(response.result){
                        getView().getCardListSuccess(response);
                    }else{
                        getView().showMsg(response.msg);
                    }
                }
            }
        };
        DataManagerNew.getOnlineMall(context,7,jsonObject,callback);
    }

    /**
     * Uses the same request code 5 and the same non-empty-data rule as
     * AddressListPresenter.getAddress. It skips the loading indicator and the connectivity check
     * before sending.
     */
    public void getAddress(Context context) {
        JSONObject jsonObject = new JSONObject();
        Callback<AddressListBean> callback = new Callback<AddressListBean>() {
            @Override
            public AddressListBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                AddressListBean cnsumeBean = gson.fromJson(response.body().string(), AddressListBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if(getView() != null) {
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(AddressListBean response, int id) {
                if(getView() != null) {
                    getView().hideLoading();
                    if (response.result) {
                        if (null != response.data && response.data.size() > 0) {
                            getView().getAddress(response);
                        }
                    } else {
                        getView().showMsg(response.msg);
                    }
                }
            }
        };
        DataManagerNew.getOnlineMall(context, 5, jsonObject, callback);
    }

    /**
     * Only checked items count. For example, checked items at 12.5 × 2 and 3.0 × 1 plus one
     * unchecked item give totalPrice 28.0 and totalNumber 3. The sum is plain double arithmetic,
     * so prices such as 0.1 can leave small rounding residues.
     */
    public void  getTotalPrice(){
        totalPrice=0.0;
        totalNumber=0;
        cartList=getDataList();
        for(int i=0; i<cartList.size();i++) {
            if (cartList.get(i).isChecked) {
                totalPrice+=cartList.get(i).GoodsPrice * cartList.get(i).GoodsNumber;
                totalNumber=totalNumber+cartList.get(i).GoodsNumber;
            }
        }
        getView().getTotalNumberPrice(totalPrice,totalNumber);
    }

    /**
     * Serializes the whole list to JSON and hands it to SpState, then calls saveList so the value
     * is stored and not only held in memory. Every call replaces the previously stored list.
     */
    public<ShoppingCartInfo> void setDataList(List<ShoppingCartInfo> datalist) {
        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);
        SpState.get().setListJson(strJson);
        SpState.get().saveList();
    }

    /**
     * Returns a new empty list when nothing has been stored yet. Otherwise Gson rebuilds the list,
     * using the TypeToken to keep ShoppingCartInfo as the element type instead of generic maps.
     */
    public ArrayList<ShoppingCartInfo> getDataList(){
        ArrayList<ShoppingCartInfo> datalist=new ArrayList<>();
        String strJson=SpState.get().getListJson();
        if(strJson!=null&&!strJson.equals("")){
            Gson gson = new Gson();
            datalist=gson.fromJson(strJson,new TypeToken<List<ShoppingCartInfo>>(){}.getType());
        }
        return datalist;
    }
    private ArrayList<PayOrdInfo> newList=new ArrayList<PayOrdInfo>();
}
