/*
 * Contract for views that can show a toast and show or hide a progress dialog.
 */
package com.health.fatfighter.base;

public interface IBaseView {
    void showToast(String msg);

    void showProgressDialog();

    void hideProgressDialog();
}
