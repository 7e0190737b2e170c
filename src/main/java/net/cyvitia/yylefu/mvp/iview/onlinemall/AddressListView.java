/*
 * Contract that receives an AddressListBean and a confirmation that an address change succeeded.
 */
package net.cyvitia.yylefu.mvp.iview.onlinemall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.onlinemall.AddressListBean;

/**
 * 说明:选择地址的接口
 */
public interface AddressListView extends MvpNetView {
  void getAddress(AddressListBean addressListBean);

  void changeSuccess();
}
