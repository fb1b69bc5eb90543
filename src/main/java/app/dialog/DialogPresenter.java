/*
 * Presenter contract for a two-button dialog: showing it and handling each button's click.
 */
package app.dialog;

import mvp.Presenter;

public interface DialogPresenter extends Presenter {
    void showDialog();

    void onNegativeClicked();

    void onPositiveClicked();
}
