package com.alrilix.bestever

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class QuestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questions)
        findViewById<Button>(R.id.continueQuestions).setOnClickListener { startActivity(Intent(this, RecActivity::class.java)) }
    }
}
