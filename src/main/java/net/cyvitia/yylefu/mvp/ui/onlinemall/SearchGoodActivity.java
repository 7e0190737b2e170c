package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.onlinemall.OnlineMallPlusAdapter;
import net.cyvitia.yylefu.base.BaseActivityOnlineMall;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodListBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.SearchGoodView;
import net.cyvitia.yylefu.mvp.presenter.onlinemall.SearchGoodPresenter;
import net.cyvitia.yylefu.util.UIutils;

/**
 * 商品搜索
 */
public class SearchGoodActivity extends BaseActivityOnlineMall<SearchGoodPresenter> implements SearchGoodView {
    private EditText et_keyword;
    private TextView tv_search;
    private PtrListView plv_searchgood;
    private OnlineMallPlusAdapter mAdapter;
    private List<GoodListBean.Data> mListBeen;
    private ImageView iv_price_up, iv_price_down, iv_xiaoliang_up, iv_xiaoliang_down;
    private TextView tv_zonghe, tv_price, tv_xiaoliang;
    private LinearLayout ll_price, ll_xiaoliang;

    private String mKeyword;
    private int pageIndex = 1;
    private boolean isClearData = true;
    private int priceTag = 0;//点击状态，0 时点击按升序，1 时点击按降序
    private int xiaoliangTag = 0;

    //排序：综合 0，价格升 1 降 2，销量升 3 降 4
    private int sort = 0;
    private int zonghe = 0;
    private int priceUp = 1;
    private int priceDown = 2;
    private int volumeUp = 3;
    private int volumeDown = 4;

    public static void actionSearchGoodActivity(Activity context) {
        Intent intent = new Intent(context, SearchGoodActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected SearchGoodPresenter createPresenter() {
        return new SearchGoodPresenter();
    }

    @Override
    public Object getTitleString() {
        return "搜索商品";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_onlinemall_searchgood;
    }

    @Override
    protected void initView() {
        UIutils.initStatusNoStretchSetColor(this, getResources().getColor(R.color.onlinemall_main_color), getResources().getColor(R.color.onlinemall_main_color));
        et_keyword = getView(R.id.et_searchgood_keyword);
        tv_search = getView(R.id.tv_searchgood_search);
        plv_searchgood = getView(R.id.plv_searchgood);
        tv_zonghe = getView(R.id.tv_mall_zonghe);
        ll_price = getView(R.id.ll_mall_price);
        ll_xiaoliang = getView(R.id.ll_mall_xiaoliang);
        tv_price = getView(R.id.tv_mall_price);
        tv_xiaoliang = getView(R.id.tv_mall_xiaoliang);
        iv_price_up = getView(R.id.iv_mall_price_up);
        iv_price_down = getView(R.id.iv_mall_price_down);
        iv_xiaoliang_up = getView(R.id.iv_mall_xiaoliang_up);
        iv_xiaoliang_down = getView(R.id.iv_mall_xiaoliang_down);
        //搜索之前不加载更多，也不显示提示
        plv_searchgood.setPullLoadEnable(false);
        plv_searchgood.stopLoadMore("");
    }

    @Override
    protected void setListener() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });

        plv_searchgood.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                isClearData = false;
                pageIndex++;
                presenter.getList(SearchGoodActivity.this, sort, pageIndex, mKeyword, 0);
            }
        });

        //综合排序
        tv_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initUI();
                tv_zonghe.setTextColor(getResources().getColor(R.color.mall_txt_redc));
                sort = zonghe;
                search();
            }
        });

        //价格
        ll_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initUI();
                tv_price.setTextColor(getResources().getColor(R.color.mall_txt_redc));
                if (priceTag == 0) {//升序
                    sort = priceUp;
                    iv_price_up.setImageDrawable(getResources().getDrawable(R.drawable.up_red));
                    priceTag = 1;
                } else {
                    sort = priceDown;
                    iv_price_down.setImageDrawable(getResources().getDrawable(R.drawable.down_red));
                    priceTag = 0;
                }
                search();
            }
        });

        //销量
        ll_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initUI();
                tv_xiaoliang.setTextColor(getResources().getColor(R.color.mall_txt_redc));
                if (xiaoliangTag == 0) {
                    sort = volumeUp;
                    iv_xiaoliang_up.setImageDrawable(getResources().getDrawable(R.drawable.up_red));
                    xiaoliangTag = 1;
                } else {
                    sort = volumeDown;
                    iv_xiaoliang_down.setImageDrawable(getResources().getDrawable(R.drawable.down_red));
                    xiaoliangTag = 0;
                }
                search();
            }
        });

        plv_searchgood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsDetailActivity.actionGoodsDetailActivity(SearchGoodActivity.this, mListBeen.get(position).pId, mListBeen.get(position).kId);
            }
        });
    }

    @Override
    protected void fillData() {
        mListBeen = new ArrayList<>();
        mAdapter = new OnlineMallPlusAdapter(this, null);
        plv_searchgood.setAdapter(mAdapter);
    }

    /**
     * 按输入的关键字和当前排序搜索第一页
     */
    private void search() {
        mKeyword = et_keyword.getText().toString();
        if (mKeyword.equals("")) {
            showMsg("请输入商品名称");
            return;
        }
        pageIndex = 1;
        isClearData = true;
        presenter.getList(this, sort, pageIndex, mKeyword, 0);
    }

    //初始化排序栏的显示
    public void initUI() {
        iv_price_up.setImageDrawable(getResources().getDrawable(R.drawable.up_gray));
        iv_price_down.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
        iv_xiaoliang_up.setImageDrawable(getResources().getDrawable(R.drawable.up_gray));
        iv_xiaoliang_down.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
        tv_zonghe.setTextColor(getResources().getColor(R.color.mall_txt_black6));
        tv_price.setTextColor(getResources().getColor(R.color.mall_txt_black6));
        tv_xiaoliang.setTextColor(getResources().getColor(R.color.mall_txt_black6));
    }

    @Override
    public void getGood(GoodListBean body) {
        if (isClearData) {
            mListBeen.clear();
        }
        mListBeen.addAll(body.data);
        mAdapter.setData(mListBeen);
        //本页没有商品时不再加载更多
        plv_searchgood.setPullLoadEnable(body.data.size() > 0);
    }

    @Override
    public void showLoading() {
        showLoadingView(true);
    }

    @Override
    public void hideLoading() {
        showLoadingView(false);
        plv_searchgood.stopLoadMore();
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
