package com.alrilix.bestever

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import es.dmoral.toasty.Toasty

class RecActivity : AppCompatActivity() {

    private var number = 0
    private val recommendedList = listOf(R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four)
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_one)

        findViewById<ImageView>(R.id.image).setImageDrawable(getDrawable(recommendedList[number]))


        findViewById<ImageButton>(R.id.not).setOnClickListener {
            photoSwap()
        }

        findViewById<ImageButton>(R.id.ok).setOnClickListener {
            photoSwap()
        }
    }

    private fun photoSwap(){



        if (number == recommendedList.lastIndex) {
            Toasty.success(this, getString(R.string.send), Toast.LENGTH_SHORT, true).show()
            startActivity(Intent(this, LoginActivity::class.java))
        }else {
            number++
            findViewById<ImageView>(R.id.image).setImageDrawable(getDrawable(recommendedList[number]))
        }
    }


}
