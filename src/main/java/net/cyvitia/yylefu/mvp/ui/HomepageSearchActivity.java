/*
 * Search screen for the home page: text typed into the search box is stored in mKeyword and sent
 * to the presenter on every edit, and again when the search button is pressed or the reload view
 * is tapped. The presenter answers through getHomeSearchlistSuccess, which replaces the adapter's
 * rows, and through showMessageView, which swaps between the list and the empty-message layout. A
 * tapped row goes to the presenter, and a page is opened only through the bean-based onItemClick
 * callback. The title bar's middle is replaced with a search layout, and its right button closes
 * the screen.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.HomepageSearchAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.HomepageSearchBean;
import net.cyvitia.yylefu.mvp.iview.IHomepageSearchView;
import net.cyvitia.yylefu.mvp.presenter.HomepageSearchPresenter;

/**
 * 功    能: 首页搜索
 */
public class HomepageSearchActivity extends BaseActivity<HomepageSearchPresenter> implements IHomepageSearchView {
    private static final String key_from = "key_from";
    private static final String key_data = "key_data";

    private EditText mEtSearch;
    private TextView mBtnSearch;
    private ListView mlist;
    private HomepageSearchAdapter mAdapter;
    /**
     * Last text read from the search box, shared by the text watcher, the search button and
     * reload; it stays null until the first edit, so an early button press or reload sends null.
     */
    private String mKeyword;
    private LinearLayout mLLMessageView;
    private TextView mTvMessage;

    /**
     * Starts the screen with no extras, so every search begins with an empty box.
     */
    public static void actionHomepageSearchActivity(Activity context) {
        Intent intent = new Intent(context, HomepageSearchActivity.class);
        context.startActivity(intent);
    }


    //显示加载框
    @Override
    public void showLoading() {
        this.showLoadingView(true);
    }

    //隐藏加载框
    @Override
    public void hideLoading() {
        this.showLoadingView(false);
    }

    //显示重新加载界面
    @Override
    public void showReload() {
        this.showReloadingView(true);
    }

    //重新加载点击监听
    @Override
    protected void onReloadButtonClick(View v) {
        // Retries with the last stored keyword rather than rereading the box.
        loadNetData(mKeyword);
    }

    //显示提示信息
    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    protected HomepageSearchPresenter createPresenter() {
        return new HomepageSearchPresenter();
    }

    @Override
    public Object getTitleString() {
        return "";
    }

    @Override
    public void initRightButton(Button rightButton) {
        rightButton.setText("取消");
    }

    @Override
    public void onRightButtonClick() {
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_homepage_search;
    }

    @Override
    protected void initView() {
        // The middle of the title bar is filled with a freshly inflated search layout; with a null
        // parent, its own root layout params are not applied.
        setTitleBar().setMiddleLayout(View.inflate(this, R.layout.layout_homepage_search_top_title, null));
        mLLMessageView = (LinearLayout) findViewById(R.id.ll_no_content);
        mBtnSearch = (TextView) findViewById(R.id.btn_search);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mlist = (ListView) findViewById(R.id.listview);
        // The adapter starts with no rows until the first successful search.
        mAdapter = new HomepageSearchAdapter(this, null);
        mlist.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole current text from the view instead of the Editable argument;
                // both hold the same content at this point.
                mKeyword = mEtSearch.getText().toString();
                if (!TextUtils.isEmpty(mKeyword)) {

                }
                // A request goes out on every edit, including one that empties the box, so each
                // keystroke can produce a result callback.
                presenter.getHomeSearchlist(HomepageSearchActivity.this, mKeyword);
            }
        });
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the raw list event to the presenter; the activity only opens a page
                // through the bean-based onItemClick below.
                presenter.onItemClick(HomepageSearchActivity.this, parent, view, position, id);

            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getHomeSearchlist(HomepageSearchActivity.this, mKeyword);
            }
        });

    }

    @Override
    protected void fillData() {

    }

    private void loadNetData(String keyword) {

        presenter.getHomeSearchlist(this, keyword);
    }

    @Override
    public void getHomeSearchlistSuccess(List<HomepageSearchBean.DataEntity.ListEntity> data) {
        // Replaces the adapter's rows with the latest result instead of appending.
        mAdapter.setData(data);
    }

    @Override
    public void onItemClick(HomepageSearchBean.DataEntity.ListEntity bean, int dayOrNight, int fontSize, String type) {
        // Opens the detail web page with the chosen entry, its type, and the day/night and
        // font-size values supplied by the caller.
        WebLogicActivity.actionWebLogicActivity(this, type, dayOrNight, fontSize, bean);
    }

    @Override
    public void showMessageView(boolean showMessage) {
        // The message layout and the list are always mutually exclusive: true shows the message
        // and hides the list, false does the reverse.
        mLLMessageView.setVisibility(showMessage ? View.VISIBLE : View.GONE);
        mlist.setVisibility(showMessage ? View.GONE : View.VISIBLE);
    }

    //友盟页面统计方法
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call so the analytics agent can measure time on this page; both
        // calls are needed for the span to close.
        MobclickAgent.onPause(this);
    }
}
