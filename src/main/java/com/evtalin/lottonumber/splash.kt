/*
 * Shows a splash animation and moves on to MainActivity after five seconds, or at once when the
 * animation is tapped. Both paths finish the splash so it leaves the back stack, and the tap path
 * also cancels the delayed runnable so MainActivity is not started twice.
 */
package com.evtalin.lottonumber

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.airbnb.lottie.LottieAnimationView

class splash : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val handler = Handler(Looper.getMainLooper())
        val runnable = object : Runnable {
            override fun run() {
                // Skips the launch if the splash is already closing, for example after back was
                // pressed.
                if (isFinishing) return
                val intent = Intent(this@splash, MainActivity::class.java)
                    startActivity(intent)
                    finish()
            }
        }

        handler.postDelayed(runnable, 5000)
        findViewById<LottieAnimationView>(R.id.animationView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                handler.removeCallbacks(runnable)
                val intent = Intent(this@splash, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
    }
}
