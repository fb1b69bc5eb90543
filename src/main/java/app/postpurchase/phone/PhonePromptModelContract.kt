package app.postpurchase.phone

/** The data side of the phone prompt. */
interface PhonePromptModelContract
