package app.checkout.payment

import com.app.tgtg.model.remote.order.AbortState

/**
 * UI Event for aborted state
 */
class AbortedState(val abortState: AbortState?) : CheckoutState()
