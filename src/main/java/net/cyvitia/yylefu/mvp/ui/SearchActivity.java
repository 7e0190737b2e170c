package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.SearchResultAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.SearchInfoBean;
import net.cyvitia.yylefu.mvp.iview.ISearchView;
import net.cyvitia.yylefu.mvp.presenter.SearchPresenter;

/**
 * 基地乐园搜索：机构、基地、管家
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements ISearchView {

    private EditText mEtSearch;
    private TextView mBtnSearch;
    private TextView tv_company, tv_base, tv_steward;
    private ListView lv_company, lv_base, lv_steward;
    private SearchResultAdapter mCompanyAdapter, mBaseAdapter, mStewardAdapter;
    private TextView tv_no_content;

    public static void actionSearchActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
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
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setTitleBar().setMiddleLayout(View.inflate(this, R.layout.layout_search_top_title, null));
        mEtSearch = getView(R.id.et_search_info);
        mBtnSearch = getView(R.id.btn_search_info);
        tv_company = getView(R.id.tv_search_company);
        tv_base = getView(R.id.tv_search_base);
        tv_steward = getView(R.id.tv_search_steward);
        lv_company = getView(R.id.lv_search_company);
        lv_base = getView(R.id.lv_search_base);
        lv_steward = getView(R.id.lv_search_steward);
        tv_no_content = getView(R.id.tv_search_no_content);
        mCompanyAdapter = new SearchResultAdapter(this, null);
        mBaseAdapter = new SearchResultAdapter(this, null);
        mStewardAdapter = new SearchResultAdapter(this, null);
        lv_company.setAdapter(mCompanyAdapter);
        lv_base.setAdapter(mBaseAdapter);
        lv_steward.setAdapter(mStewardAdapter);
    }

    @Override
    protected void setListener() {
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = mEtSearch.getText().toString();
                if (keyword.equals("")) {
                    showMsg("请输入搜索内容");
                } else {
                    presenter.getSearchInfo(SearchActivity.this, keyword);
                }
            }
        });
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void getSearchInfoSuccess(SearchInfoBean infoBean) {
        boolean company = showList(tv_company, lv_company, mCompanyAdapter, infoBean.data.companylist);
        boolean base = showList(tv_base, lv_base, mBaseAdapter, infoBean.data.baselist);
        boolean steward = showList(tv_steward, lv_steward, mStewardAdapter, infoBean.data.basestewardlist);
        tv_no_content.setVisibility(company || base || steward ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示一组结果，没有结果时隐藏该组
     */
    private boolean showList(TextView title, ListView listView, SearchResultAdapter adapter,
                             List<SearchInfoBean.DataBean.SearchListBean> list) {
        adapter.setData(list);
        boolean hasData = adapter.getCount() > 0;
        title.setVisibility(hasData ? View.VISIBLE : View.GONE);
        listView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        return hasData;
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
        ToastUtil.showShort(this, msg);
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
}
