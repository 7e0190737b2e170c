package net.cyvitia.yylefu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import net.cyvitia.yylefu.mvp.ui.AccountSecurityActivity;
import net.cyvitia.yylefu.mvp.ui.CancelAccountActivity;
import net.cyvitia.yylefu.mvp.ui.CancelAccountNewActivity;
import net.cyvitia.yylefu.mvp.ui.FindPassWordActivity;
import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.ModifyPassWordActivity;
import net.cyvitia.yylefu.mvp.ui.ModifyPhoneActivity;
import net.cyvitia.yylefu.mvp.ui.SettingActivity;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.MD5Util;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 找回密码、修改登录密码、修改手机号、注销账户
 */
public class AccountSecurityTest extends AccountTestCase {

    /** 密码登录：成功则登录界面关闭，否则显示后台的提示 */
    private boolean passwordLogin(String phone, String pwd) throws Exception {
        LoginActivity login = build(LoginActivity.class, new Intent()
                .putExtra(LoginActivity.KEY_START_TYPE, LoginActivity.TYPE_OPEN)).get();
        login.findViewById(R.id.tv_login_account_login).performClick();
        type(login, R.id.et_account_login_phone_num, phone);
        type(login, R.id.et_account_login_pwd, pwd);
        ShadowToast.reset();
        login.findViewById(R.id.btn_login_submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing();
    }

    /** 已登录：个人中心 → 设置 → 账户与安全 */
    private ActivityController<AccountSecurityActivity> openAccountSecurity(MainActivity main) {
        main.findViewById(R.id.ll_personal_center_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.ll_setting_account_security).performClick();
        return build(AccountSecurityActivity.class, started(setting, AccountSecurityActivity.class));
    }

    @Test
    public void resetAForgottenPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        MainActivity main = openPersonalCenter();
        main.findViewById(R.id.ll_personal_center_user_info).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.tv_login_account_login).performClick();
        login.findViewById(R.id.tv_login_question).performClick();
        FindPassWordActivity find = next(login, FindPassWordActivity.class);

        type(find, R.id.et_find_password_phone_num, "13800000001");
        find.findViewById(R.id.btn_find_password_auth_code).performClick();
        waitFor(() -> !find.findViewById(R.id.btn_find_password_auth_code).isClickable());
        type(find, R.id.et_find_password_auth_code, smsCode("13800000001"));
        find.findViewById(R.id.btn_find_password_next).performClick();
        waitFor(() -> find.findViewById(R.id.ll_find_password_pwd).getVisibility() == View.VISIBLE);

        type(find, R.id.et_find_password_pwd, "newpass123");
        type(find, R.id.et_find_password_pwd_again, "newpass123");
        find.findViewById(R.id.btn_find_password_submit).performClick();
        waitFor(find::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        assertFalse(passwordLogin("13800000001", "123456"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordLogin("13800000001", "newpass123"));
    }

    @Test
    public void changeTheLoginPasswordWithACodeToTheBoundPhone() throws Exception {
        logIn("13800000001");
        AccountSecurityActivity security = openAccountSecurity(openPersonalCenter()).get();
        security.findViewById(R.id.ll_account_security_ps_modify).performClick();
        ModifyPassWordActivity modify = next(security, ModifyPassWordActivity.class);
        assertEquals("138****0001", text(modify, R.id.tv_modify_password_phone_num));

        modify.findViewById(R.id.btn_modify_password_auth_code).performClick();
        waitFor(() -> !modify.findViewById(R.id.btn_modify_password_auth_code).isClickable());
        type(modify, R.id.et_modify_password_auth_code, smsCode("13800000001"));
        modify.findViewById(R.id.btn_modify_password_next).performClick();
        waitFor(() -> modify.findViewById(R.id.ll_modify_password_pwd).getVisibility() == View.VISIBLE);

        type(modify, R.id.et_modify_password_pwd, "change#2024");
        type(modify, R.id.et_modify_password_pwd_again, "change#2024");
        modify.findViewById(R.id.btn_modify_password_submit).performClick();
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Util.getMD5String("change#2024"), customer("13800000001").get("password").getAsString());
        assertTrue(passwordLogin("13800000001", "change#2024"));
    }

    @Test
    public void changeTheBoundPhoneThenTheNewPhoneLogsIn() throws Exception {
        logIn("13800000001");
        ActivityController<AccountSecurityActivity> securityController = openAccountSecurity(openPersonalCenter());
        AccountSecurityActivity security = securityController.get();
        assertEquals("138****0001", text(security, R.id.tv_account_security_phone_num));
        security.findViewById(R.id.ll_account_security_phone_modify).performClick();
        ModifyPhoneActivity modify = next(security, ModifyPhoneActivity.class);
        securityController.pause().stop();

        // 原手机的验证码
        modify.findViewById(R.id.btn_modify_phone_old_code).performClick();
        waitFor(() -> !modify.findViewById(R.id.btn_modify_phone_old_code).isClickable());
        type(modify, R.id.et_modify_phone_old_code, smsCode("13800000001"));
        modify.findViewById(R.id.btn_modify_phone_next).performClick();
        waitFor(() -> modify.findViewById(R.id.ll_modify_phone_new).getVisibility() == View.VISIBLE);

        // 新手机的验证码
        type(modify, R.id.et_modify_phone_new_num, "13900000003");
        modify.findViewById(R.id.btn_modify_phone_new_code).performClick();
        waitFor(() -> !modify.findViewById(R.id.btn_modify_phone_new_code).isClickable());
        type(modify, R.id.et_modify_phone_new_code, smsCode("13900000003"));
        modify.findViewById(R.id.btn_modify_phone_submit).performClick();
        waitFor(modify::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());

        securityController.restart().resume();
        assertEquals("139****0003", text(security, R.id.tv_account_security_phone_num));
        assertNull(customer("13800000001"));
        assertTrue(passwordLogin("13900000003", "123456"));
    }

    @Test
    public void deleteTheAccountFromTheTermsPage() throws Exception {
        logIn("13800000001");
        MainActivity main = openPersonalCenter();
        AccountSecurityActivity security = openAccountSecurity(main).get();
        security.findViewById(R.id.ll_account_security_cancel).performClick();
        CancelAccountNewActivity cancel = next(security, CancelAccountNewActivity.class);
        WebView terms = cancel.findViewById(R.id.wv_jifenmall_rule);
        assertEquals("http://cms.example:89/app/account-cancellation.html", shadowOf(terms).getLastLoadedUrl());

        cancel.findViewById(R.id.btn_right_base).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_confirm).performClick();

        waitFor(() -> shadowOf(cancel).peekNextStartedActivity() != null);
        Intent home = started(cancel, MainActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(AccountUtil.isLogin(cancel));
        assertNull(customer("13800000001"));
        assertEquals("点击登录", text(main, R.id.tv_personal_center_user_name));
    }

    @Test
    public void deleteTheAccountFromTheOlderCancelScreen() throws Exception {
        logIn("13800000002");
        CancelAccountActivity cancel = open(CancelAccountActivity.class);
        cancel.findViewById(R.id.bt_cancelaccount_confirm).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        cancel.findViewById(R.id.cb_cancelaccount).performClick();
        cancel.findViewById(R.id.bt_cancelaccount_confirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_delete_confirm).performClick();

        waitFor(cancel::isFinishing);
        assertFalse(AccountUtil.isLogin(cancel));
        assertNull(customer("13800000002"));
        started(cancel, LoginActivity.class);
    }
}
