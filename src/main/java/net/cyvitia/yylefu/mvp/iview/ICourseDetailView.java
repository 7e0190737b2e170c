/*
 * Empty contract: it only inherits MvpNetView and declares no methods of its own.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface ICourseDetailView extends MvpNetView {

}
