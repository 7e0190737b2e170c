package net.cyvitia.library.library.ptr.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

/**
 * 上拉加载更多的 ListView（下拉刷新由外层 PtrClassicFrameLayout 负责）。
 * 滑到底部或点击脚部时，若可加载且不在加载中，回调 onLoadMore；
 * 加载中脚部显示“正在加载...”，关闭加载更多后显示“没有更多数据了”
 */
public class PtrListView extends NdListView {
    private static final String HINT_LOADING = "正在加载...";
    private static final String HINT_LOAD_MORE = "加载更多";
    private static final String HINT_NO_MORE = "没有更多数据了";

    private ProgressBar mProgressBar;
    private ILoadMoreListener mLoadMoreListener;
    private OnScrollListener mOnScrollListener;
    private boolean mPullLoadEnable = true;
    private boolean mLoading;
    private String mHint = "";

    public interface ILoadMoreListener {
        void onLoadMore();
    }

    public PtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        mFooterView.addView(mProgressBar, 0);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
                // 停在最后一行（脚部）时加载更多
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    // 使用者的滚动监听与加载更多的检测并存
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setLoadMoreListener(ILoadMoreListener l) {
        mLoadMoreListener = l;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mHint = enable ? HINT_LOAD_MORE : HINT_NO_MORE;
        updateFooter();
    }

    public void stopLoadMore() {
        mLoading = false;
        updateFooter();
    }

    public void stopLoadMore(String hint) {
        mHint = hint;
        stopLoadMore();
    }

    private void loadMore() {
        if (mPullLoadEnable && !mLoading && mLoadMoreListener != null) {
            mLoading = true;
            updateFooter();
            mLoadMoreListener.onLoadMore();
        }
    }

    private void updateFooter() {
        boolean loading = mLoading && mPullLoadEnable;
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        setFooterHint(loading ? HINT_LOADING : mHint);
    }
}
