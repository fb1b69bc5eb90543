package consent

import androidx.fragment.app.DialogFragment

/** Explains what the consent choices cover; its close button dismisses it (MultiActionClickListener kind 4). */
class ConsentDialogFragment : DialogFragment()
