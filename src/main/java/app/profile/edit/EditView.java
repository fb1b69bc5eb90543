/*
 * Declares the calls a presenter makes on the edit screen: setting up the title, text field and
 * country picker, reading the entered text and dial code, and locking or closing the screen around
 * a save.
 */
package app.profile.edit;

import com.app.tgtg.model.remote.Country;

import java.util.ArrayList;

/** The edit screen as its presenters drive it. */
public interface EditView {
    void setPresenter(EditPresenter presenter);

    void setTitle(int title);

    void setTextFieldLabel(int label);

    void setEnteredText(String text);

    void setTextFieldType(int type);

    /**
     * BasePresenter compares this value and getDialCode with the values kept by rememberOriginal
     * to decide whether saving is enabled.
     */
    String getEnteredText();

    String getSelectedCountryIso();

    String getDialCode();

    void setError(int error);

    void setupCollapsingToolbar();

    void setCountries(ArrayList<Country> countries, String selectedIso);

    void setDialCode(String dialCode);

    void showDialCodeField();

    void showCountrySelector();

    void resetDialCode();

    void clearText();

    void disableInput();

    void enableInput();

    void showToast(int message);

    void closeScreen();

    void hideSoftInput();

    void finishWithResult();

    void showVerifyEmailButton();

    void showVerifyEmailPopup();

    void hideTextInput();

    void showRemovePhoneNumber();
}
