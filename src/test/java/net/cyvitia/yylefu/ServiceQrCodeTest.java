package net.cyvitia.yylefu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import net.cyvitia.yylefu.mvp.ui.QRCodeActivity;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * 会员码：首页右上角 → QRCodeActivity 列出后台替身里自己的卡，显示所选卡的“卡号;时间戳”二维码，刷新换新码
 */
public class ServiceQrCodeTest extends BackendTestCase {

    /** 读出界面上二维码里的内容（整张图就是码） */
    private static String shownCode(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void showsTheCodeOfTheChosenCardAndRefreshesIt() throws Exception {
        logIn("13800000001");
        QRCodeActivity qr = openFromHome(R.id.iv_right_true, QRCodeActivity.class);
        assertEquals("会员名称: 王秀兰", text(qr, R.id.tv_qrcode_account_name));
        Spinner cards = qr.findViewById(R.id.spinner_main_qrcode);
        ImageView image = qr.findViewById(R.id.iv_qrcode_image);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals("8800100100010001", cards.getAdapter().getItem(0));
        assertEquals("8800100100010002", cards.getAdapter().getItem(1));
        String first = shownCode(image);
        assertTrue(first, first.matches("C1001001;\\d{13}"));

        // 选第二张卡
        cards.setSelection(1);
        waitFor(() -> shownCode(image).startsWith("C1001002;"));
        String second = shownCode(image);

        // 刷新：同一张卡的新码
        Thread.sleep(5);
        qr.findViewById(R.id.tv_qrcode_refresh).performClick();
        String refreshed = shownCode(image);
        assertTrue(refreshed, refreshed.startsWith("C1001002;"));
        assertNotEquals(second, refreshed);
    }
}
