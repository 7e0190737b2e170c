/*
 * Shows the user's bank cards in a pull-to-refresh list, where a tap returns the chosen card to
 * the caller and a long press deletes one. The list is rebuilt from the presenter on every resume
 * and on every pull. Each time, mData and the adapter are cleared first, and the presenter answers
 * through getList and stopRefresh. A long press stores the row in deletePosition and opens a
 * confirm dialog. The dialog's back callback asks the presenter to delete that card, and
 * deleteSuccess then removes the same row locally.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.BankCardListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.DeleteBankCardDialog;
import net.cyvitia.yylefu.mvp.bean.BankCardListBean;
import net.cyvitia.yylefu.mvp.iview.BankCardListView;
import net.cyvitia.yylefu.mvp.presenter.BankCardListPresenter;

public class BankCardListActivity extends BaseActivity<BankCardListPresenter> implements BankCardListView, DeleteBankCardDialog.OnDialogBackListener{

    private PtrListView plv_notification;
    private PtrClassicFrameLayout ptr_notification;
    public static final String DATA = "data";
    private List<BankCardListBean.Data> mData;
    private BankCardListAdapter mAdapter;
    private List<BankCardListBean.Data> mListBean;
    /**
     * Request code used when this screen is started for a result, so the starting activity can
     * tell this result apart from others.
     */
    public static final int REQUEST_CODE = 1;
    private boolean isFirst = true;
    /**
     * Row index of the card picked by the last long press. Both back and deleteSuccess read it, so
     * it must still match mData when the delete completes.
     */
    private int deletePosition;

    /**
     * Started for a result so the caller receives the card picked by a tap.
     */
    public static void actionBankCardListActivity(Activity context) {
        Gson gson = new Gson();
        Intent intent = new Intent(context, BankCardListActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE);

    }

    public void hideDialog() {
        hideDialogOfLoading();
    }

    public void showDialog() {
        showDialogOfLoading(false);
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
        showReloadingView(true);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(this,msg);
    }
    @Override
    protected void onReloadButtonClick(View v) {

    }

    @Override
    protected BankCardListPresenter createPresenter() {
        return new BankCardListPresenter();
    }

    @Override
    public Object getTitleString() {
        return "银行卡列表";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_onlinecourselist;
    }

    @Override
    protected void initView() {
        plv_notification = (PtrListView) getView(R.id.plv_notification);
        // Only pull-down refresh is used; loading more rows at the bottom is turned off, and the
        // list is only ever reloaded whole.
        plv_notification.setPullLoadEnable(false);
        ptr_notification = (PtrClassicFrameLayout) getView(R.id.ptr_notification);
    }

    @Override
    protected void setListener() {
        pullToRefresh(ptr_notification, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clear both the backing list and the adapter before the request, so the reply
                // arriving in getList is not added to stale rows.
                mData.clear();
                mAdapter.setData(null);
                presenter.getList(BankCardListActivity.this);
            }
        });
        plv_notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped card goes back as JSON under the "respond" extra with RESULT_OK, and
                // the screen closes.
                Gson gson = new Gson();
                Intent intent = new Intent();
                intent.putExtra("respond",gson.toJson(mData.get(position)));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        plv_notification.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Remember the row now, because the dialog answers later through back, which reads
                // this index.
                deletePosition=position;
                DeleteBankCardDialog dialog = new DeleteBankCardDialog(BankCardListActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setListener(BankCardListActivity.this);
                dialog.show();
                // Sized after show, so these layout values are the last ones set on the dialog
                // window.
                setDialogHeight(dialog);
                // Returning true consumes the long press, so the tap handler that returns a card
                // does not also fire.
                return true;
            }
        });
    }

    @Override
    protected void fillData() {
        mData = new ArrayList<BankCardListBean.Data>();
        mAdapter = new BankCardListAdapter(this, mData);
        plv_notification.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        // Every return to this screen, including coming back from adding a card, reloads the full
        // list from scratch.
        mData.clear();
        mAdapter.setData(null);
        presenter.getList(BankCardListActivity.this);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void getList(BankCardListBean data) {
        // Append the server's cards to mData, then hand the list to the adapter.
        mData.addAll(data.data);
        mAdapter.addData(mData);
    }

    @Override
    public void deleteSuccess() {
        // Drop the row the dialog was opened for, then rebind the adapter and redraw.
        mData.remove(deletePosition);
        mAdapter.setData(mData);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        ptr_notification.refreshComplete();
    }


    @Override
    public void initRightButton(Button rightButton) {
        rightButton.setText("添加");
    }

    @Override
    public void onRightButtonClick() {
        AddBankCardActivity.actionAddBankCardActivity(BankCardListActivity.this);
    }

    @Override
    public void back() {
        // Callback from the confirm dialog, which requests deletion of the card at the remembered
        // row by its id. The row only leaves the list when deleteSuccess is called.
        presenter.deleteBankCard(this,mData.get(deletePosition).id);
    }

    private void setDialogHeight(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // On a 1080 x 1920 display this gives a dialog 864 px wide and 480 px high; the int casts
        // drop any fraction.
        lp.height = (int) (d.getHeight() * 0.25); // 高度设置为屏幕的0.25
        lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

}
