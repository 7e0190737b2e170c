/*
 * Shows the list of steward categories. fillData, the reload button and the pull-down all go
 * through loadNetData to StewardTypePresenter, which answers through the IStewardTypeView
 * callbacks. Tapping a row goes to the presenter, which calls back onItemClick, and that opens
 * StewardActivity for the chosen category. It shares the fragment_steward layout and the same list
 * setup with StewardActivity.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.StewardTypeAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.StewardTypeBean;
import net.cyvitia.yylefu.mvp.iview.IStewardTypeView;
import net.cyvitia.yylefu.mvp.presenter.StewardTypePresenter;

/**
 * 专属管家
 */

public class StewardFragment extends BaseFragment<StewardTypePresenter> implements IStewardTypeView {
  private PtrClassicFrameLayout mPtrClassicFrameLayout;
  private PtrListView mlist;
  private StewardTypeAdapter mAdapter;

  @Override public void showLoading() {
    showLoadingView(true);
  }

  @Override public void hideLoading() {
    showLoadingView(false);
  }

  @Override public void showReload() {
    showReloadingView(true);
  }

  @Override protected void onReloadButtonClick(View v) {
    loadNetData(false);
  }

  @Override public void showMsg(String msg) {
    ToastUtil.showShort(getActivity(), msg);
  }

  @Override protected StewardTypePresenter createPresenter() {
    return new StewardTypePresenter();
  }

  @Override public Object getTitleString() {
    return null;
  }

  @Override protected int getContentView() {
    return R.layout.fragment_steward;
  }

  @Override protected void initView(View view) {
    mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_fl);
    mlist = (PtrListView) view.findViewById(R.id.listview);
    // The adapter starts with null data; getKeeperInfoSuccess fills it.
    mAdapter = new StewardTypeAdapter(getActivity(), null);
    mlist.setAdapter(mAdapter);
    // Pulling down requests the list again with isRefresh true; the first load and the retry pass
    // false.
    pullToRefresh(mPtrClassicFrameLayout, new PtrDefaultHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        loadNetData(true);
      }
    });
  }

  @Override protected void setListener() {
    mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.onItemClick(getActivity(), parent, view, position, id);
      }
    });
  }

  @Override protected void fillData() {
    loadNetData(false);
  }

  private void loadNetData(boolean isRefresh) {
    // Fetches the categories; unlike StewardActivity, no category id is passed.
    presenter.getKeeperInfo(this, isRefresh);
  }

  /**
   * Ends the pull header's refreshing state and disables pull-up loading, so no further pages are
   * requested.
   */
  @Override public void stopListRefresh() {
    mPtrClassicFrameLayout.refreshComplete();
    mlist.setPullLoadEnable(false);
  }

  @Override public void getKeeperInfoSuccess(List<StewardTypeBean.DataEntity> data) {
    mAdapter.setData(data);
  }

  /**
   * dayOrNight and fontSize are ignored here. Only the bean is passed on, and StewardActivity uses
   * its id and categoryname.
   */
  @Override public void onItemClick(StewardTypeBean.DataEntity bean, int dayOrNight, int fontSize) {
    StewardActivity.actionStewardActivity(getActivity(), bean);
  }
}
