package net.cyvitia.yylefu;

import android.os.Looper;
import android.widget.Button;

import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.RegistActivity;
import net.cyvitia.yylefu.mvp.ui.SettingActivity;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.MD5Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 密码登录、验证码登录、注册、退出登录
 */
public class AccountLoginTest extends AccountTestCase {

    private static boolean loggedIn() {
        return AccountUtil.isLogin(RuntimeEnvironment.getApplication());
    }

    /** 未登录时点“个人中心”的头像一栏，打开登录界面 */
    private LoginActivity openLogin(MainActivity main) {
        assertEquals("点击登录", text(main, R.id.tv_personal_center_user_name));
        main.findViewById(R.id.ll_personal_center_user_info).performClick();
        return next(main, LoginActivity.class);
    }

    @Test
    public void passwordLoginShowsTheNameInThePersonalCenter() throws Exception {
        MainActivity main = openPersonalCenter();
        LoginActivity login = openLogin(main);
        login.findViewById(R.id.tv_login_account_login).performClick();
        type(login, R.id.et_account_login_phone_num, "13800000001");
        type(login, R.id.et_account_login_pwd, "123456");
        login.findViewById(R.id.cb_login_protocol).performClick();
        assertTrue(login.findViewById(R.id.btn_login_submit).isClickable());
        login.findViewById(R.id.btn_login_submit).performClick();

        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("token-1001", AccountUtil.getToken(login));
        assertEquals("王秀兰", text(main, R.id.tv_personal_center_user_name));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndAnEmptyFieldSendsNothing() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.tv_login_account_login).performClick();
        type(login, R.id.et_account_login_phone_num, "13800000001");

        // 密码没填：界面自己提示，不发请求（没有加载框）
        login.findViewById(R.id.btn_login_submit).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(login, R.id.et_account_login_pwd, "654321");
        login.findViewById(R.id.btn_login_submit).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLoginAcceptsTheSentCodeOnly() throws Exception {
        MainActivity main = openPersonalCenter();
        LoginActivity login = openLogin(main);
        type(login, R.id.et_phone_login_phone_auth_code_num, "13800000002");
        Button getCode = login.findViewById(R.id.btn_login_get_auth_code);
        getCode.performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = smsCode("13800000002");
        assertEquals(6, code.length());

        // 60 秒倒计时，期间不能再取
        assertTrue(getCode.getText().toString().endsWith("秒\n后重新获取"));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // 别的验证码不行
        String wrong = code.equals("111111") ? "222222" : "111111";
        type(login, R.id.et_phone_login_phone_auth_code, wrong);
        login.findViewById(R.id.btn_login_submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loggedIn());

        type(login, R.id.et_phone_login_phone_auth_code, code);
        login.findViewById(R.id.btn_login_submit).performClick();
        waitFor(login::isFinishing);
        assertEquals("token-1002", AccountUtil.getToken(login));
        assertEquals("李建国", text(main, R.id.tv_personal_center_user_name));
    }

    private RegistActivity fillRegistration(String phone) {
        RegistActivity regist = open(RegistActivity.class);
        type(regist, R.id.et_regist_phone_num, phone);
        type(regist, R.id.et_regist_phone_pwd, "abc12345");
        type(regist, R.id.et_regist_phone_pwd_again, "abc12345");
        return regist;
    }

    @Test
    public void registerWithAnSmsCodeLogsInAndOpensMain() throws Exception {
        RegistActivity regist = fillRegistration("13900000009");
        regist.findViewById(R.id.btn_regist_auth_code).performClick();
        waitFor(() -> "短信已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(regist, R.id.et_regist_phone_auth_code, smsCode("13900000009"));
        regist.findViewById(R.id.cb_regist_protocol).performClick();
        assertTrue(regist.findViewById(R.id.btn_regist_submit).isClickable());
        regist.findViewById(R.id.btn_regist_submit).performClick();

        waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
        started(regist, MainActivity.class);
        assertTrue(loggedIn());
        assertEquals("13900000009", AccountUtil.getUserName(regist));
        assertEquals(MD5Util.getMD5String("abc12345"), customer("13900000009").get("password").getAsString());
        assertEquals(AccountUtil.getOponId(regist), customer("13900000009").get("id").getAsString());
    }

    @Test
    public void aRegisteredPhoneIsRefused() throws Exception {
        RegistActivity regist = fillRegistration("13800000001");
        regist.findViewById(R.id.btn_regist_auth_code).performClick();
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", smsCode("13800000001"));

        type(regist, R.id.et_regist_phone_auth_code, "123456");
        ShadowToast.reset();
        regist.findViewById(R.id.btn_regist_submit).performClick();
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loggedIn());
        assertNull(shadowOf(regist).getNextStartedActivity());
    }

    @Test
    public void logOutFromTheSettings() throws Exception {
        logIn("13800000001");
        MainActivity main = openPersonalCenter();
        assertEquals("王秀兰", text(main, R.id.tv_personal_center_user_name));
        main.findViewById(R.id.ll_personal_center_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);

        setting.findViewById(R.id.btn_setting_return).performClick();
        hint("确定要退出登录吗？").findViewById(R.id.confirm_btn).performClick();

        assertFalse(loggedIn());
        assertTrue(setting.isFinishing());
        assertNotNull(next(setting, LoginActivity.class));
        assertEquals("点击登录", text(main, R.id.tv_personal_center_user_name));
    }
}
