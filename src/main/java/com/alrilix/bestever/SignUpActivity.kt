/*
 * Checks an email and password on a sign-up screen and, if both pass, opens the full-name screen;
 * back leads to login instead.
 */
package com.alrilix.bestever

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import es.dmoral.toasty.Toasty

class SignUpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)

        val registerBtn = findViewById<Button>(R.id.continue_btn)

        registerBtn.setOnClickListener{
            val email = findViewById<EditText>(R.id.email_reg)
            // A bad email and a blank password show the same error message.
            if (Patterns.EMAIL_ADDRESS.matcher(email.text).matches()){
                val password = findViewById<EditText>(R.id.password_reg)
                // A password of only spaces counts as blank and is rejected.
                if (!password.text.isNullOrBlank()){
                    val intent = Intent(this, FullnameActivity::class.java)
                    startActivity(intent)
                }
                else Toasty.error(this, getString(R.string.enter_all_lines), Toast.LENGTH_SHORT, true).show()
            }
            else Toasty.error(this, getString(R.string.enter_all_lines), Toast.LENGTH_SHORT, true).show()
        }
    }

    override fun onBackPressed() {
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing after opening login closes this screen, so it is not left beneath login.
        finish()
    }
}
