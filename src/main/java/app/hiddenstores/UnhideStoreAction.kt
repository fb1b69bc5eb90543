package app.hiddenstores

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.Item

/** The "show again" answer of the hidden-store popup: the store of [item] is shown again. */
class UnhideStoreAction(private val activity: HiddenStoresActivity, private val item: Item) : () -> Unit {
    override fun invoke() { activity.viewModel.unhide(item) }
}
