/*
 * Edits the shopping cart kept as JSON in SpState and keeps the view's list, select-all state and
 * total price in step. Each editing method first reloads the list with getDataList, changes it,
 * writes it back with setDataList, then asks the view to refresh and show the new total from
 * getTotalPrice. Because storage is reread every time, the cartList field only holds the copy from
 * the latest call, and PayOrderPresenter, which reads the same SpState list, sees each saved
 * change.
 */
package net.cyvitia.yylefu.mvp.presenter.mall;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.iview.mall.IShoppingCartView;
import net.cyvitia.yylefu.util.SpState;

public class ShoppingCartPresenter extends MvpPresenter<IShoppingCartView> {
    private ArrayList<ShoppingCartInfo> cartList;
    private double totalPrice;
    /**
     * Set by the status 2 branch of saveGoodsList to whether every stored item is checked.
     */
    boolean isAllChecked;

    /**
     * position must index the stored list, or ArrayList.remove throws.
     */
    public void deleteItem(int position){
        cartList = (ArrayList<ShoppingCartInfo>) getDataList();
        cartList.remove(position);
        setDataList(cartList);
        getView().notifyList();
        getView().changeTotalPrice(getTotalPrice());
    }

    public void clearCart(){
        cartList = (ArrayList<ShoppingCartInfo>) getDataList();
        cartList.clear();
        setDataList(cartList);
        getView().notifyList();
        getView().changeTotalPrice(getTotalPrice());
    }

    /**
     * The argument is the current select-all state and the method inverts it: false checks every
     * item, and true unchecks every item.
     */
    public void setAllChecked(boolean isChecked){
        cartList = (ArrayList<ShoppingCartInfo>) getDataList();
        if (null == cartList){
            return;
        }
        // An empty cart is neither saved nor redrawn; only its total, 0.0, is sent to the view.
        if (cartList.size() == 0){
            getView().changeTotalPrice(getTotalPrice());
            return;
        }
        if (!isChecked){
            for(int i=0;i<cartList.size();i++){
                cartList.get(i).isChecked = true;
                cartList.set(i,cartList.get(i));
            }
        }else{
            for(int i=0;i<cartList.size();i++){
                cartList.get(i).isChecked = false;
                cartList.set(i,cartList.get(i));
            }
        }
        setDataList(cartList);
        getView().notifyList();
        getView().changeTotalPrice(getTotalPrice());
    }

    /**
     * status 0 lowers the quantity, 1 raises it, and 2 sets the checked flag from isChecked; any
     * other value does nothing. position must index the stored list.
     */
    public void saveGoodsList(int status, int position,boolean isChecked) {
        switch (status) {
            case 0:
                cartList = (ArrayList<ShoppingCartInfo>) getDataList();
                // A quantity above one is lowered by one and the item is checked; at one the item
                // is removed, so a quantity never reaches zero: 2 becomes 1, and 1 removes the
                // row.
                if (cartList.get(position).GoodsNumber > 1) {
                    cartList.get(position).GoodsNumber--;
                    cartList.get(position).isChecked = true;
                    cartList.set(position, cartList.get(position));
                } else {
                    cartList.remove(position);
                }
                setDataList(cartList);
                getView().notifyList();
                getView().changeTotalPrice(getTotalPrice());
                break;
            case 1:
                cartList = (ArrayList<ShoppingCartInfo>) getDataList();
                // Raising the quantity also checks the item, so it counts in the total at once.
                cartList.get(position).GoodsNumber++;
                cartList.get(position).isChecked = true;
                cartList.set(position, cartList.get(position));
                setDataList(cartList);
                getView().notifyList();
                getView().changeTotalPrice(getTotalPrice());
                break;
            case 2:
                cartList = (ArrayList<ShoppingCartInfo>) getDataList();
                if (isChecked) {
                    cartList.get(position).isChecked = true;
                    cartList.set(position, cartList.get(position));
                }else {
                    cartList.get(position).isChecked = false;
                    cartList.set(position, cartList.get(position));
                    // A single unchecked item clears select-all at once.
                    getView().changeAllChecked(false);
                }
                setDataList(cartList);
                getView().notifyList();
                isAllChecked = true;
                // Scans the whole list, and select-all is set back to true only when no item is
                // unchecked.
                for (int i = 0;i<cartList.size();i++){
                    if (!cartList.get(i).isChecked){
                        isAllChecked = false;
                    }
                }
                if (isAllChecked){
                    getView().changeAllChecked(true);
                }
                getView().changeTotalPrice(getTotalPrice());
                break;
        }
    }

    /**
     * Recomputes from storage on each call and counts only checked items; for example, checked
     * 12.5 x 2 plus unchecked 5.0 x 3 gives 25.0.
     */
    public double getTotalPrice() {
        totalPrice = 0;
        cartList = (ArrayList<ShoppingCartInfo>) getDataList();
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isChecked) {
                totalPrice += cartList.get(i).GoodsPrice * cartList.get(i).GoodsNumber;
            }
        }
        return totalPrice;
    }

    /**
     * The type parameter named ShoppingCartInfo hides the imported class, so any list is accepted
     * and saved as Gson JSON through SpState.
     */
    public <ShoppingCartInfo> void setDataList(List<ShoppingCartInfo> datalist) {
        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);
        SpState.get().setListJson(strJson);
        SpState.get().saveList();
    }

    public ArrayList<ShoppingCartInfo> getDataList() {
        ArrayList<ShoppingCartInfo> datalist = new ArrayList<ShoppingCartInfo>();
        String strJson = SpState.get().getListJson();
        // Empty or absent storage gives a fresh empty list, so callers can iterate without a null
        // check.
        if (null == strJson || strJson.equals("")) {
            return datalist;
        }
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson rebuilds ShoppingCartInfo objects.
        datalist = gson.fromJson(strJson, new TypeToken<List<ShoppingCartInfo>>() {
        }.getType());
        return datalist;
    }
}
