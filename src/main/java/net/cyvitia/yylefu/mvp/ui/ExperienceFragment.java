/*
 * Experience tab that lists mall cards. initView attaches an adapter with no data. fillData and
 * the reload button both ask the presenter for mall info, and getHappymallInfo passes the returned
 * list to the adapter. Tapping a card opens its detail screen by the card's id.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.ExperienceAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.ShoppingBean;
import net.cyvitia.yylefu.mvp.iview.IExperienceView;
import net.cyvitia.yylefu.mvp.presenter.ExperiencePresenter;

/**
 * 体验
 */
public class ExperienceFragment extends BaseFragment<ExperiencePresenter> implements IExperienceView {

    private ExperienceAdapter mAdapter;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public ExperienceFragment() {
    }


    @Override
    protected void onReloadButtonClick(View v) {
        // Retries the same request that fillData makes on first load.
        loadNetData();
    }

    private ListView mlist;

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
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    protected ExperiencePresenter createPresenter() {
        return new ExperiencePresenter();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_experience;
    }

    @Override
    protected void initView(View view) {
        mlist = (ListView) view.findViewById(R.id.listview);
        // The adapter starts empty; its rows are supplied later by getHappymallInfo.
        mAdapter = new ExperienceAdapter(getActivity(), null);
        mlist.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter holding CardEntity items; a null item opens
                // nothing.
                ShoppingBean.CardEntity bean = (ShoppingBean.CardEntity) parent.getItemAtPosition(position);
                if (bean != null) {
                    CardDetailActivity.actionCardDetailActivity(getActivity(), bean.id,false);
                }
            }
        });
    }

    @Override
    protected void fillData() {
        loadNetData();
    }

    /**
     * 加载商城 网络数据
     */
    private void loadNetData() {
        // The fragment passes itself as the view, so the reply arrives through getHappymallInfo
        // below.
        presenter.getHappymallInfo(this);
    }


    @Override
    public void getHappymallInfo(List<ShoppingBean.CardEntity> data) {
        // Each response is passed straight to the adapter, which renders it in the list.
        mAdapter.setData(data);
    }
}
