/*
 * Shows the shopping cart, where the user can check items, toggle all of them, delete one by
 * long-pressing it, clear the cart and go on to payment. The presenter owns the cart data.
 * fillData gives the adapter the presenter's list and forwards item and select-all events to the
 * presenter. The presenter then updates the views through the IShoppingCartView callbacks
 * notifyList, changeAllChecked and changeTotalPrice. Checkout needs at least one checked item and
 * a logged-in account.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.ShoppingCartListAdapter;
import net.cyvitia.yylefu.base.BaseActivityOnlineMall;
import net.cyvitia.yylefu.dialog.DeleteListDialog;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.iview.mall.IShoppingCartView;
import net.cyvitia.yylefu.mvp.presenter.mall.ShoppingCartPresenter;
import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.mvp.ui.mall.PayOrderActivity;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.UIutils;

public class OnlineMallCartActivity extends BaseActivityOnlineMall<ShoppingCartPresenter> implements IShoppingCartView, DeleteListDialog.OnDialogBackListener {
    private TextView tv_jiesuan;
    private ListView lv_shoppingcart;
    private ArrayList<ShoppingCartInfo> mListBeen;
    private ShoppingCartListAdapter mAdapter;
    private CheckBox cb_shoppingcart;
    private TextView tv_totalmoney;
    //是否勾选了商品
    private boolean isChecked = false;
    //要删除的商品位置
    private int deletePosition;

    public static void actionShoppingCartActivity(Context context) {
        Intent intent = new Intent(context, OnlineMallCartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_onlinemall_shoppingcart;
    }

    @Override
    protected void initView() {
        UIutils.initStatusNoStretchSetColor(this,getResources().getColor(R.color.onlinemall_main_color),getResources().getColor(R.color.onlinemall_main_color));
        tv_jiesuan = getView(R.id.tv_mall_shoppingcart_jiesuan);
        lv_shoppingcart = getView(R.id.lv_mall_shoppingcart);
        cb_shoppingcart = getView(R.id.cb_mall_shoppingcart);
        tv_totalmoney = getView(R.id.tv_mall_shoppingcart_totalmoney);
    }

    @Override
    protected void setListener() {
        // A null list and an empty list both show the same empty-cart message. Otherwise the
        // checkout goes ahead only if the scan finds at least one checked item, and then only with
        // a login. Without a login the login screen opens with TYPE_EVENT rather than the payment
        // screen.
        tv_jiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListBeen == null) {
                    showMsg("购物车为空");
                } else if (mListBeen.size() == 0) {
                    showMsg("购物车为空");
                } else {
                    isChecked = false;
                    for (int i = 0; i < mListBeen.size(); i++) {
                        if (mListBeen.get(i).isChecked) {
                            isChecked = true;
                        }
                    }
                    if (isChecked) {
                        if (AccountUtil.isLogin(OnlineMallCartActivity.this)) {
                            PayOrderActivity.actionPayOrderActivity(OnlineMallCartActivity.this);
                        } else {
                            LoginActivity.actionLoginActivity(OnlineMallCartActivity.this, LoginActivity.TYPE_EVENT);
                        }

                    } else {
                        showMsg("没有选择任何商品");
                    }
                }
            }
        });
        // Returning true consumes the long press, so no ordinary item click follows it. The
        // pressed position is stored before the confirm dialog opens.
        lv_shoppingcart.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deletePosition = position;
                DeleteListDialog dialog = new DeleteListDialog(OnlineMallCartActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setListener(OnlineMallCartActivity.this);
                dialog.show();
                // Called after show() so the size is applied to the window that is now displayed.
                setDialogHeight(dialog);
                return true;
            }
        });
    }

    private void setDialogHeight(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Sized from the display: on a 1080×1920 screen this gives a height of 480 and a width of
        // 864 pixels.
        lp.height = (int) (d.getHeight() * 0.25); // 高度设置为屏幕的0.25
        lp.width = (int) (d.getWidth() * 0.80); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void fillData() {
        // The adapter is built on this same list object, which notifyList later refills in place.
        mListBeen = presenter.getDataList();
        mAdapter = new ShoppingCartListAdapter(this, mListBeen);
        lv_shoppingcart.setAdapter(mAdapter);
        // Each item event is passed to the presenter unchanged: status, position and checked flag.
        mAdapter.setOnItemClickListener(new ShoppingCartListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int status, int position, boolean isChecked) {
                presenter.saveGoodsList(status, position, isChecked);
            }
        });
        cb_shoppingcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_shoppingcart.isChecked()) {
                    presenter.setAllChecked(true);
                } else {
                    presenter.setAllChecked(false);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        showLoadingView(true);
    }

    @Override
    public void hideLoading() {
        showLoadingView(false);
    }

    @Override
    public void showReload() {

    }

    @Override
    protected void onReloadButtonClick(View v) {
        super.onReloadButtonClick(v);
    }

    @Override
    public void initRightButton(Button rightButton) {
        rightButton.setText("清空");
    }

    @Override
    public void onRightButtonClick() {
        presenter.clearCart();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public Object getTitleString() {
        return "购物车";
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void notifyList() {
        mListBeen.clear();
        mListBeen.addAll(presenter.getDataList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeAllChecked(boolean isAllChecked) {
        // setChecked does not fire the box's OnClickListener, so updating the box from the
        // presenter does not send another select-all request.
        if (isAllChecked) {
            cb_shoppingcart.setChecked(true);
        } else {
            cb_shoppingcart.setChecked(false);
        }
    }

    @Override
    public void changeTotalPrice(double totalPrice) {
        // Plain double-to-string conversion with no currency formatting: 12.5 shows as "12.5" and
        // 10 shows as "10.0".
        tv_totalmoney.setText(totalPrice + "");
    }

    @Override
    public void back(boolean isDelete) {
        if (isDelete) {
            presenter.deleteItem(deletePosition);
        }
    }
}
