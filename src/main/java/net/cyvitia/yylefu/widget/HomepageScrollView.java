/*
 * A ScrollView that passes each scroll change to an optional listener and, when fading is on,
 * cross-fades two views by scroll offset over the first 120dp. Both views must be set through
 * setTitleView before fading is switched on, because onScrollChanged calls setAlpha on them
 * directly.
 */
package net.cyvitia.yylefu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;

/**
 * 首页的scrollview
 */
public class HomepageScrollView extends ScrollView {

    private OnScrollListener onScrollListener;
    private View mSlowlyChangeView;
    private View otherView;
    /**
     * 是否渐变
     */
    private boolean isSlowlyChange;
    /**
     * 渐变高度
     */
    private float height;

    /**
     * 进度条,这个代表每过1px属性值要增加多少
     */
    private float progressApha;

    private boolean isChange = true;


    public HomepageScrollView(Context context) {
        this(context, null);
    }

    public HomepageScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomepageScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Height is 120dp converted to pixels, and progressApha is its reciprocal so that alpha
        // equals scrollY / height; at density 2, height is 240px and scrollY 60 gives alpha 0.25.
        height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, context.getResources()
                .getDisplayMetrics());
        progressApha = (float) (1 / height);

    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }


    /**
     * 设置是否渐变
     *
     * @param isSlowlyChange
     */
    public void setIsSlowlyChange(boolean isSlowlyChange) {
        this.isSlowlyChange = isSlowlyChange;
    }

    /**
     * 设置渐变的View
     */
    public void setTitleView(View viewOne, View viewTwo) {
        this.mSlowlyChangeView = viewOne;
        this.otherView = viewTwo;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
        if (isSlowlyChange) {
            float titleViewApha = 0;

            int y = getScrollY();
            // Past the fade height alpha is pinned at 1, and a scrollY of zero or below leaves it
            // at 0; the clamp below still caps the product at 1 if float rounding pushes it just
            // over.
            if (y > height) {
                titleViewApha = 1f;
            } else if (y > 0) {
                titleViewApha = y * progressApha;
                if (titleViewApha > 1) {
                    titleViewApha = 1;
                }
            }
            mSlowlyChangeView.setAlpha(titleViewApha);
            // The second view gets the complement, so the two alphas always add up to 1.
            otherView.setAlpha(1.0f - titleViewApha);

        }
        super.onScrollChanged(l, t, oldl, oldt);
    }


    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
