/*
 * Robolectric walk-through of the app's screens. Each test starts an activity, drives it through
 * small view helpers, and checks toasts, visibility, the keyboard and the next activity requested.
 * next() turns the intent a screen last started into a running activity, so tests can follow the
 * flow from sign-in and sign-up through name and questions to recommendations and back to login.
 * Delays pass by advancing the paused main looper rather than by sleeping.
 */
package com.alrilix.bestever

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the following one;
     * with none started, start() throws.
     */
    private fun next(from: Activity) = start(shadowOf(from).nextStartedActivity)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.visibility(id: Int) = findViewById<View>(id).visibility
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Runs main-looper tasks posted up to two seconds ahead, which is how the sign-in delay and
     * the back-press window elapse.
     */
    private fun wait2s() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun signInNeedsBothFieldsThenLoadsAndReportsNoAccount() {
        val login = launch()
        login.type(R.id.emailInput, "a@b.co")
        login.click(R.id.btn_sign_in)
        // The password is still empty, so sign-in is refused with this toast.
        assertEquals(app.getString(R.string.enter_all_lines), toast())

        login.type(R.id.password, "secret")
        val keyboard = login.getSystemService(InputMethodManager::class.java)
        // Opening the keyboard first lets the later assertion prove that sign-in hides it.
        keyboard.showSoftInput(login.findViewById(R.id.password), 0)
        login.click(R.id.btn_sign_in)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
        // While loading, the spinner is shown and the form is hidden.
        assertEquals(listOf(VISIBLE, GONE), listOf(login.visibility(R.id.cpb_sign_in), login.visibility(R.id.bloc_container)))
        wait2s()
        // The result only arrives after the looper has advanced.
        assertEquals(app.getString(R.string.account_does_not_exist), toast())
        assertEquals(listOf(GONE, VISIBLE), listOf(login.visibility(R.id.cpb_sign_in), login.visibility(R.id.bloc_container)))
    }

    @Test
    fun privacyPolicyLinksToTheGivenUrlElseTheStoredOne() {
        fun link(login: Activity) = (login.findViewById<TextView>(R.id.privacy_policy).text as Spanned)
            .let { it.toString() to it.getSpans(0, it.length, URLSpan::class.java).single().url }
        // commit() writes synchronously, so the value is in place before launch reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("POLICY", "https://stored.test/p").commit()
        assertEquals(app.getString(R.string.privacy_policy) to "https://stored.test/p", link(launch()))
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The POLICY value stored above is still present, so this shows the extra wins over it.
        assertEquals("https://given.test/p", link(start(intent.putExtra(LoginActivity.URL_POLICY, "https://given.test/p"))).second)
    }

    @Test
    fun signUpLinkOpensSignUpAndFinishesLogin() {
        val login = launch()
        login.click(R.id.sign_up)
        assertTrue(next(login) is SignUpActivity)
        assertTrue(login.isFinishing)
    }

    @Test
    fun secondBackWithinTwoSecondsLeaves() {
        val login = launch()
        login.onBackPressed()
        assertEquals(app.getString(R.string.double_click_to_exit), toast())
        wait2s()
        // The two-second window has passed, so this press counts as a first press again.
        login.onBackPressed()
        assertFalse(login.isFinishing)
        // Within two seconds of the previous press, so the activity finishes.
        login.onBackPressed()
        assertTrue(login.isFinishing)
    }

    @Test
    fun signUpNeedsAnEmailAddressAndAPasswordAndBackGoesToLogin() {
        val signUp = start(Intent(app, SignUpActivity::class.java))
        // Each pair must be rejected: empty, blank or malformed email, or a blank password.
        for ((email, password) in listOf("" to "secret", "   " to "secret", "not-an-email" to "secret", "a@b.co" to "  ")) {
            // Without a reset, an earlier toast would satisfy the assertion even if none were
            // shown.
            ShadowToast.reset()
            signUp.type(R.id.email_reg, email)
            signUp.type(R.id.password_reg, password)
            signUp.click(R.id.continue_btn)
            assertEquals(app.getString(R.string.enter_all_lines), toast())
            assertNull(shadowOf(signUp).nextStartedActivity)
        }
        signUp.type(R.id.password_reg, "secret")
        signUp.click(R.id.continue_btn)
        assertTrue(next(signUp) is FullnameActivity)

        // The FullnameActivity intent was already taken, so next() sees what back started.
        signUp.onBackPressed()
        assertTrue(next(signUp) is LoginActivity)
        assertTrue(signUp.isFinishing)
    }

    @Test
    fun nameAndQuestionsLeadToRecommendations() {
        val name = start(Intent(app, FullnameActivity::class.java))
        // Both screens continue without any input.
        name.click(R.id.continueName)
        val questions = next(name)
        questions.click(R.id.continueQuestions)
        assertTrue(next(questions) is RecActivity)
    }

    @Test
    fun recommendationsShowFourPicturesThenSendAndOpenLogin() {
        val rec = start(Intent(app, RecActivity::class.java))
        // createdFromResId names the resource the current drawable came from.
        fun shown() = shadowOf(rec.findViewById<ImageView>(R.id.image).drawable).createdFromResId
        assertEquals(R.drawable.one, shown())
        // Either answer advances to the next picture.
        for ((button, picture) in listOf(R.id.ok to R.drawable.two, R.id.not to R.drawable.three, R.id.ok to R.drawable.four)) {
            rec.click(button)
            assertEquals(picture, shown())
        }
        // After three answers nothing has been started yet; the fourth answer sends.
        assertNull(shadowOf(rec).nextStartedActivity)
        rec.click(R.id.not)
        assertEquals(app.getString(R.string.send), toast())
        assertTrue(next(rec) is LoginActivity)
    }
}
