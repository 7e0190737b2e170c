/*
 * Shows a paged, pull-to-refresh list of system notifications fetched through the presenter, and
 * opens a target screen when an item is tapped. fillData builds the adapter and requests page 1.
 * Pull-to-refresh clears the adapter and requests page 1 again, while load-more requests the next
 * page. The presenter answers through the view callbacks: getNotificationSuccess appends each page
 * to the adapter, and the other callbacks stop the refresh or load-more spinners and turn
 * load-more on or off. A tap parses the item's sendExtras JSON and dispatches on its action code.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.NotificationAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.CoursePlanBean;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenMallBean;
import net.cyvitia.yylefu.mvp.bean.NotificationBean;
import net.cyvitia.yylefu.mvp.iview.ISystemNotificationView;
import net.cyvitia.yylefu.mvp.presenter.SystemNotificationPresenter;
import net.cyvitia.yylefu.mvp.ui.jifen.GoodDetailActivity;
import net.cyvitia.yylefu.util.AccountUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemNotificationActivity extends BaseActivity<SystemNotificationPresenter> implements ISystemNotificationView {

    private static final String KEY_NOTI = "key_noti";
    private PtrListView plv_notification;
    private NotificationAdapter mAdapter;
    private List<NotificationBean.DataBean.ListBean> mListBeen;
    private PtrClassicFrameLayout ptr_notification;
    /**
     * One-based page number. Refresh resets it to 1 and load-more increments it.
     */
    private int pageIndex = 1;
    /**
     * True only for the request made in fillData, which clears it right after, so refresh and
     * load-more requests always pass false.
     */
    private boolean isFirst = true;


    public static void actionSystemNotificationActivity(Context context, List<NotificationBean.DataBean.ListBean> listBeen) {
        Intent intent = new Intent(context, SystemNotificationActivity.class);
        // The cast requires the runtime list to implement Serializable, or it throws
        // ClassCastException before the activity starts.
        intent.putExtra(KEY_NOTI, (Serializable) listBeen);
        context.startActivity(intent);
    }

    public static void actionSystemNotificationActivity(Context context) {
        Intent intent = new Intent(context, SystemNotificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected SystemNotificationPresenter createPresenter() {
        return new SystemNotificationPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_system_notification;
    }

    @Override
    protected void initView() {
        ptr_notification = (PtrClassicFrameLayout) getView(R.id.ptr_notification);
        plv_notification = (PtrListView) getView(R.id.plv_notification);
    }

    @Override
    protected void setListener() {
        pullToRefresh(ptr_notification, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The page is reset and the adapter emptied before the request, because
                // getNotificationSuccess only appends rows and would otherwise stack page 1 after
                // the old rows.
                pageIndex = 1;
                mAdapter.setData(null);
                presenter.getNotificationInfos(SystemNotificationActivity.this, pageIndex, isFirst);
            }
        });
        plv_notification.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after page 1 has loaded, the first load-more asks for page 2, and
                // the next asks for page 3.
                pageIndex += 1;
                presenter.getNotificationInfos(SystemNotificationActivity.this, pageIndex, isFirst);
            }
        });
        plv_notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // sendExtras must be a JSON object with an int "action" and an object "param". If
                // "param" is missing, getJSONObject throws JSONException, the catch below handles
                // it, and the tap does nothing.
                String sendExtras = mAdapter.getItem(position).sendExtras;
                try {
                    JSONObject jsonObject = new JSONObject(sendExtras);
                    // Action defaults to 0 when absent, which matches no case, so the tap is
                    // ignored.
                    int action = jsonObject.optInt("action", 0);
                    JSONObject param = jsonObject.getJSONObject("param");
                    switch (action) {
                        case 2:
                            // Action 2 opens the URL in a web screen, titled with the item's own
                            // title, or an empty URL if "url" is absent.
                            String url = param.optString("url", "");
                            String title = mAdapter.getItem(position).title;
                            WebActivity.actionWebActivityPush(SystemNotificationActivity.this, title, url);
                            break;
                        case 3:
                            // Action 3 passes a course entity that carries only the id from param.
                            CoursePlanBean.DataEntity.ListEntity coursePlanBean = new CoursePlanBean.DataEntity.ListEntity();
                            coursePlanBean.id = param.optString("id", "");
                            WebLogicActivity.actionWebLogicActivity(SystemNotificationActivity.this, "kecheng", 0, 0, coursePlanBean);
                            break;
                        case 4:
                            // Action 4 does the same with an activity entity, using the "huodong"
                            // type and an extra trailing argument of 1.
                            ActivityBean.DataEntity.ActivityEntity.ListEntity hodBean = new ActivityBean.DataEntity.ActivityEntity.ListEntity();
                            hodBean.id = param.optString("id", "");
                            WebLogicActivity.actionWebLogicActivity(SystemNotificationActivity.this, "huodong", 0, 0, hodBean, 1);
                            break;
                        case 5:
                            JifenMallBean.ECGoodsList info = new JifenMallBean.ECGoodsList();
                            // Unlike the opt calls above, these strict getters throw on any
                            // missing or mistyped goods field, so nothing opens unless all eight
                            // fields are present.
                            info.ECGoodsID = param.getString("ECGoodsID");
                            info.ECCategoryID = param.getString("ECCategoryID");
                            info.ECName = param.getString("ECName");
                            info.ECIntegral = param.getInt("ECIntegral");
                            info.ECUnit = param.getString("ECUnit");
                            info.ECImgUrl1 = param.getString("ECImgUrl1");
                            info.H5 = param.getString("H5");
                            info.StockNumber = param.getInt("StockNumber");
                            // The goods object is passed as Gson JSON, and only to a logged-in
                            // user. Otherwise the login screen opens instead.
                            if (AccountUtil.isLogin(SystemNotificationActivity.this)) {
                                GoodDetailActivity.actionGoodDetailActivity(SystemNotificationActivity.this, new Gson().toJson(info));
                            } else {
                                LoginActivity.actionLoginActivity(SystemNotificationActivity.this, LoginActivity.TYPE_EVENT);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, and the user gets no feedback.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void fillData() {
        // The adapter is created here, so the refresh, load-more and click handlers, which all use
        // mAdapter, rely on fillData having run before they fire.
        mListBeen = new ArrayList<>();
        mAdapter = new NotificationAdapter(this, mListBeen);
        plv_notification.setAdapter(mAdapter);
        presenter.getNotificationInfos(this, pageIndex, isFirst);
        isFirst = false;
    }

    @Override
    public Object getTitleString() {
        return "系统消息";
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
    protected void onReloadButtonClick(View v) {
        super.onReloadButtonClick(v);
    }

    @Override
    public void showReload() {
        showReloadingView(true);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg, 1);
    }

    @Override
    public void getNotificationSuccess(NotificationBean notificationBean) {
        // The field is overwritten with the latest page only, while addData accumulates every page
        // in the adapter.
        mListBeen = notificationBean.data.list;
        mAdapter.addData(mListBeen);
    }

    @Override
    public void noMoreInfos() {
        // Turns off load-more and shows an end-of-data message in the footer until setCanLoadMore
        // re-enables it.
        plv_notification.setPullLoadEnable(false);
        plv_notification.stopLoadMore("没有更多数据了");
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh animation started by onRefreshBegin.
        ptr_notification.refreshComplete();
    }

    @Override
    public void stopLoadMore() {
        plv_notification.stopLoadMore();
    }

    @Override
    public void setCanLoadMore() {
        // Restores the footer text and re-enables load-more, for example after a refresh that
        // follows an earlier noMoreInfos.
        plv_notification.stopLoadMore("加载更多");
        plv_notification.setPullLoadEnable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics session for this screen, paired with MobclickAgent.onPause in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
