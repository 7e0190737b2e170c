/*
 * Shows bottom-anchored toasts 100 pixels up through one shared Toast that is created on first use
 * and then reused. A new message replaces the current text and duration instead of queuing another
 * toast.
 */
package net.cyvitia.yylefu.util;

import android.view.Gravity;
import android.widget.Toast;

import net.cyvitia.yylefu.App;

public class ToastUtils{
	private static Toast toast;
	
	//只显示一次
	public static void showLongToast(String text){
		// Nothing is shown while the application instance is null.
		if (App.getInstance()!=null) {
			if (toast==null) {
				toast=Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.BOTTOM, 0, 100);
				toast.show();
			}else{
				toast.setGravity(Gravity.BOTTOM, 0, 100);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setText(text);
				toast.show();
			}
		}	
	}
    public static void showShortToast(String text) {
       if(App.getInstance()!=null){
    	   if (toast==null) {
				toast=Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.BOTTOM, 0, 100);
				toast.show();
			}else{			
				toast.setGravity(Gravity.BOTTOM, 0, 100);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setText(text);
				toast.show();
			}
       }
    }
}
