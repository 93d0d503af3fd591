package com.alrilix.bestever

import android.app.Application
import android.preference.PreferenceManager
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.onesignal.OneSignal
import com.yandex.metrica.AppMetricaDeviceIDListener
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class App : Application(){

    companion object{
        const val APPSFLYER_KEY = "YOUR_APPSFLYER_DEV_KEY"
        const val APPMETRICA_KEY = "YOUR_APPMETRICA_API_KEY"
    }
    override fun onCreate() {
        super.onCreate()


        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init();

        val config = YandexMetricaConfig.newConfigBuilder(APPMETRICA_KEY).build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)

        YandexMetrica.requestAppMetricaDeviceID(object : AppMetricaDeviceIDListener {
            override fun onLoaded(deviceId: String?) {
                saveUserId(deviceId)
            }

            override fun onError(reason: AppMetricaDeviceIDListener.Reason) {}
        })

        val conversionDataListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                if (conversionData != null)
                    for (attr in conversionData) {
                        Log.i("AppsFlyer_5.0.0", "conversion_attribute:  " + attr.key + " = " + attr.value)
                    }
            }

            override fun onConversionDataFail(errMsg: String?) {
                Log.e("AppsFlyer_5.0.0", "error onAttributionFailure :  " + errMsg)

            }

            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
                if (conversionData != null) {
                    for (attr in conversionData) {
                        Log.d("AppsFlyer_5.0.0", "onAppOpen_attribute: " + attr.key + " = " + attr.value)
                    }
                }
            }

            override fun onAttributionFailure(errMsg: String?) {
                Log.e("AppsFlyer_5.0.0", "error onAttributionFailure :  " + errMsg)
            }
        }

        AppsFlyerLib.getInstance().init(APPSFLYER_KEY, conversionDataListener, this)
        AppsFlyerLib.getInstance().startTracking(this)

    }

    private fun saveUserId(id: String?) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = preferences.edit()
        editor.putString("GET_USER_ID", id)
        editor.apply()
    }
}
