package user

import com.app.tgtg.model.local.EntryUser

/** The user the post-purchase prompts were opened for, kept over a recreation of the screen. */
object EntryUserHolder {
    @JvmField var entryUser: EntryUser? = null
}
