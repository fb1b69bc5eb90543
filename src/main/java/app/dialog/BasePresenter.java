/*
 * Holds the dialog view for subclasses and makes start() just call showDialog(), which a concrete
 * subclass must supply.
 */
package app.dialog;

public abstract class BasePresenter implements DialogPresenter {

    public final DialogView view;

    public BasePresenter(DialogView view) {
        this.view = view;
    }

    @Override
    public void start() {
        showDialog();
    }
}
