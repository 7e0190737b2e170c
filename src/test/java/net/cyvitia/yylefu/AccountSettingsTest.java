package net.cyvitia.yylefu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import net.cyvitia.yylefu.mvp.ui.FontSettingActivity;
import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.NoticeProtocolActivity;
import net.cyvitia.yylefu.mvp.ui.NoticeRuleActivity;
import net.cyvitia.yylefu.mvp.ui.PersonalCenterFragment;
import net.cyvitia.yylefu.mvp.ui.ProtocolActivity;
import net.cyvitia.yylefu.mvp.ui.SecretsSettingActivity;
import net.cyvitia.yylefu.mvp.ui.SettingActivity;
import net.cyvitia.yylefu.mvp.ui.WebActivity;
import net.cyvitia.yylefu.util.TypeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 夜间模式和字体大小、用户协议、隐私政策、关于公司和权限设置
 */
public class AccountSettingsTest extends AccountTestCase {

    private static int typeValue() {
        return TypeUtils.getTypeValue(RuntimeEnvironment.getApplication());
    }

    /** 界面主题里某个属性指向的资源 */
    private static int themed(Activity screen, int attr) {
        TypedValue value = new TypedValue();
        screen.getTheme().resolveAttribute(attr, value, false);
        return value.data;
    }

    /** 个人中心标签的标题栏底色 */
    private static int personalCenterTitleColor(MainActivity main) {
        PersonalCenterFragment me = (PersonalCenterFragment) main.getSupportFragmentManager().findFragmentByTag("personal_center");
        return ((ColorDrawable) me.getTitleBar().getBackground()).getColor();
    }

    private static String loadedUrl(Activity screen, int webViewId) {
        return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void nightModeSwitchRethemesMainAndItsTitleBar() throws Exception {
        ActivityController<MainActivity> controller = build(MainActivity.class, new Intent());
        controller.get().findViewById(R.id.tv_main_personal_center).performClick();
        waitFor(() -> controller.get().findViewById(R.id.usb_night_or_day) != null);
        assertEquals(10, typeValue());
        assertEquals(R.color.day_background, themed(controller.get(), android.R.attr.windowBackground));

        MainActivity before = controller.get();
        before.findViewById(R.id.usb_night_or_day).performClick();
        assertEquals(20, typeValue());
        // 换主题：界面重建
        waitFor(() -> controller.get() != before);
        MainActivity night = controller.get();
        assertEquals(R.color.night_background, themed(night, android.R.attr.windowBackground));
        assertTrue(night.findViewById(R.id.tv_main_personal_center).isSelected());
        assertEquals(night.getResources().getColor(R.color.color_894D2E), personalCenterTitleColor(night));

        waitFor(() -> night.findViewById(R.id.usb_night_or_day) != null);
        night.findViewById(R.id.usb_night_or_day).performClick();
        assertEquals(10, typeValue());
        waitFor(() -> controller.get() != night);
        MainActivity day = controller.get();
        assertEquals(R.color.day_background, themed(day, android.R.attr.windowBackground));
        assertEquals(day.getResources().getColor(R.color.title_bar_color), personalCenterTitleColor(day));
    }

    @Test
    public void largeFontResizesTheSettingsAndRethemesMain() throws Exception {
        logIn("13800000001");
        ActivityController<MainActivity> mainController = build(MainActivity.class, new Intent());
        mainController.get().findViewById(R.id.tv_main_personal_center).performClick();
        waitFor(() -> mainController.get().findViewById(R.id.ll_personal_center_setting) != null);
        mainController.get().findViewById(R.id.ll_personal_center_setting).performClick();
        SettingActivity setting = next(mainController.get(), SettingActivity.class);
        setting.findViewById(R.id.ll_setting_font_select).performClick();
        ActivityController<FontSettingActivity> fontController =
                build(FontSettingActivity.class, started(setting, FontSettingActivity.class));
        assertEquals(R.id.rb_font_standard, fontController.get().<android.widget.RadioGroup>findViewById(R.id.rg_font_setting).getCheckedRadioButtonId());

        MainActivity before = mainController.get();
        fontController.get().findViewById(R.id.rb_font_large).performClick();
        assertEquals(11, typeValue());
        waitFor(() -> mainController.get() != before);
        float sp = setting.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(25 * sp, ((TextView) setting.findViewById(R.id.tv_setting_font)).getTextSize(), 0.01);
        assertEquals(25 * sp, ((TextView) setting.findViewById(R.id.tv_setting_account_security)).getTextSize(), 0.01);
        assertEquals(R.style.TextTwo, themed(mainController.get(), android.R.attr.textViewStyle));
        assertEquals(R.id.rb_font_large, fontController.get().<android.widget.RadioGroup>findViewById(R.id.rg_font_setting).getCheckedRadioButtonId());

        MainActivity large = mainController.get();
        fontController.get().findViewById(R.id.rb_font_standard).performClick();
        assertEquals(10, typeValue());
        waitFor(() -> mainController.get() != large);
        assertEquals(20 * sp, ((TextView) setting.findViewById(R.id.tv_setting_font)).getTextSize(), 0.01);
        assertEquals(R.style.TextOne, themed(mainController.get(), android.R.attr.textViewStyle));
    }

    @Test
    public void agreementsPrivacyPolicyAboutUsAndPermissions() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("13800000001");
        MainActivity main = openPersonalCenter();

        // 关于公司
        main.findViewById(R.id.ll_personal_center_about_company).performClick();
        WebActivity about = next(main, WebActivity.class);
        assertEquals("晨光安康", text(about, R.id.tv_title_base));
        assertEquals("http://cms.example:89/h5/info.html?t=gongsi&id=1&m=0&f=0", loadedUrl(about, R.id.wv_web));

        main.findViewById(R.id.ll_personal_center_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);

        // 协议公告、协议规则
        setting.findViewById(R.id.ll_setting_account_xieyi).performClick();
        NoticeProtocolActivity agreement = next(setting, NoticeProtocolActivity.class);
        assertEquals("颐养乐福用户协议", text(agreement, R.id.tv_title_base));
        assertEquals("http://cms.app.example:89/app/user-agreement.html", loadedUrl(agreement, R.id.wv_jifenmall_rule));
        setting.findViewById(R.id.ll_setting_account_zhengce).performClick();
        NoticeRuleActivity privacy = next(setting, NoticeRuleActivity.class);
        assertEquals("http://cms.app.example:89/app/privacy-protocol.html", loadedUrl(privacy, R.id.wv_jifenmall_rule));

        // 私密设置：相机已开，存储未开，点一行去系统的应用详情
        setting.findViewById(R.id.ll_setting_account_secretssetting).performClick();
        SecretsSettingActivity secrets = next(setting, SecretsSettingActivity.class);
        assertEquals("已开启", text(secrets, R.id.tv_secretssetting_photostatus));
        assertEquals("去设置", text(secrets, R.id.tv_secretssetting_storestatus));
        secrets.findViewById(R.id.rl_secretssetting_store).performClick();
        Intent details = shadowOf(secrets).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:net.cyvitia.yylefu", details.getDataString());

        // 旧的用户协议界面：协议写在它的布局里
        ProtocolActivity protocol = open(ProtocolActivity.class);
        assertEquals("晨光安康用户协议", text(protocol, R.id.tv_title_base));
        assertEquals(View.VISIBLE, protocol.findViewById(R.id.tv_title_base).getVisibility());
    }
}
