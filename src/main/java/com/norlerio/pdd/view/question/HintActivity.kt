/*
 * Shows a hint text, passed in the launching intent's "body" extra, on its own screen with a
 * cancel icon that finishes the activity.
 */
package com.norlerio.pdd.view.question

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norlerio.pdd.databinding.ActivityHintBinding

class HintActivity : AppCompatActivity() {
    private var binding: ActivityHintBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API level 26 the orientation is left as set elsewhere; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT != 26) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val binding = ActivityHintBinding.inflate(
                this.layoutInflater
        )
        binding.tvBody.text = intent.extras?.getString("body")

        binding.ivCancel.setOnClickListener {
            finish()
        }

        setContentView(binding.root)
        this.binding = binding
    }
}
