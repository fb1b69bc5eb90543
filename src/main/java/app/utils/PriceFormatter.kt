/*
 * Formats a Price as a currency string for the default locale, in the price's own currency.
 */
package app.utils

import com.app.tgtg.model.remote.item.response.Price
import java.text.NumberFormat
import java.util.Currency

object PriceFormatter {
    /** [price] in its currency with [minDigits] to [maxDigits] decimals, e.g. "€3.50". */
    @JvmStatic fun format(price: Price?, minDigits: Int, maxDigits: Int): String {
        val format = NumberFormat.getCurrencyInstance()
        // Without a code the locale's default currency stays; an unknown code makes
        // Currency.getInstance throw.
        price?.code?.let { format.currency = Currency.getInstance(it) }
        format.minimumFractionDigits = minDigits
        format.maximumFractionDigits = maxDigits
        val units = price ?: Price()
        // minorUnits is divided by 10^decimals, e.g. 350 with 2 decimals gives 3.5, shown as 3.50
        // when minDigits is 2.
        return format.format(units.minorUnits / Math.pow(10.0, units.decimals.toDouble()))
    }
}
