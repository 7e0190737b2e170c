package net.cyvitia.library.commonAdapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 通用 ViewHolder，缓存条目里的子 View
 */
public class CommonViewHolder {
    private View mItemView;
    private SparseArray<View> mViews = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        mItemView = itemView;
    }

    public View getItemInnerView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getItemInnerView(viewId)).setText(text);
    }

    public void setBackgroundRes(int viewId, int backgroundResId) {
        getItemInnerView(viewId).setBackgroundResource(backgroundResId);
    }

    public void setVisible(int viewId, boolean visible) {
        getItemInnerView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // 加载网络图片
    public void displayImage(Context ctx, String url, ImageView iv) {
        Glide.with(ctx).load(url).into(iv);
    }
}
