/*
 * Shows a pull-to-refresh list of course entries that OnlineApplyPresenter fetches, with the
 * fragment acting only as the presenter's view. Loads start in fillData, the reload button and a
 * pull, and all go through loadNetData. The flag is false for the first two and true for a pull.
 * The presenter answers through getCourseListInfoSuccess and stopListRefresh. A row tap is handed
 * to the presenter, which calls back onItemClick to open the web page for that entry.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.view.View;
import android.widget.AdapterView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.OnlineApplyAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.CourseArrangBean;
import net.cyvitia.yylefu.mvp.iview.IOnlineApplyView;
import net.cyvitia.yylefu.mvp.presenter.OnlineApplyPresenter;

public class OnlineApplyFragment extends BaseFragment<OnlineApplyPresenter> implements IOnlineApplyView {

    private PtrListView mlist;
    private OnlineApplyAdapter mAdapter;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;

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
    protected void onReloadButtonClick(View v) {
        // Reload uses the same non-refresh path as the first load, so the presenter treats it like
        // a fresh start rather than a pull.
        loadNetData(false);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    protected OnlineApplyPresenter createPresenter() {
        return new OnlineApplyPresenter();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_happy_mycourse;
    }

    @Override
    protected void initView(View view) {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_notification_mycourse);
        mlist = (PtrListView) view.findViewById(R.id.plv_notification_mycourse);
        // The adapter starts with no data; rows appear only when getCourseListInfoSuccess passes a
        // list in.
        mAdapter = new OnlineApplyAdapter(getActivity(), null);
        mlist.setAdapter(mAdapter);
        pullToRefresh(mPtrClassicFrameLayout, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passing true tells the presenter this request came from a pull, unlike the
                // initial load and reload.
                loadNetData(true);
            }
        });
    }

    @Override
    protected void setListener() {
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The fragment does not pick the target itself; the presenter resolves the row and
                // calls back onItemClick with the bean and display settings.
                presenter.onItemClick(getActivity(), parent, view, position, id);
            }
        });
    }

    @Override
    protected void fillData() {
        loadNetData(false);
    }

    private void loadNetData(boolean isRefresh) {
        presenter.getCourseListInfo(this, isRefresh);
    }

    @Override
    public void stopListRefresh() {
        mPtrClassicFrameLayout.refreshComplete();
        // Besides ending the pull animation, this turns off load-more on every completion, so the
        // list never pages.
        mlist.setPullLoadEnable(false);
    }

    @Override
    public void getCourseListInfoSuccess(CourseArrangBean.DataEntity data) {
        // Replaces the adapter's rows with the response list instead of appending.
        mAdapter.setData(data.list);
    }

    @Override
    public void onItemClick(CourseArrangBean.DataEntity.ListEntity bean, int dayOrNight, int fontSize) {
        // Opens WebLogicActivity for the tapped entry, forwarding the day/night mode and font size
        // the presenter supplied.
        WebLogicActivity.actionWebLogicActivity(getActivity(), "kecheng", dayOrNight, fontSize, bean, 5);
    }
}
