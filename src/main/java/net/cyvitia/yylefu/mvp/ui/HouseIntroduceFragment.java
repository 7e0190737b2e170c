/*
 * Paged list of house-introduction entries, fetched through the presenter with the fixed category
 * string "19". fillData creates the accumulating list and requests page 1. Pull-to-refresh resets
 * the page and the list, and load-more asks for the next page; each answer arrives in
 * getHouseInfoList, which appends it and hands the whole list to the adapter. The presenter drives
 * the footer and header through noMoreInfos, setCanLoadMore, stopLoadMore and stopRefresh. Loading
 * indicators are delegated to the host activity, and a storage-permission result either opens the
 * photo album or shows a settings dialog.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.HouseIntroduceAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.HouseIntroduceBean;
import net.cyvitia.yylefu.mvp.iview.HouseIntroduceView;
import net.cyvitia.yylefu.mvp.presenter.HouseIntroducePresenter;
import net.cyvitia.yylefu.util.CropImageUtils;

/**
 * descrip  房屋介绍
 */

public class HouseIntroduceFragment extends BaseFragment<HouseIntroducePresenter> implements HouseIntroduceView {

    /**
     * Request code that onRequestPermissionsResult matches on and that the settings dialog reuses;
     * a request made with any other code is ignored here.
     */
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 100;
    private PtrListView plv_notification;
    private PtrClassicFrameLayout ptr_notification;
    /**
     * Every loaded page, kept in order; the click handler indexes it by list position. It is
     * created in fillData, so it must exist before a refresh or a result touches it.
     */
    private List<HouseIntroduceBean.MyData> mListBeen;
    private HouseIntroduceAdapter mAdapter;
    private List<HouseIntroduceBean.MyData> mNewListBeen;
    /**
     * Next page to request, 1-based; load-more raises it and refresh resets it to 1.
     */
    private int pageIndex = 1;
    private HouseIntroduceBean newdata;
    private boolean isFirst = true;

    /**
     * Casts the host to LifeHouseActivity, so this fragment must be hosted by that activity or the
     * cast throws.
     */
    @Override
    public void showLoading() {
        ((LifeHouseActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((LifeHouseActivity) getActivity()).hideLoading();
    }

    @Override
    public void showReload() {
        this.showReloadingView(true);
    }

    @Override
    protected void onReloadButtonClick(View v) {
        loadNetData();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    protected HouseIntroducePresenter createPresenter() {
        return new HouseIntroducePresenter();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_newest_activity_list;
    }

    @Override
    protected void initView(View view) {
        plv_notification = (PtrListView) view.findViewById(R.id.plv_notification);
        ptr_notification = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_notification);

        mAdapter = new HouseIntroduceAdapter(getActivity(), null);
        plv_notification.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        plv_notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes the accumulated list directly, which matches only
                // because the adapter is always given that same list.
                IntroduceDetailActivity.actionIntroduceDetailActivity(getActivity(), mListBeen.get(position));
            }
        });

        pullToRefresh(ptr_notification, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page, list and adapter are all reset before the request, so the page-1 answer
                // lands in an empty list; for example, after pages 1 to 3 were loaded, a refresh
                // leaves only page 1's rows.
                pageIndex = 1;
                mListBeen.clear();
                mAdapter.setData(null);
                presenter.getNewActivityList(getActivity(), "19", pageIndex);
            }
        });

        plv_notification.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Increments before asking, so with pages 1 and 2 loaded the next request is page
                // 3.
                pageIndex++;
                presenter.getNewActivityList(getActivity(), "19", pageIndex);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_STORAGE: {
                HouseIntroduceFragment context = this;

                // The result is handed to AndPermission twice: once with this fragment as target
                // and once with an inline listener that reacts here.
                AndPermission.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
                AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // Storage access was granted, so the album picker opens at once.
                        CropImageUtils.getInstance().openAlbum(getActivity());
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        // The settings dialog appears only when some permission was denied for
                        // good; an ordinary denial does nothing further.
                        if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                            AndPermission.defaultSettingDialog(getActivity(), REQUEST_CODE_PERMISSION_STORAGE)
                                    .setTitle(getString(R.string.permission_request_error))
                                    .setMessage(getString(R.string.permission_avatar))
                                    .setNegativeButton("权限设置失败", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Declining the settings dialog closes the whole host
                                            // activity, not just this fragment.
                                            getActivity().finish();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void fillData() {
        // The list is created before the first request, so the first getHouseInfoList has
        // something to append to.
        mListBeen = new ArrayList<>();
        loadNetData();
    }

    private void loadNetData() {
        // Uses the current pageIndex, so a reload after a failed load-more retries that same page
        // rather than page 1.
        presenter.getNewActivityList(getActivity(), "19", pageIndex);
    }

    @Override
    public void getHouseInfoList(HouseIntroduceBean data) {

        // Expects data.data to be non-null, since it is appended as a whole.
        mNewListBeen = data.data;
        mListBeen.addAll(mNewListBeen);
        // The whole accumulated list is passed on each page, not only the new rows.
        mAdapter.setData(mListBeen);
    }

    @Override
    public void noMoreInfos() {
        // Turns off further load-more and shows the end-of-data text in the footer.
        plv_notification.setPullLoadEnable(false);
        plv_notification.stopLoadMore("没有更多数据了");
    }

    @Override
    public void stopRefresh() {
        ptr_notification.refreshComplete();
    }

    @Override
    public void stopLoadMore() {
        plv_notification.stopLoadMore();
    }

    @Override
    public void setCanLoadMore() {
        // Turns load-more back on and restores the footer prompt, undoing noMoreInfos.
        plv_notification.setPullLoadEnable(true);
        plv_notification.stopLoadMore("加载更多");
    }

}
