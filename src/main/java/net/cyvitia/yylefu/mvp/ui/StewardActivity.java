/*
 * Lists the entries of one steward category. The category bean arrives as an Intent extra, its id
 * drives a StewardPresenter request, and the result fills a pull-to-refresh list. The presenter
 * answers through the IStewardView callbacks. A tapped row goes to the presenter, which calls back
 * onItemClick to open the entry in WebLogicActivity.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.StewardAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.StewardBean;
import net.cyvitia.yylefu.mvp.bean.StewardTypeBean;
import net.cyvitia.yylefu.mvp.iview.IStewardView;
import net.cyvitia.yylefu.mvp.presenter.StewardPresenter;

public class StewardActivity extends BaseActivity<StewardPresenter> implements IStewardView {
  /**
   * Extra key written by actionStewardActivity and read back in fillData.
   */
  private static final String key_data = "key_data";
  private PtrClassicFrameLayout mPtrClassicFrameLayout;
  private PtrListView mlist;
  private StewardAdapter mAdapter;
  private StewardTypeBean.DataEntity data;

  public static void actionStewardActivity(Context context, StewardTypeBean.DataEntity bean) {
    Intent intent = new Intent(context, StewardActivity.class);
    intent.putExtra(key_data, bean);
    context.startActivity(intent);
  }

  @Override public void showLoading() {
    showLoadingView(true);
  }

  @Override public void hideLoading() {
    showLoadingView(false);
  }

  @Override public void showReload() {
    showReloadingView(true);
  }

  /**
   * Retry repeats the first load with isRefresh false, while pull-to-refresh passes true.
   */
  @Override protected void onReloadButtonClick(View v) {
    loadNetData(false);
  }

  @Override public void showMsg(String msg) {
    ToastUtil.showShort(this, msg);
  }

  @Override protected StewardPresenter createPresenter() {
    return new StewardPresenter();
  }

  @Override public Object getTitleString() {
    return "";
  }

  @Override protected int getContentView() {
    return R.layout.fragment_steward;
  }

  @Override protected void initView() {
    mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_fl);
    mlist = (PtrListView) findViewById(R.id.listview);
    mAdapter = new StewardAdapter(this, null);
    mlist.setAdapter(mAdapter);
    pullToRefresh(mPtrClassicFrameLayout, new PtrDefaultHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        loadNetData(true);
      }
    });
  }

  @Override protected void setListener() {
    mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.onItemClick(StewardActivity.this, parent, view, position, id);
      }
    });
  }

  @Override protected void fillData() {
    data = (StewardTypeBean.DataEntity) getIntent().getSerializableExtra(key_data);
    // A bean with categoryname "A" gives the title "A"; a missing bean, or a null or empty name,
    // gives "".
    setTitleBar().setTitle(TextUtils.isEmpty(data == null ? "" : data.categoryname) ? ""
        : data.categoryname);
    // Must follow the assignment of data above, because loadNetData reads data.id.
    loadNetData(false);
  }

  private void loadNetData(boolean isRefresh) {
    presenter.getThreeKeeperInfo(this, isRefresh, data.id);
  }

  /**
   * Ends the pull header's refreshing state and disables pull-up loading, so no further pages are
   * requested.
   */
  @Override public void stopListRefresh() {
    mPtrClassicFrameLayout.refreshComplete();
    mlist.setPullLoadEnable(false);
  }

  /**
   * Replaces the adapter's rows, which start as null in initView.
   */
  @Override public void getThreeKeeperInfoSuccess(List<StewardBean.DataEntity.ListEntity> data) {
    mAdapter.setData(data);
  }

  /**
   * Opens the tapped entry under the fixed tag "guanjia", passing on the day/night mode and font
   * size that the presenter supplies.
   */
  @Override public void onItemClick(StewardBean.DataEntity.ListEntity bean, int dayOrNight,
      int fontSize) {
    WebLogicActivity.actionWebLogicActivity(this, "guanjia", dayOrNight,
        fontSize, bean);
  }

  /**
   * Umeng session tracking, paired with MobclickAgent.onPause in onPause.
   */
  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
