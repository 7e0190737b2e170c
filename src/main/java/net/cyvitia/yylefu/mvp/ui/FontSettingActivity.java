package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.event.FontChangeEvent;
import net.cyvitia.yylefu.util.TypeUtils;

/**
 * 选择字体：标准字体(x0)、大号字体(x1)，日夜间模式不变
 */
public class FontSettingActivity extends BaseActivity<MvpPresenter> implements MvpNetView {
    private RadioGroup rg_font_setting;
    private RadioButton rb_font_standard, rb_font_large;    //标准字体,大号字体

    public static void actionFontSettingActivity(Context context) {
        Intent intent = new Intent(context, FontSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_font_setting;
    }

    @Override
    protected void initView() {
        rg_font_setting = (RadioGroup) getView(R.id.rg_font_setting);
        rb_font_standard = (RadioButton) getView(R.id.rb_font_standard);
        rb_font_large = (RadioButton) getView(R.id.rb_font_large);
    }

    @Override
    protected void setListener() {
        rg_font_setting.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int type = TypeUtils.getTypeValue(FontSettingActivity.this);
                //保留日夜间的十位，个位为字体
                int newType = type / 10 * 10 + (checkedId == R.id.rb_font_large ? 1 : 0);
                if (newType != type) {
                    TypeUtils.saveTypeValue(FontSettingActivity.this, newType);
                    EventBus.getDefault().post(new FontChangeEvent("change"));
                    //字体在主题里，重建界面
                    recreate();
                }
            }
        });
    }

    @Override
    protected void fillData() {
        if (TypeUtils.getTypeValue(this) % 10 == 1) {
            rb_font_large.setChecked(true);
        } else {
            rb_font_standard.setChecked(true);
        }
    }

    @Override
    public Object getTitleString() {
        return "选择字体";
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showReload() {
    }

    @Override
    public void showMsg(String msg) {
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
