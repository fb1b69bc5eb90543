package app.payments

/** A payment started at [createdAt] (epoch ms, 0 = none) under [paymentId]. */
class PaymentRecord(@JvmField val createdAt: Long, @JvmField val paymentId: String?)
