/*
 * Keeps a local shopping cart as a JSON list of ShoppingCartInfo in SpState and applies view
 * actions to it. Each mutating method rereads the list with getDataList, edits it, and writes the
 * whole list back with setDataList. It then tells the IShoppingCartView to refresh and pushes a
 * new total from getTotalPrice. The stored JSON is the only state that lasts between calls.
 */
package net.cyvitia.yylefu.mvp.presenter.onlinemall;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.iview.mall.IShoppingCartView;
import net.cyvitia.yylefu.util.SpState;

public class OnlineMallShoppingCartPresenter extends MvpPresenter<IShoppingCartView> {
    private double totalPrice;
    /**
     * Scratch copy of the last list read from storage, replaced at the start of every method;
     * edits to it count only once setDataList saves them.
     */
    private ArrayList<ShoppingCartInfo> cartList;
    boolean isAllChecked;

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
     * skips the write and refresh but still pushes the total, which is then 0. A null list returns
     * without touching the view.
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
     * isChecked. Any other value does nothing. position must index the stored list.
     */
    public void saveGoodsList(int status, int position, boolean isChecked) {
        switch (status) {
            case 0: //数量减一
                cartList = getDataList();
                // Example: GoodsNumber 3 becomes 2 and the item is marked checked. At GoodsNumber
                // 1 the item is removed instead, so a quantity never drops to 0.
                if (cartList.get(position).GoodsNumber > 1) {
                    cartList.get(position).GoodsNumber -= 1;
                    cartList.get(position).isChecked = true;
                    cartList.set(position, cartList.get(position));
                } else {
                    cartList.remove(position);
                }
                // getTotalPrice rereads storage rather than using cartList, so saving first is
                // what lets the new total include this change.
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

    //获取总价
    public double getTotalPrice() {
        // Sums GoodsPrice times GoodsNumber over checked items only, using plain double
        // arithmetic. Example: a checked 12.5 × 2 plus an unchecked 3 × 1 gives 25.0.
        totalPrice = 0;
        cartList = getDataList();
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isChecked) {
                totalPrice += cartList.get(i).GoodsPrice * cartList.get(i).GoodsNumber;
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
}
