/*
 * Builds the phone prompt screen from the post_purchase_phone_prompt_view layout, with views bound
 * by ButterKnife. It sends button clicks, editor actions and phone-number validity changes to the
 * PhonePromptContract presenter. Validity goes to presenter.setError as either a message or an
 * empty string, each with an icon resource. The presenter must be set through setPresenter before
 * any listener fires, because every lambda reads the field when it runs. When attached to a
 * window, the view hides its content and fades the title in; the rest is left to FadeEndAction.
 */
package com.app.tgtg.activities.postpurchase.phone;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.checkout.AnimationUtils;
import animation.FadeEndAction;

import app.postpurchase.phone.PhoneInputView;
import phoneprompt.PhonePrefixEditorActionListener;
import app.postpurchase.phone.PhonePromptContract;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

import ui.FadeAnimatorListener;
import ui.PhoneNumberTextWatcher;

import listener.EditorActionListener;

public class PhonePromptView extends CoordinatorLayout implements PhoneInputView {

    @BindView(R.id.iconHavePickedUp)
    public LottieAnimationView logo;
    @BindView(R.id.btnNegative)
    public Button btnNegative;
    @BindView(R.id.btnPositive)
    public AppCompatImageButton btnPositive;
    @BindView(R.id.etPhoneNumber)
    public EditText etPhoneNumber;
    @BindView(R.id.etPhonePrefix)
    public EditText etPhonePrefix;
    @BindView(R.id.llInput)
    public LinearLayout llInput;
    @BindView(R.id.tvHint)
    public TextView tvHint;
    @BindView(R.id.tvError)
    public TextView tvError;
    @BindView(R.id.isTitle)
    public TextView title;
    public PhonePromptContract presenter;
    public boolean textWatcherAdded = false;
    /**
     * Passed as the icon resource to setError when the number is invalid, in place of a real
     * drawable id.
     */
    public static final int DEFAULT_VALUE = 0;
    public final Context hostContext;

    @Override
    public void setPresenter(PhonePromptContract presenter) {
        this.presenter = presenter;
    }

    public PhonePromptView(Context context) {
        super(context, null);
        this.hostContext = context;
        inflate(context, R.layout.post_purchase_phone_prompt_view, this);
        ButterKnife.bind(this, this);
        // These lambdas read presenter at click time, not at construction, so a click before
        // setPresenter would dereference null.
        btnPositive.setOnClickListener(v -> presenter.onPositiveButtonClicked());
        btnNegative.setOnClickListener(v -> presenter.onSkipClicked());
        etPhoneNumber.setOnEditorActionListener(new EditorActionListener(this, 1));
        if (!textWatcherAdded) {
            textWatcherAdded = true;
            // Invalid input sends the "enterNumber" string with DEFAULT_VALUE. Valid input sends
            // an empty message with the green number icon, so the presenter always receives a
            // message and icon pair.
            etPhoneNumber.addTextChangedListener(new PhoneNumberTextWatcher(isValid -> {
                if (!isValid) {
                    presenter.setError(context.getString(R.string.enterNumber), DEFAULT_VALUE);
                    return null;
                }
                presenter.setError("", R.drawable.ic_alert_green_number);
                return null;
            }));
        }
        etPhonePrefix.setOnEditorActionListener(new PhonePrefixEditorActionListener(this, 0));
        // Both input fields start unfocusable at construction.
        etPhonePrefix.setFocusable(false);
        etPhoneNumber.setFocusable(false);
    }

    @Override
    public String getPhoneNumber() {
        return etPhoneNumber.getText().toString();
    }

    @Override
    public String getPhonePrefix() {
        return etPhonePrefix.getText().toString();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Start hidden and fade the title in
        title.setAlpha(0f);
        // The buttons, input row and hint also start invisible. The input row starts at 20% of its
        // horizontal scale, ready for a later scale-up.
        btnPositive.setAlpha(0f);
        btnNegative.setAlpha(0f);
        llInput.setScaleX(0.2f);
        llInput.setAlpha(0f);
        tvHint.setAlpha(0f);
        FadeAnimatorListener fadeAnimatorListener = new FadeAnimatorListener();
        // The end action gets this view, the listener itself and the value 3. It runs when the
        // title's 1000 ms fade to full opacity completes.
        fadeAnimatorListener.endAction = new FadeEndAction(this, fadeAnimatorListener, 3);
        AnimationUtils.fadeTo(title, 1.0F, 1000L).setListener(fadeAnimatorListener).start();

    }


    @Override
    public void setPhonePrefixCountry(String country) {
        // The prefix field shows the given country string as is; getPhonePrefix returns the
        // field's current text.
        etPhonePrefix.setText(country);
    }
}
