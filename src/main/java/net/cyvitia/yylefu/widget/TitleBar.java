package net.cyvitia.yylefu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.cyvitia.yylefu.R;

/**
 * 一些基本android组件句柄放在view中，获取时候方便
 */
public class TitleBar extends RelativeLayout {
    /* 左按钮 */
    private Button mBtnLeft;
    /* 右按钮 */
    private Button mBtnRight;
    /* 中间文字 */
    private TextView mTvTitle;
    /* 第二文字 */
    private TextView mTvSecondTitle;
    /* 中间layout */
    private RelativeLayout mRLMiddle;
    /* 中间自定义view layout */
    private RelativeLayout mRLCustomTitle;
    /* 原始的titlebar的layout */
    private RelativeLayout mRLOriginal;


    /**
     * Callbacks for the bar's buttons and title; TitleBar itself neither stores nor calls a
     * listener of this type.
     */
    public interface TitleBarListener {
        void onLeftButtonClick();

        void onRightButtonClick();

        /**
         * 初始化左按钮
         */
        void initLeftButton(Button btnLeft);

        /**
         * 初始化右按钮
         */
        void initRightButton(Button btnRight);

        /**
         * 初始化titleString
         */
        Object getTitleString();
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Children exist only after inflation, so the lookups happen here; each cast assumes the
     * layout holds a view of that type under that id.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mBtnLeft = (Button) findViewById(R.id.btn_left_base);
        mBtnRight = (Button) findViewById(R.id.btn_right_base);
        mTvTitle = (TextView) findViewById(R.id.tv_title_base);
        mTvSecondTitle = (TextView) findViewById(R.id.tv_second_title_base);
        mRLMiddle = (RelativeLayout) findViewById(R.id.rl_middle_base);
        mRLCustomTitle = (RelativeLayout) findViewById(R.id.rl_custom_title_base);
        mRLOriginal = (RelativeLayout) findViewById(R.id.rl_original_title_base);
    }

    /**
     * 设置中间布局的view
     *
     * @param v
     */
    public void setMiddleLayout(View v) {
        //设置原始的标题不可见
        mTvTitle.setVisibility(GONE);
        // Only the main title is hidden, not the second title; each call adds another child, and
        // earlier ones are not removed.
        mRLMiddle.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Hides the whole original title block and adds v to the custom container; repeated calls
     * stack children there.
     */
    public void setCustomView(View v) {
        //设置上面的标题的整体布局不可见
        mRLOriginal.setVisibility(GONE);
        //新的标题布局
        mRLCustomTitle.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

    }

    public View getMiddleView() {
        return mRLMiddle;
    }

    public Button getLeftButton() {
        return mBtnLeft;
    }

    public Button getRightButton() {
        return mBtnRight;
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    /**
     * @param title(String
     *                 或者Integer)
     */
    public void setTitle(Object title) {
        // An Integer is used as a resource id only when it is above 0, so setTitle(0) changes
        // nothing; null and any type other than String or Integer are ignored as well.
        if (title != null) {
            if (title instanceof Integer) {
                if ((Integer) title > 0) {
                    mTvTitle.setText((Integer) title);
                }
            } else if (title instanceof String) {
                mTvTitle.setText((String) title);
            }
        }
    }

    public void setSecondTitle(Object title) {
        if (title != null) {
            // The second title becomes visible for any non-null argument, even one that is then
            // ignored, such as Integer 0, which shows the view with its old text.
            mTvSecondTitle.setVisibility(VISIBLE);
            if (title instanceof Integer) {
                if ((Integer) title > 0) {
                    mTvSecondTitle.setText((Integer) title);
                }
            } else if (title instanceof String) {
                mTvSecondTitle.setText((String) title);
            }
        }
    }

    public void show(boolean show) {
        // GONE rather than INVISIBLE, so the bar's space collapses when it is hidden.
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setLeftText(Object text) {
        // Unlike setRightText, this never changes the left button's visibility.
        if (text != null) {
            if (text instanceof Integer) {
                if ((Integer) text > 0) {
                    mBtnLeft.setText((Integer) text);
                }
            } else if (text instanceof String) {
                mBtnLeft.setText((String) text);
            }
        }
    }

    public void setRightText(Object text) {
        if (text != null) {
            // The right button is shown before the type check, so any non-null value makes it
            // visible.
            mBtnRight.setVisibility(VISIBLE);
            if (text instanceof Integer) {
                if ((Integer) text > 0) {
                    mBtnRight.setText((Integer) text);
                }
            } else if (text instanceof String) {
                mBtnRight.setText((String) text);
            }
        }
    }
}
