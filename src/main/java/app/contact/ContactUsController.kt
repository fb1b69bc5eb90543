package app.contact

/** The contact form's controller; [contactView] shows the helper box above the form. */
class ContactUsController(@JvmField val contactView: ContactView) {

    interface ContactView {
        fun setHelperBoxTitle(res: Int)
        fun setHelperBoxDescription(res: Int)
        fun showHelperBox()
    }
}
