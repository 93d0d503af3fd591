// Stand-in for the AppsFlyer SDK, an ad-attribution service that can't be had here. startTracking()
// reports to the listener given to init(): af_status Organic, and whether this is the install's first start.
package com.appsflyer

import android.app.Application
import android.content.Context

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?)
    fun onConversionDataFail(errMsg: String?)
    fun onAppOpenAttribution(conversionData: MutableMap<String, String>?)
    fun onAttributionFailure(errMsg: String?)
}

class AppsFlyerLib private constructor() {
    private var listener: AppsFlyerConversionListener? = null

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context) = apply { this.listener = listener }

    fun startTracking(application: Application) {
        val preferences = application.getSharedPreferences("appsflyer_stand_in", Context.MODE_PRIVATE)
        val firstLaunch = !preferences.getBoolean("launched", false)
        preferences.edit().putBoolean("launched", true).apply()
        listener?.onConversionDataSuccess(mutableMapOf("af_status" to "Organic", "is_first_launch" to firstLaunch))
    }

    companion object {
        private val instance = AppsFlyerLib()
        fun getInstance() = instance
    }
}
