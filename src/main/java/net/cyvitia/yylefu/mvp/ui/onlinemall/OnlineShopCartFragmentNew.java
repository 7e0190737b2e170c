/*
 * Shopping-cart screen of the online mall: it asks the presenter for the cart on resume and on
 * pull-to-refresh, turns each returned ShopCartBean.Data into a ShoppingCartInfo row for
 * ShoppingCartListAdapter, and hands quantity, check, delete and select-all actions back to the
 * presenter. The presenter answers through the view callbacks here, which redraw the list, the
 * select-all box and the total. The click handlers look up dataFromNet by list position, so they
 * rely on the rows having been built in the same order as dataFromNet. The host's right button
 * switches edit mode, which turns the bottom button from checkout into deleting the checked items.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.app.Dialog;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.ShoppingCartListAdapter;
import net.cyvitia.yylefu.base.BaseFragmentOnlineMall;
import net.cyvitia.yylefu.dialog.DeleteListDialog;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.bean.onlinemall.ShopCartBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.OnlineShoppingCartView;
import net.cyvitia.yylefu.mvp.presenter.onlinemall.OnlineShoppingCartPresenter;
import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.util.AccountUtil;

public class OnlineShopCartFragmentNew extends BaseFragmentOnlineMall<OnlineShoppingCartPresenter> implements OnlineShoppingCartView {
    private ListView lv_shoppingcart;
    private ArrayList<ShoppingCartInfo> mListBeen;
    private CheckBox cb_shoppingcart;
    private TextView tv_jiesuan;//结算
    private TextView tv_totalmoney;
    private ShoppingCartListAdapter mAdapter;
    /**
     * The presenter's previous rows, read at each load so that checkmarks survive a reload by
     * matching IDs.
     */
    private ArrayList<ShoppingCartInfo> listBeanForCheck;
    /**
     * Server items from the latest load, in row order; null until the first successful load.
     */
    private ArrayList<ShopCartBean.Data> dataFromNet;
    private boolean isChecked = false;
    private boolean isEdit = false;
    private Button rightBt;
    /**
     * Set only by a long-press; deleteShopCartSuccess removes this row locally.
     */
    private int deletePosition;//删除商品在list中的位置
    private PtrClassicFrameLayout ptr_notification;

    @Override
    protected int getContentView() {
        return R.layout.fragment_onlinemall_shopcart;
    }

    @Override
    protected void initView(View view) {
        tv_jiesuan= (TextView) view.findViewById(R.id.tv_onlinemall_shoppingcart_jiesuan);
        tv_jiesuan.setOnClickListener(this);
        lv_shoppingcart= (ListView) view.findViewById(R.id.lv_onlinemall_shoppingcart);
        cb_shoppingcart= (CheckBox) view.findViewById(R.id.cb_onlinemall_shoppingcart);
        tv_totalmoney= (TextView) view.findViewById(R.id.tv_onlinemall_shoppingcart_totalmoney);
        ptr_notification = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_notification);
    }




    @Override
    protected void setListener() {
        new ArrayList<>();
        tv_jiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, every checked row's server item is collected by position and sent
                // as its own delete request; the return skips the checkout path.
                if (isEdit){
                    ArrayList<ShopCartBean.Data> list=new ArrayList<>();
                    for (int i = 0; i < mListBeen.size(); i++) {
                        if(mListBeen.get(i).isChecked){
                            list.add(dataFromNet.get(i));
                        }
                    }
                    for (ShopCartBean.Data data : list) {
                        presenter.deleteShopcart(getActivity(), data.pId, data.kId, data.id);
                    }
                    return;
                }
                if(mListBeen==null){
                    showMsg("购物车为空");
                }else if(mListBeen.size()==0){
                    showMsg("购物车为空");
                }
                else{
                    isChecked=false;
                    // Checkout goes on only if at least one row is checked.
                    for (int i = 0; i < mListBeen.size(); i++) {
                        if(mListBeen.get(i).isChecked){
                            isChecked=true;
                        }
                    }
                    if(!isChecked){
                        showMsg("没有选择任何商品");
                    }else{
                        // The checked server items travel to ConfirmOrderActivity as one Gson JSON
                        // string; without a login the user goes to LoginActivity with argument 2.
                        ArrayList<ShopCartBean.Data> list=new ArrayList<ShopCartBean.Data>();
                        for (int i=0;i<mListBeen.size();i++){
                            if(mListBeen.get(i).isChecked){
                                list.add(dataFromNet.get(i));
                            }
                        }
                        if(AccountUtil.isLogin(getActivity())){
                            ConfirmOrderActivity.actionConfirmOrderActivity(getActivity(),
                                    (new Gson()).toJson(list));
                        }else{
                            LoginActivity.actionLoginActivity(getActivity(),2);
                        }
                    }
                }
            }
        });
        lv_shoppingcart.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Stored so that the local row removal after a successful delete knows which row
                // to drop.
                deletePosition = position;
                DeleteListDialog dialog = new DeleteListDialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                //监听Dialog中点击事件
                dialog.setListener(new DeleteListDialog.OnDialogBackListener() {
                    @Override
                    public void back(boolean isDelete) {
                       // Deletes the long-pressed item using its pId, kId and id from the server
                       // data.
                       presenter.deleteShopcart(getActivity(),dataFromNet.get(position).pId,dataFromNet.get(position).kId,dataFromNet.get(position).id);
                    }
                });
                dialog.show();
                // The dialog is sized after show() to 80% of the screen width and 25% of its
                // height.
                setDialogHeight(dialog);
                return true;
            }
        });
        // A tap opens the goods detail page for that row's pId and kId.
        lv_shoppingcart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到详情
                GoodsDetailActivity.actionGoodsDetailActivity(getActivity(),dataFromNet.get(position).pId,dataFromNet.get(position).kId);
            }
        });

        // The adapter keeps this list instance; later loads clear and refill it and call
        // notifyDataSetChanged, so the field must not be reassigned.
        mListBeen=new ArrayList<>();
        mAdapter=new ShoppingCartListAdapter(getActivity(),mListBeen);
        lv_shoppingcart.setAdapter(mAdapter);

        pullToRefresh(ptr_notification, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Rows are cleared at once while the request runs; stopRefresh ends the spinner.
                mListBeen.clear();
                mAdapter.notifyDataSetChanged();
                presenter.getShopCartInfo(getActivity());
            }
        });
    }
    /**
     * 设置Dialog的宽高
     * @param dialog
     */
    private void setDialogHeight(Dialog dialog){
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // On a 1920 by 1080 display this gives a height of 480 and a width of 864 pixels.
        lp.height = (int) (d.getHeight() * 0.25); // 高度设置为屏幕的0.25
        lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }
    @Override
    protected void fillData() {
        cb_shoppingcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cb_shoppingcart.isChecked()){
                    // Select-all is delegated to the presenter, which reports the resulting state
                    // back through changeAllChecked and changeTotalPrice.
                    presenter.setAllChecked(true);
                }else{
                    presenter.setAllChecked(false);
                }
            }
        });
    }

    @Override
    protected OnlineShoppingCartPresenter createPresenter() {
        return new OnlineShoppingCartPresenter();
    }

    @Override
    public void onResume() {
        // The cart reloads on every resume, so changes made on the order, login or detail screens
        // show up when the user returns.
        presenter.getShopCartInfo(getActivity());
        super.onResume();

    }


    @Override
    public void initRightButton(Button rightButton) {
        // Kept so that onRightButtonClick can relabel it.
        rightBt = rightButton;
    }

    @Override
    public void onRightButtonClick() {
        // Only the labels change here; the checkout handler reads isEdit to choose between delete
        // and checkout.
        if(isEdit){
            isEdit=false;
            rightBt.setText("编辑");
            tv_jiesuan.setText("结算");
        }else{
            isEdit=true;
            rightBt.setText("完成");
            tv_jiesuan.setText("删除");

        }
    }

    @Override
    public void getShopCartInfoSuccess(ShopCartBean response) {
        // Rows are rebuilt from the server data. A row is checked if a previous row with an equal
        // ID was checked. For example, previous rows A (checked) and B with new data B, A, C give
        // A checked and B and C unchecked.
        listBeanForCheck = presenter.getDataList();
        mListBeen.clear();
        // The cast expects response.data to be an ArrayList at run time.
        dataFromNet = (ArrayList<ShopCartBean.Data>) response.data;
        for (int i = 0; i < dataFromNet.size(); i++) {
            ShoppingCartInfo info = new ShoppingCartInfo();
            for (int j = 0; j < listBeanForCheck.size(); j++) {
                if (listBeanForCheck.get(j).ID.equals(dataFromNet.get(i).id)){
                    if (listBeanForCheck.get(j).isChecked){
                        info.isChecked = true;
                    }
                }
            }
            info.GoodsName = dataFromNet.get(i).name;
            info.GoodsNumber = dataFromNet.get(i).count;
            info.GoodsDetails = dataFromNet.get(i).specifications;
            info.GoodsPrice = dataFromNet.get(i).unitPrice;
            info.GoodsImgUrl = dataFromNet.get(i).cover;
            info.ID = dataFromNet.get(i).id;
            mListBeen.add(info);
            // The same mListBeen instance is handed to the presenter on each pass, so it ends up
            // holding the full list.
            presenter.setDataList(mListBeen);
        }
        // An empty cart clears the presenter's cart and unticks select-all.
        if (dataFromNet.size() == 0) {
            presenter.clearCart();
            cb_shoppingcart.setChecked(false);
        }
        presenter.isCheckAll();
        tv_totalmoney.setText(presenter.getTotalPrice()+"");
        mAdapter.notifyDataSetChanged();
        // The listener is registered again on every load. Status 0 lowers the quantity, status 1
        // raises it and status 2 toggles a row's check.
        mAdapter.setOnItemClickListener(new ShoppingCartListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int status, int position, boolean isChecked) {
                // The new quantity starts from the server count, not the shown row. For example, a
                // count of 3 sends 2 on decrease and 4 on increase, and a count of 1 blocks
                // decrease with a message.
                int count =dataFromNet.get(position).count;
                switch (status) {
                    case 0:
                        if (count==1){
                            showMsg("数量不能更少了");
                        }else{
                            count--;
                            presenter.editShopcart(getActivity(),
                                    dataFromNet.get(position).pId,
                                    dataFromNet.get(position).kId+"",
                                    dataFromNet.get(position).id,
                                    count);
                        }
                        break;
                    case 1:
                        count++;
                        presenter.editShopcart(getActivity(),
                                dataFromNet.get(position).pId,
                                dataFromNet.get(position).kId+"",
                                dataFromNet.get(position).id,
                                count);
                        break;
                    case 2:
                        if(isChecked){
                            // The row's check change is passed to the presenter with 2 as the
                            // first argument, and the presenter updates its own state.
                            presenter.saveGoodsList(2, position, true);
                        }else{
                            presenter.saveGoodsList(2, position, false);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void edidShopCartSuccess() {
        // Reloads after an edit so the counts and total come from the server.
        presenter.getShopCartInfo(getActivity());
    }

    @Override
    public void deleteShopCartSuccess() {
        // A delete removes the row locally through the presenter instead of reloading.
        presenter.deleteItem(deletePosition);
    }

    @Override
    public void stopRefresh() {
        Log.i("---","stopRefresh:---- ");
        // Ends the pull-to-refresh animation.
        ptr_notification.refreshComplete();
    }


    @Override
    public Object getTitleString() {
        // Title text meaning "shopping cart".
        return "购物车";
    }

    @Override
    public void notifyList() {
        // The presenter's rows are copied into the list the adapter holds, keeping the adapter's
        // reference valid.
        mListBeen.clear();
        mListBeen.addAll(presenter.getDataList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeAllChecked(boolean isAllChecked) {
        if(isAllChecked){
            cb_shoppingcart.setChecked(true);
        }else{
            cb_shoppingcart.setChecked(false);
        }
    }

    @Override
    public void changeTotalPrice(double totalPrice) {
        // Going through the double's string form shows its shortest decimal text. For example,
        // 12.5 shows "12.5", while new BigDecimal(double) would show the full binary expansion of
        // values like 0.1.
        BigDecimal price = new BigDecimal(totalPrice+"");
        tv_totalmoney.setText(price+"");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showReload() {

    }

    @Override
    public void showMsg(String msg) {
        // Shows the message as a toast with 1 as the duration argument.
        ToastUtil.show(getActivity(), msg, 1);
    }



}
