/*
 * Binds ICourseDetailView to MvpPresenter without adding requests or state.
 */
package net.cyvitia.yylefu.mvp.presenter;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.mvp.iview.ICourseDetailView;

public class CourseDetailPresenter extends MvpPresenter<ICourseDetailView> {
}
