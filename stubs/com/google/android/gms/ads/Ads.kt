// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. It loads and
// shows no ad: each load, and each show of a loaded ad, is logged under the tag "Ads".
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

private const val TAG = "Ads"

object MobileAds {
    fun initialize(context: Context, listener: () -> Unit) = listener()
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {
        Log.d(TAG, "banner load")
    }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    private var loaded = false

    fun loadAd(request: AdRequest) {
        Log.d(TAG, "interstitial load $adUnitId")
        // Loaded at once here; the real ad loads asynchronously.
        loaded = true
    }

    fun show() {
        if (loaded) Log.d(TAG, "interstitial show")
        loaded = false
    }
}
