package i7

import com.app.tgtg.model.remote.item.response.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/** Prices as text: with [style] 1 in the price's currency, with 0 as a plain amount; no price is "". */
object PriceFormatter {
    fun format(price: Price?, style: Int): String {
        price ?: return ""
        val format = if (style == 1) NumberFormat.getCurrencyInstance() else NumberFormat.getNumberInstance()
        if (style == 1) price.code?.let { format.currency = Currency.getInstance(it) }
        format.minimumFractionDigits = price.decimals
        format.maximumFractionDigits = price.decimals
        return format.format(BigDecimal.valueOf(price.minorUnits.toLong(), price.decimals))
    }
}
