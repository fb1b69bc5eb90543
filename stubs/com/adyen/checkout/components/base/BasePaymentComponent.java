// Stand-in for Adyen's base payment component; m(component) is the body of its posted
// state-notify task. No payment runs here, so there is no state to pass on.
package com.adyen.checkout.components.base;

public abstract class BasePaymentComponent {
    public static void m(BasePaymentComponent component) {
    }
}
