/*
 * Adds nothing to the raw MvpPresenter base: it declares no view type and sends no requests.
 */
package net.cyvitia.yylefu.mvp.presenter;

import net.cyvitia.library.mvp.MvpPresenter;

public class ExpenseCalendarPresenter extends MvpPresenter{
    public ExpenseCalendarPresenter() {

    }
}
