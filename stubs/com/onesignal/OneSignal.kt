// Stand-in for the OneSignal SDK, a push service that can't be had here: it takes the settings and
// delivers nothing.
package com.onesignal

import android.content.Context

object OneSignal {
    enum class LOG_LEVEL { NONE, VERBOSE }
    enum class OSInFocusDisplayOption { Notification }

    class Builder {
        fun inFocusDisplaying(option: OSInFocusDisplayOption) = this
        fun unsubscribeWhenNotificationsAreDisabled(set: Boolean) = this
        fun init() {}
    }

    fun setLogLevel(logLevel: LOG_LEVEL, visualLogLevel: LOG_LEVEL) {}

    fun startInit(context: Context) = Builder()
}
