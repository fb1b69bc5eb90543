package app.items

import androidx.core.util.Consumer
import com.app.tgtg.model.remote.item.response.Item

/** A click on a list row of [item], handed on to [consumer]. */
class ItemClickHandler(val item: Item, val consumer: Consumer<Item>)
