/*
 * Checks that ParseAssistant fills the template link with the stored device id as metrica and
 * takes sub from the deep link. The port, referrer, extra parameters and their order stay
 * unchanged. The result is read right after startParse, so onLinkReady must run synchronously.
 */
package com.alrilix.bestever

import android.net.Uri
import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ParseAssistantTest {
    @Test
    fun fillsLinkFromDeviceIdAndDeepLinkKeepingPort() {
        val app = RuntimeEnvironment.getApplication()
        var result: String? = null
        ParseAssistant.prepare(app, "https://host.test:8443/c?metrica=m&referrer=r&sub=a&keep=b", Uri.parse("app://open?sub=z"))
            .startParse(object : ParseAssistant.LinkHandler { override fun onLinkReady(link: String) { result = link } })
        val deviceId = PreferenceManager.getDefaultSharedPreferences(app).getString("GET_USER_ID", null)
        assertEquals("https://host.test:8443/c?metrica=$deviceId&referrer=r&sub=z&keep=b", result)
    }
}
