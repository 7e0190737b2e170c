/*
 * Manages a shopping cart both on the mall server and in local storage for an
 * OnlineShoppingCartView. The server calls (load, edit quantity, delete) check connectivity and
 * show loading. They send a JSON request, either directly with a token header or through
 * DataManagerNew, and report the parsed ResultBean or ShopCartBean back to the view. The local
 * methods keep a JSON list of ShoppingCartInfo in SpState: each one rereads the list, edits it,
 * saves it back, and refreshes the list, the select-all state or the total. The server calls do
 * not read or write that stored list.
 */
package net.cyvitia.yylefu.mvp.presenter.onlinemall;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.OkHttpUtils;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ResultBean;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.bean.onlinemall.DeleteShopcartBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.EditShopcartBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.ShopCartBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.OnlineShoppingCartView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.DoubleUtil;
import net.cyvitia.yylefu.util.NetworkUtil;
import net.cyvitia.yylefu.util.SpState;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

public class OnlineShoppingCartPresenter extends MvpPresenter<OnlineShoppingCartView> {
    private double totalPrice;
    /**
     * Scratch copy of the last list read from storage, replaced at the start of every local
     * method; changes count only after setDataList saves them.
     */
    private ArrayList<ShoppingCartInfo> cartList;
    /**
     * Recomputed from true at the start of each scan in saveGoodsList and isCheckAll; its earlier
     * value is never read.
     */
    boolean isAllChecked;


    //编辑购物车数量
    public void editShopcart(final Context context,String pId,String kId,String id,int count){
        if (isViewAttached())
            getView().showLoading();
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        } else {
            // Gson parses the body into a ResultBean. On success the view gets edidShopCartSuccess
            // before the server's msg; on failure it gets only the msg. Both handlers check
            // getView() because the reply may arrive after the view has detached.
            Callback<ResultBean> callback = new Callback<ResultBean>() {

                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    String body = response.body().string();

                    Gson gson = new Gson();
                    ResultBean resultInfo = gson.fromJson(body, ResultBean.class);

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
                public void onResponse(ResultBean response, int id) {
                    if (getView() != null) {
                        getView().hideLoading();
                        if (response.result) {
                            getView().edidShopCartSuccess();
                            getView().showMsg(response.msg);
                        } else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };

            // postString sends the serialized bean as a raw JSON string with a UTF-8 content type
            // rather than as form fields.
            OkHttpUtils
                    .postString()
                    .url("http://mall.example:95/api/v2/shop/cart/edit")
                    .content(new Gson().toJson(new EditShopcartBean(pId,kId,id,count)))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", AccountUtil.getToken(context))
                    .build()
                    .execute(callback);
        }
    }

    //删除购物车商品
    public void deleteShopcart(final Context context,String pId,String kId,String id){
        // Deletes a single cart entry. The reply is handled exactly as in editShopcart, including
        // the same edidShopCartSuccess call on success.
        if (isViewAttached())
            getView().showLoading();
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        } else {
            Callback<ResultBean> callback = new Callback<ResultBean>() {

                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    ResultBean resultInfo = gson.fromJson(response.body().string(), ResultBean.class);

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
                public void onResponse(ResultBean response, int id) {
                    if (getView() != null) {
                        getView().hideLoading();
                        if (response.result) {
                            getView().edidShopCartSuccess();
                            getView().showMsg(response.msg);
                        } else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };

            // The one entry is wrapped in a list and copied field by field into JSON under a
            // request key. For pId p1, kId k1 and id c1, the body is
            // {"request":[{"pid":"p1","kid":"k1","id":"c1"}]}. The keys are written as lower-case
            // pid and kid.
            DeleteShopcartBean bean = new DeleteShopcartBean();
            bean.id = id;
            bean.kId = kId;
            bean.pId = pId;
            ArrayList<DeleteShopcartBean> list = new ArrayList<>();
            list.add(bean);

            JsonArray jsonArray = new JsonArray();

            JsonObject object = new JsonObject();
            int count = list.size();
            for (int i = 0; i < count; i++) {
                JsonObject tmpObj = new JsonObject();
                tmpObj.addProperty("pid",list.get(i).pId);
                tmpObj.addProperty("kid",list.get(i).kId);
                tmpObj.addProperty("id",list.get(i).id);
                jsonArray.add(tmpObj);
            }

            object.add("request",jsonArray);

            OkHttpUtils
                    .postString()
                    .url("http://mall.example:95/api/v2/shop/cart/del")
                    .content(new Gson().toJson(object))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", AccountUtil.getToken(context))
                    .build()
                    .execute(callback);
        }
    }

    /**
     * position must be a valid index into the stored list, or remove throws
     * IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        cartList = getDataList();
        cartList.remove(position);
        setDataList(cartList);
        getView().notifyList();
        getView().changeTotalPrice(getTotalPrice());
    }

    public void clearCart()
    {
        cartList=getDataList();
        cartList.clear();
        setDataList(cartList);
        getView().notifyList();
        getView().changeTotalPrice(getTotalPrice());
    }

    /**
     * A false isChecked marks every item checked, and a true one clears every item. An empty list
     * skips the save and refresh but still pushes a total of 0. A null list returns before the
     * view is touched.
     */
    public void setAllChecked(boolean isChecked) {
        cartList = getDataList();
        if (cartList == null)
            return;
        if (cartList.size() != 0) {

            if (isChecked != true) {
                for (int i = 0; i < cartList.size(); i++) {
                    cartList.get(i).isChecked = true;
                    cartList.set(i, cartList.get(i));
                }
            } else {
                for (int i = 0; i < cartList.size(); i++) {
                    cartList.get(i).isChecked = false;
                    cartList.set(i, cartList.get(i));
                }
            }

            setDataList(cartList);
            getView().notifyList();
        }
        getView().changeTotalPrice(getTotalPrice());
    }

    /**
     * status selects the action: 0 decrements, 1 increments, and 2 sets the checked flag from
     * isChecked. Other values do nothing. position must index the stored list.
     */
    public void saveGoodsList(int status, int position, boolean isChecked) {
        switch (status) {
            case 0: //数量减一
                cartList = getDataList();
                // Example: GoodsNumber 3 becomes 2 and the item is checked. At GoodsNumber 1 the
                // item is removed, so a quantity never reaches 0 here.
                if (cartList.get(position).GoodsNumber > 1) {
                    cartList.get(position).GoodsNumber -= 1;
                    cartList.get(position).isChecked = true;
                    cartList.set(position, cartList.get(position));
                } else {
                    cartList.remove(position);
                }
                // Saving before getTotalPrice matters because getTotalPrice rereads storage rather
                // than using cartList.
                setDataList(cartList);
                getView().notifyList();
                getView().changeTotalPrice(getTotalPrice());
                break;
            case 1: //数量加一
                cartList = getDataList();
                cartList.get(position).GoodsNumber += 1;
                cartList.get(position).isChecked = true;
                cartList.set(position, cartList.get(position));
                setDataList(cartList);
                getView().notifyList();
                getView().changeTotalPrice(getTotalPrice());
                break;
            case 2: //勾选状态改变
                cartList = getDataList();
                if (isChecked == true) {
                    cartList.get(position).isChecked = true;
                    cartList.set(position, cartList.get(position));
                } else {
                    cartList.get(position).isChecked = false;
                    cartList.set(position, cartList.get(position));
                    getView().changeAllChecked(false);
                }
                setDataList(cartList);
                getView().notifyList();
                //判断是否全部 选择
                isAllChecked = true;

                for (int i = 0; i < cartList.size(); i++) {
                    if (cartList.get(i).isChecked == false) {
                        isAllChecked = false;
                    }
                }

                if(isAllChecked) {
                    getView().changeAllChecked(true);
                }

                getView().changeTotalPrice(getTotalPrice());
                break;
        }
    }

    /**
     * Unlike the scan in saveGoodsList, this always reports a value to the view, and it treats an
     * empty cart as not all checked. With no items, the select-all state is therefore cleared
     * rather than set.
     */
    public void isCheckAll() {
        cartList = getDataList();
        isAllChecked = true;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isChecked == false) {
                isAllChecked = false;
            }
        }
        if(cartList.size() == 0)
        {
            isAllChecked = false;
        }

        if (isAllChecked) {
            getView().changeAllChecked(true);
        }else{
            getView().changeAllChecked(false);
        }
    }

    //获取总价
    public double getTotalPrice() {
        // For each checked line, GoodsPrice and GoodsNumber go through DoubleUtil.doubleMultiply,
        // and the product is folded into the running total with DoubleUtil.doubleAdd. Unchecked
        // lines add nothing, and an empty cart returns 0.
        totalPrice = 0;
        cartList = getDataList();
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isChecked) {
                totalPrice = DoubleUtil.doubleAdd(DoubleUtil.doubleMultiply(cartList.get(i).GoodsPrice,  cartList.get(i).GoodsNumber),totalPrice);
            }
        }

        return totalPrice;
    }

    //保存商品列表
    public <ShoppingCartInfo> void setDataList(List<ShoppingCartInfo> datalist) {
        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);
        SpState.get().setListJson(strJson);
        SpState.get().saveList();
    }

    //提取数据列表
    public ArrayList<ShoppingCartInfo> getDataList() {
        ArrayList<ShoppingCartInfo> datalist = new ArrayList<>();
        String strJson = SpState.get().getListJson();
        // A null or empty stored string yields a new empty list instead of being parsed.
        if (strJson == null || strJson.equals("")) {

        } else {
            Gson gson = new Gson();
            datalist = gson.fromJson(strJson, new TypeToken<List<ShoppingCartInfo>>() {
            }.getType());
        }

        return datalist;
    }

    //获取购物车接口
    public void getShopCartInfo(final Context context) {

        getView().showLoading();
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        } else {
            // An empty JSONObject is the request body; the constant 9 is passed to DataManagerNew
            // as given.
            JSONObject jsonObject = new JSONObject();

            Callback<ShopCartBean> callback = new Callback<ShopCartBean>() {

                @Override
                public ShopCartBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    ShopCartBean cnsumeBean = gson.fromJson(response.body().string(), ShopCartBean.class);
                    return cnsumeBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // stopRefresh is called alongside hideLoading so that a failed refresh does
                    // not leave the refresh indicator running.
                    if (getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                        getView().stopRefresh();
                    }
                }

                @Override
                public void onResponse(ShopCartBean response, int id) {
                    if (getView() != null) {
                        getView().hideLoading();
                        // A true result with data calls getShopCartInfoSuccess, then stopRefresh.
                        // A false result shows msg, then calls stopRefresh. A true result with
                        // null data only hides the loading indicator.
                        if (response.result) {
                            if (response.data != null) {
                                getView().getShopCartInfoSuccess(response);
                                getView().stopRefresh();
                            }
                        } else {
                            getView().showMsg(response.msg);
                            getView().stopRefresh();
                        }
                    }
                }
            };

            DataManagerNew.getOnlineMall(context, 9, jsonObject, callback);

        }
    }
}
