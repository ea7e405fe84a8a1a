/*
 * Shows one question's picture full screen, with a toolbar whose up arrow goes back. It takes the
 * Question from the navigation arguments and builds a drawable name from it. It looks that
 * drawable up by name and shows it. The title is cleared and the status bar is black.
 */
package com.norlerio.pdd.view.image

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs
import com.norlerio.pdd.databinding.ActivityViewImageBinding

class ViewImageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityViewImageBinding
    private val navArgs by navArgs<ViewImageActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navArgs.question.let { question ->
            if (question.hasImage) {
                // For card 3, question 7 this gives "im3_7". getIdentifier returns 0 when no
                // drawable has that name.
                val imageName = "im${question.cardNumber}_${question.number}"
                val imageId = resources.getIdentifier(imageName, "drawable", packageName)
                binding.image.run {
                    setImageResource(imageId)
                    // A shared-element transition pairs only views whose transition names match.
                    transitionName = "image"
                }
            }
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        title = null
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        window.statusBarColor = Color.BLACK
    }
}
