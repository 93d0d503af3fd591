// Stand-in for the AppMetrica SDK, whose key and servers can't be had here. activate() gives this
// install a device id, a random UUID made once and kept in the stand-in's own SharedPreferences.
package com.yandex.metrica

import android.app.Application
import android.content.Context
import java.util.UUID

class YandexMetricaConfig {
    class Builder {
        fun build() = YandexMetricaConfig()
    }

    companion object {
        fun newConfigBuilder(apiKey: String) = Builder()
    }
}

interface AppMetricaDeviceIDListener {
    enum class Reason { UNKNOWN }

    fun onLoaded(deviceId: String?)
    fun onError(reason: Reason)
}

object YandexMetrica {
    private var deviceId: String? = null

    fun activate(context: Context, config: YandexMetricaConfig) {
        val preferences = context.getSharedPreferences("appmetrica_stand_in", Context.MODE_PRIVATE)
        deviceId = preferences.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("device_id", it).apply() }
    }

    fun enableActivityAutoTracking(application: Application) {}

    fun requestAppMetricaDeviceID(listener: AppMetricaDeviceIDListener) {
        deviceId?.let { listener.onLoaded(it) } ?: listener.onError(AppMetricaDeviceIDListener.Reason.UNKNOWN)
    }
}
