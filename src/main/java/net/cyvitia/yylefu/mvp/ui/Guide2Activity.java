package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.util.UIutils;

/**
 * 引导页：首次安装或升级后显示，最后一页点击进入主界面
 */
public class Guide2Activity extends BaseActivity<MvpPresenter> {
    private ViewPager vp_guide;
    private Button btn_guide_enter;     //立即体验
    private String[] mPages = {"颐养乐福", "快乐起航 · 快乐商城", "基地乐园 · 个人中心"};

    public static void actionGuide2Activity(Context context) {
        Intent intent = new Intent(context, Guide2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guide2;
    }

    @Override
    protected void initView() {
        vp_guide = (ViewPager) getView(R.id.vp_guide);
        btn_guide_enter = (Button) getView(R.id.btn_guide_enter);
        UIutils.fullScreen(this);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void setListener() {
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                btn_guide_enter.setVisibility(position == mPages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btn_guide_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭引导页，显示下面的主界面
                finish();
            }
        });
    }

    @Override
    protected void fillData() {
        vp_guide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = (TextView) View.inflate(Guide2Activity.this, R.layout.item_guide, null);
                page.setText(mPages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public Object getTitleString() {
        return null;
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
