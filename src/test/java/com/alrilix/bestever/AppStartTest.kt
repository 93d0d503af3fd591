/*
 * Robolectric checks of the app's cold start. The helpers start activities the way the system
 * would, either from a given intent or from the package's launch intent. The test then verifies
 * three things: the login screen is showing, the device id from the metrics library was saved
 * under GET_USER_ID, and attribution logged an organic install.
 */
package com.alrilix.bestever

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import com.yandex.metrica.AppMetricaDeviceIDListener
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Starts an activity from an intent as Android does: the class that the intent names, through App. */
fun start(intent: Intent): Activity {
    // Class.forName returns Class<*>, so the cast to an Activity class is unchecked.
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() drives create, start, resume and visible, so views report isShown.
    return Robolectric.buildActivity(activityClass, intent).setup().get()
}

/** The app's start: App, then the manifest's launcher activity. */
fun launch(): Activity {
    val app = RuntimeEnvironment.getApplication()
    // Fails fast if the manifest declares no launcher activity.
    return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

/** The start command: `mvn -B test -Dtest=AppStartTest`. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsLoginScreenThroughApp() {
        val activity = launch()
        assertTrue(activity is LoginActivity && activity.findViewById<View>(R.id.btn_sign_in).isShown)

        var deviceId: String? = null
        // deviceId is read right after this call, so the assertion relies on the listener running
        // before the call returns.
        YandexMetrica.requestAppMetricaDeviceID(object : AppMetricaDeviceIDListener {
            override fun onLoaded(id: String?) { deviceId = id }
            override fun onError(reason: AppMetricaDeviceIDListener.Reason) {}
        })
        assertNotNull(deviceId)
        assertEquals(deviceId, PreferenceManager.getDefaultSharedPreferences(activity).getString("GET_USER_ID", null))
        // The log tag carries the SDK version, so a version change breaks this match.
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer_5.0.0").any { it.msg.contains("af_status = Organic") })
    }
}
