// Stand-in for the Adyen SDK's component configuration.
package com.adyen.checkout.components.base

open class Configuration
