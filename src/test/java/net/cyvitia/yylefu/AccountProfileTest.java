package net.cyvitia.yylefu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;

import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.UserInfoActivity;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.PhotoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 个人信息：姓名、性别、生日由后台替身保存，再打开时显示；从相册选图、裁剪后上传头像，个人中心的头像随之更新
 */
public class AccountProfileTest extends AccountTestCase {

    /** Glide 正在给这个 ImageView 加载的地址（Glide 3 把请求存在控件的 tag 里） */
    private static Object glideModel(ImageView view) throws Exception {
        Field model = view.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    private static void writeFile(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        }
    }

    @Test
    public void editNameSexAndBirthdayThenSeeThemOnReopening() throws Exception {
        synchronized (backend) {
            // 还没填过姓名的用户
            backend.data().getAsJsonArray("customers").get(0).getAsJsonObject().addProperty("realname", "");
        }
        logIn("13800000001");
        MainActivity main = openPersonalCenter();
        main.findViewById(R.id.ll_personal_center_user_info).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        waitFor(() -> text(info, R.id.tv_userinfo_birthday_detail).equals("1952-03-18"));
        assertEquals("女", text(info, R.id.tv_userinfo_sex_detail));
        assertEquals("", text(info, R.id.tv_userinfo_name));

        // 姓名
        info.findViewById(R.id.ll_userinfo_name).performClick();
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        type(nameDialog.findViewById(R.id.et_userinfo_name), "王秀兰");
        nameDialog.findViewById(R.id.tv_userinfo_sure).performClick();
        waitFor(() -> text(info, R.id.tv_userinfo_name).equals("王秀兰"));
        assertFalse(info.findViewById(R.id.ll_userinfo_name).isClickable());
        assertEquals("王秀兰", text(main, R.id.tv_personal_center_user_name));

        // 性别：选第一项“男”
        info.findViewById(R.id.ll_userinfo_sex).performClick();
        AlertDialog sexDialog = ShadowAlertDialog.getLatestAlertDialog();
        find(sexDialog.getWindow().getDecorView(), NumberPicker.class).setValue(0);
        sexDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(info, R.id.tv_userinfo_sex_detail).equals("男"));

        // 生日
        info.findViewById(R.id.ll_userinfo_birthday).performClick();
        AlertDialog dateDialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dateDialog.getWindow().getDecorView(), DatePicker.class).updateDate(1950, 4, 6);
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(info, R.id.tv_userinfo_birthday_detail).equals("1950-05-06"));

        // 后台已保存，重新打开时显示
        assertEquals("1", customer("13800000001").get("sex").getAsString());
        UserInfoActivity reopened = open(UserInfoActivity.class);
        waitFor(() -> text(reopened, R.id.tv_userinfo_birthday_detail).equals("1950-05-06"));
        assertEquals("王秀兰", text(reopened, R.id.tv_userinfo_name));
        assertEquals("男", text(reopened, R.id.tv_userinfo_sex_detail));
    }

    @Test
    public void uploadAnAvatarFromThePhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // PhotoUtils 的图片目录和 FileProvider 的路径表都是静态的、在本进程第一次用到时定下：
        // 让外部存储回到那个目录，并清掉 FileProvider 按上一个测试的临时目录算好的路径表
        File photos = new File(PhotoUtils.getNowPhotoPath(RuntimeEnvironment.getApplication()));
        ShadowEnvironment.setExternalStorageDirectory(photos.getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        logIn("13800000001");
        MainActivity main = openPersonalCenter();
        main.findViewById(R.id.ll_personal_center_user_info).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        waitFor(() -> text(info, R.id.tv_userinfo_birthday_detail).equals("1952-03-18"));

        // 从相册选一张图
        info.findViewById(R.id.ll_userinfo_photo).performClick();
        View selector = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup buttons = selector.findViewById(R.id.layMGCButtons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof Button && ((Button) buttons.getChildAt(i)).getText().equals("从相机选取")) {
                buttons.getChildAt(i).performClick();
            }
        }
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garden.png");
        writeFile(picture);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // 裁剪程序把结果写到给它的文件里
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeFile(new File(PhotoUtils.getNowPhotoPath(info), output.getLastPathSegment()));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // 后台替身收下头像，用户信息和个人中心的头像换成新的
        waitFor(() -> AccountUtil.getHeadImage(info).endsWith("/" + output.getLastPathSegment()));
        assertEquals(AccountUtil.getHeadImage(info), customer("13800000001").get("headimageaddr").getAsString());
        ImageView header = main.findViewById(R.id.iv_personal_center_photo);
        assertEquals(AccountUtil.getHeadImage(info), glideModel(header));
    }
}
