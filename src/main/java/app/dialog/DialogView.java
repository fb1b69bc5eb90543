/*
 * View contract a dialog presenter fills: an animation given as a string, and the header,
 * description, image and both button texts given as ints.
 */
package app.dialog;

import mvp.BaseView;

public interface DialogView extends BaseView<DialogPresenter> {
    void setAnimation(String animation);

    void setDescription(int description);

    void setHeader(int header);

    void setImage(int image);

    void setNegativBtnText(int negativeBtnText);

    void setPositiveBtnText(int positiveBtnText);
}
