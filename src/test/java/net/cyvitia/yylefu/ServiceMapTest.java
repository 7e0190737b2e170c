package net.cyvitia.yylefu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import net.cyvitia.yylefu.mvp.ui.BaiDuMapActivity;
import net.cyvitia.yylefu.mvp.ui.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.ReflectionHelpers.getField;

/**
 * 门店地图：我的 → 门店 → BaiDuMapActivity，地图替身上有门店坐标处的标记和说明气泡
 */
public class ServiceMapTest extends BackendTestCase {

    private static void assertAtStore(LatLng point) {
        assertEquals(35.309444, point.latitude, 1e-9);
        assertEquals(113.933349, point.longitude, 1e-9);
    }

    @Test
    public void storeMapShowsTheMarkerAndInfoWindow() throws Exception {
        logIn("13800000001");
        MainActivity main = openPersonalCenter();
        main.findViewById(R.id.ll_personal_center_my_wallet).performClick();
        BaiDuMapActivity map = next(main, BaiDuMapActivity.class);
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.baidumap)).getMap();
        // 地图替身记下的：标记、地图中心、说明气泡
        List<Object> overlays = getField(baiduMap, "overlays");
        assertEquals(1, overlays.size());
        assertAtStore(getField(overlays.get(0), "position"));
        assertAtStore(getField(getField(baiduMap, "mapStatus"), "target"));
        Object infoWindow = getField(baiduMap, "infoWindow");
        assertAtStore(getField(infoWindow, "position"));
        View bubble = getField(getField(infoWindow, "bitmapDescriptor"), "view");
        assertEquals("颐养乐福", ((TextView) ((ViewGroup) bubble).getChildAt(0)).getText().toString());
    }
}
