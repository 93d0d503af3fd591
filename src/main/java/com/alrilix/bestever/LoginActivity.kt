package com.alrilix.bestever

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import es.dmoral.toasty.Toasty

class LoginActivity : AppCompatActivity() {

    private var doubleBack = false
    companion object{
        const val URL_POLICY = "POLICY"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<TextView>(R.id.privacy_policy).movementMethod =  LinkMovementMethod.getInstance();
        findViewById<TextView>(R.id.privacy_policy).text = Html.fromHtml("<a href=\"${intent?.getStringExtra(URL_POLICY) ?: getUrlPolicy()}\">${getString(R.string.privacy_policy)}</a>", null, null)

        findViewById<TextView>(R.id.sign_up).setOnClickListener {
            it.isClickable = false
            startActivity(Intent(this, SignUpActivity::class.java))

            finish()
        }

        findViewById<Button>(R.id.btn_sign_in).setOnClickListener {
            if (findViewById<EditText>(R.id.emailInput).text.isNullOrEmpty() ||
                findViewById<EditText>(R.id.password).text.isNullOrEmpty())
            Toasty.error(this, getString(R.string.enter_all_lines), Toast.LENGTH_SHORT, true).show()
            else {
                startLoading()
                it.postDelayed({
                    endLoading()
                }, 2000)
            }
        }
    }

    private fun getUrlPolicy() = PreferenceManager.getDefaultSharedPreferences(this).getString("POLICY", "")

    internal fun endLoading() {

        Toasty.error(this, getString(R.string.account_does_not_exist), Toast.LENGTH_SHORT, true).show()
        findViewById<ProgressBar>(R.id.cpb_sign_in).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.bloc_container).visibility = View.VISIBLE
    }

    internal fun startLoading(){
        hideKeyboard(this)
        findViewById<ProgressBar>(R.id.cpb_sign_in).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bloc_container).visibility = View.GONE

    }

    override fun onBackPressed() {
        if(doubleBack)
            finishAffinity()
        doubleBack = true

        Toast.makeText(this, getString(R.string.double_click_to_exit), Toast.LENGTH_SHORT).show()
        Handler().postDelayed({ doubleBack = false }, 2000)

    }
}
