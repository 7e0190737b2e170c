/*
 * Requests a paged goods list and the goods category list from the server and passes the results
 * to the attached IMallView; it also keeps a local shopping cart as a JSON string in SpState. Each
 * request builds a JSONObject of parameters and pairs it with a Callback whose
 * parseNetworkResponse decodes the body into a bean with Gson. Both are handed to
 * DataManagerNew.getMallList along with an action name. For the cart, saveGoodsData reads the list
 * through getDataList, merges the new item by name, writes the list back through setDataList and
 * returns the total quantity.
 */
package net.cyvitia.yylefu.mvp.presenter.mall;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.mall.CategoryBean;
import net.cyvitia.yylefu.mvp.bean.mall.MallBean;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.iview.mall.IMallView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.NetworkUtil;
import net.cyvitia.yylefu.util.SpState;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MallPresenter extends MvpPresenter<IMallView> {

    /**
     * Total quantity over all cart entries; reset to 0 and recomputed on every saveGoodsData call,
     * which returns it.
     */
    private int cartNumber;
    /**
     * Cart as last read from SpState by saveGoodsData; each call replaces it, so it reflects only
     * the latest save.
     */
    private ArrayList<ShoppingCartInfo> cartList;
    /**
     * Set when saveGoodsData finds an entry with the same GoodsName, and decides between
     * incrementing that entry and appending a new one.
     */
    private boolean isExist;

    /**
     * 获取列表信息
     *
     * @param pageIndex 页数
     * @param isFirst   是否首次加载
     */
    public void getMallListInfo(Context context, final int pageIndex, boolean isFirst,
                                String categoryID, String sort, String goodsLike) {

        // The loading indicator is shown only for a first load, so paging and pull-to-refresh
        // calls don't show it.
        if (isViewAttached() && isFirst) {
            getView().showLoading();
        }

        // 检测网络
        if (!NetworkUtil.isNetworkConnected()) {
            // When offline, the list indicators are stopped and connectError is reported before
            // any request is built, so no callback runs for this call.
            getView().stopListRefresh();
            getView().showMsg("请检查网络");
            getView().connectError();
            getView().hideLoading();
            return;
        }

        // Page is sent as the numeric pageIndex while Size is the fixed string "10"; CategoryID,
        // Sort and GoodsLike are passed through unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryID", categoryID);
            jsonObject.put("Page", pageIndex);
            jsonObject.put("Size", "10");
            jsonObject.put("Sort", sort);
            jsonObject.put("GoodsLike", goodsLike);
            jsonObject.put("strVerify", "YOUR_VERIFY_ID");
            jsonObject.put("strVerifyPass", "YOUR_VERIFY_PASS");
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with whatever keys
            // were added before it.
            e.printStackTrace();
        }


        Callback<MallBean> callback = new Callback<MallBean>() {
            @Override
            public MallBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // Runs before onResponse: the body is read once as a string and mapped to
                // MallBean, and the throws clause lets any read or parse failure leave here as an
                // exception.
                MallBean cnsumeBean = gson.fromJson(response.body().string(), MallBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A response can arrive after the view is gone; returning early keeps the calls
                // below from running on a null view.
                if (getView() == null)
                    return;
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().stopLoadMore();
                    getView().stopListRefresh();
                }
                getView().connectError();
            }

            @Override
            public void onResponse(MallBean response, int id) {
                if (getView() == null)
                    return;
                getView().hideLoading();
                // Result 0 means success; any other value shows the server Message and then takes
                // the same path as an empty list.
                if (response.Result == 0) {
                    // Page 1 is the first load: with goods, the view gets them and load-more is
                    // enabled. For example, page 3 with goods only stops the load-more spinner.
                    if (pageIndex == 1) {
                        // 首次获取商品数据
                        if (response.GoodsList != null && response.GoodsList.size() > 0) {
                            getView().getMallListInfoSuccess(response);
                            getView().setCanLoadMore();

                            getView().stopRefresh();
                        } else {
                            // 对数据为空的友好处理
                            getView().noMoreInfos();
                            getView().stopRefresh();
                        }
                    } else {
                        if (response.GoodsList != null && response.GoodsList.size() > 0) {
                            getView().getMallListInfoSuccess(response);
                            getView().stopLoadMore();
                        } else {
                            // An empty later page also ends paging through noMoreInfos.
                            getView().noMoreInfos();
                            getView().stopRefresh();
                        }
                    }
                } else {
                    getView().showMsg(response.Message);
                    // 对数据为空的友好处理
                    getView().noMoreInfos();
                    getView().stopRefresh();
                }
            }
        };

        // The third argument picks the server action; the category request below goes through the
        // same call with a different action.
        DataManagerNew.getMallList(context, jsonObject, "SelectGoods", callback);
    }


    /**
     * 获取分类列表信息
     */
    public void getCategoryList(Context context) {

        // The category request carries only the verification pair, with no paging or filter keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("strVerify", "YOUR_VERIFY_ID");
            jsonObject.put("strVerifyPass", "YOUR_VERIFY_PASS");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Callback<CategoryBean> callback = new Callback<CategoryBean>() {
            @Override
            public CategoryBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                CategoryBean cnsumeBean = gson.fromJson(response.body().string(), CategoryBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() == null)
                    return;

                // On failure only the loading indicator is hidden; no message or error state
                // reaches the view.
                getView().hideLoading();
            }

            @Override
            public void onResponse(CategoryBean response, int id) {
                if (getView() == null)
                    return;
                getView().hideLoading();
                if (response.Result == 0) {
                    // A missing or empty CategoryList does not call the view at all.
                    if (response.CategoryList != null && response.CategoryList.size() > 0) {
                        getView().getCategoryListSuccess(response);
                    }
                } else {
                    getView().showMsg(response.Message);
                }
            }
        };

        DataManagerNew.getMallList(context, jsonObject, "SelectGoodsCategory", callback);
    }


    /**
     * 保存数据
     */
    public int saveGoodsData(MallBean.GoodsList goodsInfo) {
        // A new cart entry copied from the goods item with quantity 1; it is used only when no
        // existing entry matches.
        ShoppingCartInfo goods = new ShoppingCartInfo();
        goods.ID = goodsInfo.ID;
        goods.GoodsName = goodsInfo.GoodsName;
        goods.GoodsDetails = goodsInfo.GoodsDetails;
        goods.GoodsImgUrl = goodsInfo.GoodsImgUrl;
        goods.GoodsPrice = goodsInfo.GoodsPrice;
        goods.GoodsUnit = goodsInfo.GoodsUnit;
        goods.GoodsNumber = 1;

        // 判断购物车SharedPreferences是否为空。
        cartList = getDataList();
        isExist = false;
        cartNumber = 0;
        if (cartList != null) {
            if (cartList.size() != 0) {
                for (int i = 0; i < cartList.size(); i++) {
                    // 找到商品，数量增加
                    if (cartList.get(i).GoodsName.equals(goods.GoodsName)) {
                        cartList.get(i).GoodsNumber++;
                        cartList.set(i, cartList.get(i));
                        isExist = true;
                    }
                }
                // 没有找到商品，直接添加
                if (!isExist) {
                    cartList.add(goods);
                }
            }
            // 空直接添加
            else {
                cartList.add(goods);
            }
            // The whole list is written back before counting, so the returned total matches what
            // was stored.
            setDataList(cartList);
            // 重新读取数据 Sp 里面的数量信息
            for (int i = 0; i < cartList.size(); i++) {
                cartNumber += cartList.get(i).GoodsNumber;
            }
        }

        return cartNumber;
    }

    /**
     * 把集合存储为字符串  sp
     */
    public <ShoppingCartInfo> void setDataList(List<ShoppingCartInfo> datalist) {
        // The full list is serialised, and the JSON string is set on SpState before saveList is
        // called.
        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);
        SpState.get().setListJson(strJson);
        SpState.get().saveList();
    }

    /**
     * 获得保存的dataList集合
     */
    public ArrayList<ShoppingCartInfo> getDataList() {
        ArrayList<ShoppingCartInfo> datalist = new ArrayList<ShoppingCartInfo>();
        String strJson = SpState.get().getListJson();// 获取到json格式的字符串然后解析
        // A null or empty stored string means there is no cart yet, and the fresh empty list is
        // returned.
        if (strJson != null && !strJson.equals("")) {
            Gson gson = new Gson();
            // 用TypeToken将json解析为集合
            datalist = gson.fromJson(strJson, new TypeToken<List<ShoppingCartInfo>>() {
            }.getType());
            return datalist;
        }

        return datalist;
    }
}
