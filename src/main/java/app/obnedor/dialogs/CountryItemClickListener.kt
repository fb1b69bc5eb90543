package app.obnedor.dialogs

import android.view.View
import android.widget.AdapterView

/** Hands the tapped country to the popup's listener and closes the popup. */
class CountryItemClickListener(private val popup: CountryPopup) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        popup.listener.onCountrySelected(popup.countries[position])
        popup.dismiss()
    }
}
