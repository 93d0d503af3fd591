// Replacement for the Toasty library, which no registry here serves: a plain Toast with the given
// message and duration, shown by the caller.
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast

object Toasty {
    fun error(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)

    fun success(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)
}
