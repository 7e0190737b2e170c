/*
 * Declares no methods of its own, so only the MvpNetView contract applies.
 */
package net.cyvitia.yylefu.mvp.iview.mall;

import net.cyvitia.library.mvp.MvpNetView;

public interface IGoodsDetailView extends MvpNetView {
}
