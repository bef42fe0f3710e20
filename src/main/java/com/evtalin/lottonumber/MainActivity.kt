/*
 * Shows two rows of six lottery numbers that, on each tap of the animated button, roll for one
 * second and then settle on freshly drawn sorted numbers, with banner and interstitial ads around
 * them. The click handler refills both hidden lists through resetNumber before the timer's
 * onFinish copies them into the views, and a shared tap counter decides when the interstitial is
 * shown.
 */
package com.evtalin.lottonumber

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

import kotlin.random.Random

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val context = this

//  배너 광고 관련.

        MobileAds.initialize(context) {}

        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.banner).loadAd(adRequest)

// 전면 광고 관련.

        val mInterstitialAd = InterstitialAd(context)

        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd.loadAd(AdRequest.Builder().build())


//        버튼 동작 제어

        val ran = Random.Default

        var counting = 0

        val lottoNumber = mutableListOf(
            findViewById<TextView>(R.id.number1), findViewById<TextView>(R.id.number2),
            findViewById<TextView>(R.id.number3), findViewById<TextView>(R.id.number4),
            findViewById<TextView>(R.id.number5), findViewById<TextView>(R.id.number6)
        )

        val lottoNumber1 = mutableListOf(
            findViewById<TextView>(R.id.number7), findViewById<TextView>(R.id.number8),
            findViewById<TextView>(R.id.number9), findViewById<TextView>(R.id.number10),
            findViewById<TextView>(R.id.number11), findViewById<TextView>(R.id.number12)
        )



        val lottoTrueNumber = mutableListOf(0, 0, 0, 0, 0, 0)
        val lottoTrueNumber1 = mutableListOf(0, 0, 0, 0, 0, 0)

        // Zeroing first stops the membership test from rejecting numbers left over from the
        // previous draw; zero is never drawn, so cleared slots block nothing.
        val resetNumber = {
            lottoTrueNumber.fill(0)
            lottoTrueNumber1.fill(0)
            for (i in 0..5) {
                var random_number: Int
                while (true) {
                    // The upper bound is exclusive, so picks run from 1 to 45, and a repeat within
                    // the same row is drawn again.
                    random_number = ran.nextInt(1, 46)
                    if (random_number !in lottoTrueNumber) {
                        break
                    }
                }
                lottoTrueNumber[i] = random_number
            }
            for (i in 0..5) {
                var random_number1: Int
                while (true) {
                    random_number1 = ran.nextInt(1, 46)
                    if (random_number1 !in lottoTrueNumber1) {
                        break
                    }
                }
                lottoTrueNumber1[i] = random_number1
            }
            lottoTrueNumber.sort()
            lottoTrueNumber1.sort()
        }


        // A 1000 ms run with a 10 ms tick gives about 100 random rolls before the numbers settle.
        val countDownTimer = object : CountDownTimer(1000, 10) {

            override fun onTick(millisUntilFinished: Long) {
                lottoNumber.forEach {
                    // Math.random() lies in [0,1), so for example 0.999 gives 45.955, truncated to
                    // 45; values span 1 to 45 and may repeat because they are only for display.
                    it.text = (Math.random() * 45 + 1).toInt().toString()
                }
                lottoNumber1.forEach {
                    it.text = (Math.random() * 45 + 1).toInt().toString()
                }

            }
            // Reads the lists that resetNumber filled synchronously in the same click, before any
            // tick could run.
            override fun onFinish() {
                for (i in 0..5) {
                    lottoNumber[i].text = lottoTrueNumber[i].toString()
                    lottoNumber1[i].text = lottoTrueNumber1[i].toString()
                }
            }
        }

        findViewById<LottieAnimationView>(R.id.lotto_button).setOnClickListener {
            findViewById<LottieAnimationView>(R.id.lotto_button).playAnimation()

            countDownTimer.start()
            resetNumber()

            // Taps one to three raise counting to 3; the fourth tap finds 3 > 2, calls show and
            // resets, so show is called on every fourth tap.
            if(counting>2){
                counting=0
                mInterstitialAd.show()
                // Reloaded at once so another ad can be ready by the next fourth tap.
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            }
            else{
                counting+=1
            }

        }

        }


    }
