/*
 * Builds JSON request bodies for looking up and cancelling an order on behalf of an
 * IJiFenRuleView, each with the OrderID and the strVerify/strVerifyPass pair.
 */
package net.cyvitia.yylefu.mvp.presenter.jifen;

import android.content.Context;
import android.util.Log;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.mvp.iview.jifen.IJiFenRuleView;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JiFenRulePresenter extends MvpPresenter<IJiFenRuleView> {
    /**
     * 只组装订单详情的请求参数，不发送请求
     */
    public void getOrderDetailListInfo(Context context, String orderId, boolean isFirst){
        if (isViewAttached()){
        }
        // Without a connection it shows a message on the view and returns before building any
        // body.
        if (!NetworkUtil.isNetworkConnected()){
            getView().showMsg("\u8bf7\u68c0\u67e5\u7f51\u7edc");
            return ;
        }
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("OrderID",orderId);
            jsonObject.put("strVerify","YOUR_STR_VERIFY");
            jsonObject.put("strVerifyPass","YOUR_STR_VERIFY_PASS");
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * 组装取消订单的请求参数并记录日志，不发送请求
     */
    public void cancelOrder(Context context,String orderId,String cardId){
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("OrderID",orderId);
            // The same account id is used for CustomerID and for the log line below.
            jsonObject.put("CustomerID", AccountUtil.getOponId(context));
            jsonObject.put("CardNo",cardId);
            jsonObject.put("strVerify","YOUR_STR_VERIFY");
            jsonObject.put("strVerifyPass","YOUR_STR_VERIFY_PASS");
            // Logs orderId:customerId:cardId under the tag cancelOrder, so ids A1, C9 and K3 log
            // as "A1:C9:K3".
            Log.i("cancelOrder",orderId +":"+AccountUtil.getOponId(context)+":"+cardId);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
