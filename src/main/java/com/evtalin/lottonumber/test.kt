/*
 * Draws one set of six distinct numbers from 1 to 45 the same way MainActivity does, sorts it and
 * logs the list under the tag solution1.
 */
package com.evtalin.lottonumber

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import kotlin.random.Random

class test : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        val ran = Random.Default

        val lottoTrueNumber = mutableListOf(0, 0, 0, 0, 0, 0)
        for (i in 0..5) {
            var random_number: Int

            while (true) {
                random_number = ran.nextInt(1, 46)
                // The list starts as zeros, which are never drawn, so only earlier picks force a
                // redraw.
                if (random_number !in lottoTrueNumber) {
                    break
                }
            }
            lottoTrueNumber[i] = random_number
        }
        lottoTrueNumber.sort()
        Log.d("solution1", lottoTrueNumber.toString())

    }
    }
