// Stand-in for the Facebook SDK's Sharer; Result is what a finished share reports.
package com.facebook.share

interface Sharer {
    class Result
}
