package e4

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.AddressModule
import com.app.tgtg.activities.itemview.DescriptionModule
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.SoldOutView
import com.app.tgtg.model.remote.item.response.Item

/** The sold-out view's button (kind 0): makes the item a favourite on the server, so the user hears when it is back. */
class SoldOutClickListener(private val view: SoldOutView, private val item: Item, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            if (!item.favorite) (view.context as ItemViewActivity).toggleFavorite()
            view.binding.clSoldOutFavView.visibility = View.GONE
        }
    }
}

/** Opens the store's address in a map app. */
class AddressLayoutListener(private val module: AddressModule) : View.OnClickListener {
    override fun onClick(v: View) {
        val address = module.item?.pickupLocation?.address?.streetAddress ?: return
        runCatching { module.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)))) }
    }
}

class AllergensClickListener(private val module: DescriptionModule) : View.OnClickListener {
    override fun onClick(v: View) {
        AlertDialog.Builder(module.context).setTitle(R.string.item_label_allergens)
            .setMessage(R.string.item_label_allergens_info).setPositiveButton(android.R.string.ok, null).show()
    }
}

/** Once laid out, shortens a long description to four lines; a tap on it shows it whole. */
class DescriptionLayoutListener(
    private val view: View,
    private val module: DescriptionModule,
    private val binding: DescriptionModule.Binding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (binding.tvDescription.lineCount > 4) {
            binding.tvDescription.maxLines = 4
            binding.descriptionLayout.setOnClickListener { binding.tvDescription.maxLines = Int.MAX_VALUE }
        }
    }
}
