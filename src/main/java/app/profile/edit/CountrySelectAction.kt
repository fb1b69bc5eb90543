package app.profile.edit

/** Marks the tapped country as the selected one. */
class CountrySelectAction(private val adapter: EditDataView.CountryAdapter, private val position: Int, private val view: EditDataView) : () -> Unit {
    override fun invoke() {
        adapter.selectedIso = adapter.countries[position].iso
        adapter.notifyDataSetChanged()
    }
}
