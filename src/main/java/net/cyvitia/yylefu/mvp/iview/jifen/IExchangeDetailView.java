/*
 * Contract with one callback, used when an order cancellation succeeds.
 */
package net.cyvitia.yylefu.mvp.iview.jifen;

import net.cyvitia.library.mvp.MvpNetView;

public interface IExchangeDetailView extends MvpNetView {
  void cancelOrderSuccess();
}
