/*
 * Shows a lone answer button that is built in code. A tap hands true to a ScreenConsumer that gets
 * this activity and 6.
 */
package com.app.tgtg.activities.trivia

import android.os.Bundle
import android.widget.TextView
import app.activity.BaseActivity
import app.callbacks.ScreenConsumer
import com.app.tgtg.R

/** A trivia question; once answered, its answer button hides. */
class TriviaActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is set so that the findViewById below finds this view.
        setContentView(TextView(this).apply { id = R.id.answerBtn; setText(R.string.handlers_answer) })
        findViewById<TextView>(R.id.answerBtn).setOnClickListener { ScreenConsumer(this, 6).accept(true) }
    }
}
