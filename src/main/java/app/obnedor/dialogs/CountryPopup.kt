/*
 * A focusable, white, wrap-sized popup that lists the display names of the given countries. Names
 * are added in list order, so list position i matches countries[i]. Item clicks go to a
 * CountryItemClickListener that receives this popup, and the popup exposes countries and listener
 * as properties.
 */
package app.obnedor.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

/**
 * Popup for selecting a country from a list.
 */
class CountryPopup(
    context: Context?,
    val countries: ArrayList<Country>,
    val listener: CountrySelectListener
) : PopupWindow(context) {

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.country_popup, null)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 20F
        isFocusable = true

        //Bind country display names to list adapter
        val items = ArrayList<String?>()
        countries.forEach { items.add(it.displayName) }

        // The context must be non-null here even though the constructor accepts null, because the
        // !! throws otherwise.
        val adapter: ArrayAdapter<String?> =
            ArrayAdapter(context!!, R.layout.country_list_item, items)
        contentView.findViewById<ListView>(R.id.countryList).adapter = adapter

        //Callback for when country in list is selected
        contentView.findViewById<ListView>(R.id.countryList).onItemClickListener = CountryItemClickListener(this)
    }

    /**
     * Implemented by the caller to receive the chosen Country.
     */
    interface CountrySelectListener {
        fun onCountrySelected(country: Country)
    }
}
