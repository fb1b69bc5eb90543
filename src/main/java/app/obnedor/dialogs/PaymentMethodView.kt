package app.obnedor.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes

/** The icon of one payment method, in a row of accepted methods. */
@SuppressLint("ViewConstructor")
class PaymentMethodView(context: Context, @DrawableRes icon: Int) : FrameLayout(context) {
    init {
        addView(ImageView(context).apply { setImageResource(icon) })
    }
}
