/*
 * Builds and submits a member-card payment order for shopping cart items, loads the customer's
 * cards, and totals the checked items of the cart stored in SpState. payOrder stores the given
 * items in cartList, then getUpData copies them into PayOrdInfo entries in newList, and
 * payOrderListToArray turns those into a JSON array, so the order text depends on that sequence.
 * Both network calls report through callbacks that hide loading and either pass success to the
 * view or show the server message. The cart itself is kept as a Gson JSON string in SpState,
 * written by setDataList and read back by getDataList.
 */
package net.cyvitia.yylefu.mvp.presenter.mall;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.CardBagListBeanNew;
import net.cyvitia.yylefu.mvp.bean.ResultInfo;
import net.cyvitia.yylefu.mvp.bean.mall.PayOrdInfo;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.iview.mall.IPayOrderView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;
import net.cyvitia.yylefu.util.SpState;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderPresenter extends MvpPresenter<IPayOrderView> {
    /**
     * Totals for checked cart items, reset to zero at the start of each getTotalPrice call.
     */
    private double totalPrice;
    private int totalNumber;
    /**
     * Items for the order being built; payOrder sets it from its argument and getTotalPrice
     * replaces it with the stored list.
     */
    private ArrayList<ShoppingCartInfo> cartList;
    /**
     * Working list rebuilt by getUpData from cartList and read by payOrderListToArray.
     */
    private ArrayList<PayOrdInfo> newList = new ArrayList<>();

    public void payOrder(Context context, ArrayList<ShoppingCartInfo> upList,
                         String cardNumber, String pwd, final String beizhu) {
        // When no view is attached, neither the loading indicator nor the network check happens,
        // and the request is still sent.
        if (isViewAttached()) {
            getView().showLoading();
            if (!NetworkUtil.isNetworkConnected()) {
                getView().showMsg("请检查网络");
                getView().hideLoading();
                return;
            }
        }
        // Must be set before getUpData runs, because getUpData reads cartList to build the order
        // lines.
        cartList = upList;

        JSONObject jsonObject = new JSONObject();
        String userId = AccountUtil.getOponId(context);
        try {
            // The order goes in as a JSON string under strObject, not as a nested object; if
            // getUpData hit a JSONException the value is null.
            jsonObject.put("strObject", getUpData(cardNumber, pwd, userId, beizhu));
            jsonObject.put("DeviceFrom", "Android");
            jsonObject.put("strVerify", "YOUR_VERIFY_ID");
            jsonObject.put("strVerifyPass", "YOUR_VERIFY_PASS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<ResultInfo> callback = new Callback<ResultInfo>() {
            @Override
            public ResultInfo parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // Gson maps the whole response body onto ResultInfo, whose Result and Message
                // fields drive onResponse.
                ResultInfo resultInfo = gson.fromJson(response.body().string(), ResultInfo.class);
                return resultInfo;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The view may have detached while the request was in flight, so each callback
                // checks for it before touching it.
                if (getView() != null) {
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(final ResultInfo response, int id) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Result 0 means the order was accepted: the view is told of success before
                    // the server message is shown, while any other code only shows the message.
                    switch (response.Result) {
                        case 0:
                            getView().paySuccess();
                            getView().showMsg(response.Message);
                            break;
                        default:
                            getView().showMsg(response.Message);
                            break;
                    }
                }
            }
        };
        DataManagerNew.getPayOrderResult(context, jsonObject, "InsertOrder", callback);
    }

    private String getUpData(String cardNumber, String pwd, String userId, final String beizhu) {
        String jsonData = null;
        // Cleared first so that a repeated payOrder call does not carry over lines from an earlier
        // order.
        newList.clear();
        for (int i = 0; i < cartList.size(); i++) {
            PayOrdInfo payOrdInfo = new PayOrdInfo();
            // Only id, name and quantity go into each order line; the price is not sent.
            payOrdInfo.GoodsID = cartList.get(i).ID;
            payOrdInfo.GoodsName = cartList.get(i).GoodsName;
            payOrdInfo.GoodsNumber = cartList.get(i).GoodsNumber;
            newList.add(payOrdInfo);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("CardNo", cardNumber);
            json.put("CustomerID", userId);
            json.put("MemberPassword", pwd);
            json.put("OrderRemarks", beizhu);
            json.put("PayStyle","会员卡");
            // With an empty cart the OrderDetailsList key is left out entirely rather than sent as
            // an empty array.
            if (newList.size() > 0) {
                json.put("OrderDetailsList", payOrderListToArray());
            }
            // Removes every backslash from the serialized text; for example, the escaped slash
            // a\/b that JSONObject writes becomes a/b.
            jsonData = json.toString().replace("\\", "");
        } catch (JSONException e) {
            // On JSONException jsonData stays null, and null is returned.
            e.printStackTrace();
        }
        return jsonData;
    }

    /**
     * Turns each newList entry into an object with GoodsID, GoodsName and GoodsNumber, keeping
     * list order; getUpData must fill newList first.
     */
    private JSONArray payOrderListToArray() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject tmpObj = new JSONObject();
        for (int i = 0; i < newList.size(); i++) {
            tmpObj = new JSONObject();
            tmpObj.put("GoodsID", newList.get(i).GoodsID);
            tmpObj.put("GoodsName", newList.get(i).GoodsName);
            tmpObj.put("GoodsNumber", newList.get(i).GoodsNumber);
            jsonArray.put(tmpObj);
        }

        return jsonArray;
    }

    /**
     * Requests the customer's cards through SelectCustomerCard and hands the parsed bean to the
     * view when Result is 0.
     */
    public void getCardListInfo(Context context, String userid) {
        if (isViewAttached()) {
            getView().showLoading();
            if (!NetworkUtil.isNetworkConnected()) {
                getView().showMsg("请检查网络");
                getView().hideLoading();
                return;
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            Log.i("CustomerID", "" + userid);
            jsonObject.put("CustomerID",userid);
            jsonObject.put("strVerify","YOUR_VERIFY_ID");
            jsonObject.put("strVerifyPass","YOUR_VERIFY_PASS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<CardBagListBeanNew> callback = new Callback<CardBagListBeanNew>() {
            @Override
            public CardBagListBeanNew parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                CardBagListBeanNew cardBean = gson.fromJson(response.body().string(), CardBagListBeanNew.class);
                return cardBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() != null) {
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(CardBagListBeanNew response, int id) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Only Result 0 passes the bean on; any other code just shows the server
                    // message.
                    switch (response.Result) {
                        case 0:
                            getView().getCardListInfoSuccess(response);
                            break;
                        default:
                            getView().showMsg(response.Message);
                            break;
                    }
                }
            }
        };
        DataManagerNew.getCardBagInfo(context, jsonObject,
                "SelectCustomerCard", callback);
    }

    /**
     * Works on the stored cart, not on the list given to payOrder, and counts only checked items;
     * for example, a checked item at 12.5 x 2, one at 3.0 x 1 and an unchecked one give 28.0 and
     * 3.
     */
    public void getTotalPrice() {
        totalPrice = 0;
        totalNumber = 0;
        cartList = (ArrayList<ShoppingCartInfo>) getDataList();
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isChecked) {
                totalPrice += cartList.get(i).GoodsPrice * cartList.get(i).GoodsNumber;
                totalNumber = totalNumber+cartList.get(i).GoodsNumber;
            }
        }
        getView().getTotalNumberPrice(totalPrice,totalNumber);
    }

    /**
     * The method's own type parameter named ShoppingCartInfo hides the imported class, so a list
     * of any element type is accepted; it is serialized to JSON and saved through SpState.
     */
    public <ShoppingCartInfo> void setDataList(List<ShoppingCartInfo> datalist) {
        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);
        SpState.get().setListJson(strJson);
        SpState.get().saveList();
    }

    public ArrayList<ShoppingCartInfo> getDataList() {
        ArrayList<ShoppingCartInfo> datalist = new ArrayList<>();
        String strJson = SpState.get().getListJson();
        // Nothing stored yet, meaning null or an empty string, yields a new empty list rather than
        // null.
        if (null == strJson || strJson.equals("")) {
            return datalist;
        }
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds ShoppingCartInfo objects
        // instead of plain maps.
        datalist = gson.fromJson(strJson, new TypeToken<List<ShoppingCartInfo>>() {
        }.getType());
        return datalist;
    }
}
