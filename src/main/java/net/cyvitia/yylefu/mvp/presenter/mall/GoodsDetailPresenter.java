/*
 * Keeps a shopping cart as a Gson JSON list in SpState and adds one goods item to it.
 * saveGoodsData reads the list through getDataList, raises the count of entries with the same
 * GoodsName or appends a new entry with count 1, writes the list back through setDataList, and
 * returns the summed count of all entries.
 */
package net.cyvitia.yylefu.mvp.presenter.mall;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.mvp.bean.mall.MallBean;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.iview.mall.IGoodsDetailView;
import net.cyvitia.yylefu.util.SpState;

public class GoodsDetailPresenter extends MvpPresenter<IGoodsDetailView> {
    /**
     * Total quantity of the cart after the latest save; reset to 0 at the start of each call.
     */
    private int cartNumber;
    private ArrayList<ShoppingCartInfo> cartList;
    private boolean isExist;


    /**
     * 保存数据
     */
    public int saveGoodsData(MallBean.GoodsList goodsInfo) {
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
                // Matching is by GoodsName, not ID, and the loop does not stop at the first hit,
                // so every entry with that name gets +1.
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
            // Persist before summing so the returned total matches what SpState now holds.
            setDataList(cartList);

            // 重新读取数据 Sp 里面的数量信息
            for (int i = 0; i < cartList.size(); i++) {
                // Example: entries with counts 2 and 1 after the update give a return value of 3.
                cartNumber += cartList.get(i).GoodsNumber;
            }
        }


        return cartNumber;
    }

    /**
     * 把集合存储为字符串  sp
     */
    public <ShoppingCartInfo> void setDataList(List<ShoppingCartInfo> datalist) {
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
