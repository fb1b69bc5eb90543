// Shrinker name of Material's TabLayoutMediator.TabConfigurationStrategy; its implementers here
// offer no tab configuration.
package com.google.android.material.tabs.c_2

interface b_2
