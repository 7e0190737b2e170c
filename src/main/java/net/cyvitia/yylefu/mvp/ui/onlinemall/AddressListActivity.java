/*
 * Lists the user's saved addresses and returns the one the user taps to the activity that opened
 * this screen. actionAddressListActivity starts the screen for a result with REQUEST_CODE.
 * fillData requests the addresses and creates the adapter, and getAddress stores the reply in
 * mList and shows it. Row clicks and the adapter's own item callback both record changePosition
 * and ask AddressListPresenter to change to that address. On success, changeSuccess sends the
 * chosen entry back as JSON under "respond" with RESULT_OK and closes the screen.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.onlinemall.AddressListAdapter;
import net.cyvitia.yylefu.base.BaseActivityOnlineMall;
import net.cyvitia.yylefu.mvp.bean.CourseListBean;
import net.cyvitia.yylefu.mvp.bean.CourseListRightBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.AddressListBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.AddressListView;
import net.cyvitia.yylefu.mvp.presenter.onlinemall.AddressListPresenter;
import net.cyvitia.yylefu.util.UIutils;

/**
 * 地址列表
 */
public class AddressListActivity extends BaseActivityOnlineMall<AddressListPresenter> implements AddressListView {

    private ListView lv_address;

    private AddressListAdapter mAdapter;
    /**
     * Holds the loaded addresses; it stays null until getAddress runs, so a tap before then fails
     * with a NullPointerException.
     */
    private ArrayList<AddressListBean.Data> mList;
    /**
     * Index of the address picked last, written by both click handlers and read in changeSuccess
     * after the presenter reports success.
     */
    private int changePosition;

    /**
     * Public key constant; the result itself is put under the literal "respond".
     */
    public static final String DATA = "data";
    /**
     * Request code used by actionAddressListActivity; the caller's onActivityResult should compare
     * against it.
     */
    public static final int REQUEST_CODE = 1;

    private CourseListRightBean.Data mData;
    private List<CourseListBean.Data> mListBean;

    /**
     * Start the activity
     *
     * @param context
     */
    public static void actionAddressListActivity(Activity context) {
        Intent intent = new Intent(context, AddressListActivity.class);
        // Needs an Activity, not a plain Context, because startActivityForResult sends the result
        // back to the caller.
        context.startActivityForResult(intent,REQUEST_CODE);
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
    public void showMsg(String toastText) {
        ToastUtil.showShort(this, toastText);
    }

    @Override
    protected void onReloadButtonClick(View v) {

    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    public Object getTitleString() {
        return "地址管理";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_addresslist;
    }

    @Override
    protected void initView() {
        // Colors the status bar area with the online mall main color, passing the same color for
        // both arguments.
        UIutils.initStatusNoStretchSetColor(this,getResources().getColor(R.color.onlinemall_main_color),getResources().getColor(R.color.onlinemall_main_color));
        lv_address = (ListView) findViewById(R.id.lv_addresslist);
    }

    @Override
    protected void setListener() {
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Remembers the row so that changeSuccess can send the same entry back.
                changePosition = i;
                // Passes the id of the tapped address; the presenter is expected to call
                // changeSuccess when the change succeeds.
                presenter.changeAddress(AddressListActivity.this,mList.get(changePosition).id);
            }
        });
    }

    @Override
    protected void fillData() {
        presenter.getAddress(this);
        // The adapter starts with no data and receives the list in getAddress.
        mAdapter = new AddressListAdapter(this,null);
        lv_address.setAdapter(mAdapter);
        mAdapter.setOnMyClickListener(new AddressListAdapter.OnClickMyListener() {
            @Override
            public void clickMyItem(int position) {
                // This second path, from a control inside the adapter's row, does the same work as
                // a row click.
                changePosition = position;
                presenter.changeAddress(AddressListActivity.this,mList.get(position).id);
            }
        });
    }

    @Override
    public void onResume() {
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
    public void getAddress(AddressListBean data) {
        // The cast works only if data.data is an ArrayList at runtime; any other List type throws
        // ClassCastException.
        mList = (ArrayList<AddressListBean.Data>) data.data;
        mAdapter.setData(mList);
    }

    @Override
    public void changeSuccess() {
        Gson gson=new Gson();
        Intent intent = new Intent();
        // Serializes the whole chosen entry with Gson, so the caller must parse the "respond"
        // extra back into AddressListBean.Data.
        intent.putExtra("respond",gson.toJson(mList.get(changePosition)));
        setResult(Activity.RESULT_OK,intent);
        // Closes the screen right after setting the result, which delivers RESULT_OK to the
        // caller.
        finish();
    }
}
