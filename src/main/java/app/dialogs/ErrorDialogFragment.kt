package app.dialogs

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** An error with the string resources of its "title" and "message" arguments and an OK button. */
class ErrorDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setTitle(requireArguments().getInt("title"))
        .setMessage(requireArguments().getInt("message"))
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
