package app.callbacks

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ActivityItemViewBinding
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Keeps the item's details clear of the bottom navigation once it is laid out. */
class BottomNavLayoutListener(private val bottomNav: View, private val binding: ActivityItemViewBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        bottomNav.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.itemInfoContainer.run { setPadding(paddingLeft, paddingTop, paddingRight, bottomNav.height) }
    }
}

/** Shows the item's favourite state on the heart when it changes. */
class FavoriteChangedListener(private val binding: ActivityItemViewBinding) : (Boolean) -> Unit {
    override fun invoke(favorite: Boolean) = binding.favoriteButton.setFavorite(favorite, true)
}

/** Makes the shown item a favourite, or no longer one. */
class FavoriteClickListener(private val activity: ItemViewActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.toggleFavorite()
    }
}
