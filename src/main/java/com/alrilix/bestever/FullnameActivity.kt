package com.alrilix.bestever

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class FullnameActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_age)
        findViewById<Button>(R.id.continueName).setOnClickListener { startActivity(Intent(this, QuestActivity::class.java)) }
    }


}
