/*
 * Entertainment tab that lists mall cards. initView attaches an adapter that starts with no data.
 * Both fillData and the reload button ask the presenter for mall info, and getHappymallInfo passes
 * the returned list to the adapter. Tapping a card opens its detail screen by the card's id.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.EnjoyAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.ShoppingBean;
import net.cyvitia.yylefu.mvp.iview.IEnjoyView;
import net.cyvitia.yylefu.mvp.presenter.EnjoyPresenter;

/**
 * 娱乐
 */
public class EnjoyFragment extends BaseFragment<EnjoyPresenter> implements IEnjoyView {
    private ListView mlist;
    private EnjoyAdapter mAdapter;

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
        // Retries the same request that fillData makes when the fragment first loads.
        loadNetData();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }


    @Override
    protected EnjoyPresenter createPresenter() {
        return new EnjoyPresenter();
    }

    @Override
    public Object getTitleString() {
        return null;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_enjoy;
    }

    @Override
    protected void initView(View view) {
        mlist = (ListView) view.findViewById(R.id.listview);
        // The adapter starts with no data; rows appear only after getHappymallInfo delivers a
        // list.
        mAdapter=new EnjoyAdapter(getActivity(), null);
        mlist.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter, so this cast holds only while the adapter
                // supplies CardEntity objects; a null item is ignored and opens nothing.
                ShoppingBean.CardEntity bean= (ShoppingBean.CardEntity) parent.getItemAtPosition(position);
                if (bean!=null){
                    CardDetailActivity.actionCardDetailActivity(getActivity(),bean.id, false);
                }
            }
        });
    }

    @Override
    protected void fillData() {
        loadNetData();
    }

    /**
     * 加载商城网络数据
     */
    private void loadNetData() {
        // The fragment passes itself as the view, so the result comes back through
        // getHappymallInfo below.
        presenter.getHappymallInfo(this);
    }

    @Override
    public void getHappymallInfo(List<ShoppingBean.CardEntity> data) {
        Log.i("getHappymallInfo: ","getHappymallInfo: " +data);
        // Every response, including one after a reload, goes to the adapter through setData.
        mAdapter.setData(data);
    }
}
