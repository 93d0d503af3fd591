// Stand-in for the OneSignal SDK, a push service that can't be had here: it keeps the settings and
// delivers nothing.
package com.onesignal

import android.content.Context

object OneSignal {
    enum class LOG_LEVEL { NONE, VERBOSE }
    enum class OSInFocusDisplayOption { Notification }

    class Builder(val context: Context) {
        var inFocusDisplayOption: OSInFocusDisplayOption? = null
        var unsubscribeWhenNotificationsAreDisabled = false

        fun inFocusDisplaying(option: OSInFocusDisplayOption) = apply { inFocusDisplayOption = option }
        fun unsubscribeWhenNotificationsAreDisabled(set: Boolean) = apply { unsubscribeWhenNotificationsAreDisabled = set }
        fun init() { settings = this }
    }

    var logLevel = LOG_LEVEL.NONE
    var visualLogLevel = LOG_LEVEL.NONE
    var settings: Builder? = null

    fun setLogLevel(logLevel: LOG_LEVEL, visualLogLevel: LOG_LEVEL) {
        this.logLevel = logLevel
        this.visualLogLevel = visualLogLevel
    }

    fun startInit(context: Context) = Builder(context)
}
