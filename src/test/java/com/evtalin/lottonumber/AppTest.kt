/*
 * Robolectric tests that run the app's activities and check what they show, start and log. Each
 * test builds an activity, and waits for Lottie compositions where the test needs them. It then
 * drives the activity by clicks or by advancing the main looper clock. Ad behaviour is checked
 * only through the "Ads" log lines that the ad stub writes, so each test counts exact messages.
 */
package com.evtalin.lottonumber

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /**
     * Takes the class from the package's launch intent, so the test follows whatever the manifest
     * marks as launcher; setup() runs create, start and resume.
     */
    private fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * A valid draw is six distinct, ascending values in 1..45; ["3","7","12","20","33","45"]
     * passes, while a repeated value fails the set size and "7","3" fails the order check.
     */
    private fun assertDraw(numbers: List<String>) {
        val values = numbers.map { it.toInt() }
        assertEquals(6, values.toSet().size)
        assertEquals(values.sorted(), values)
        assertTrue(values.all { it in 1..45 })
    }

    /**
     * Lottie loads compositions off the main thread, so this sleeps and drains the main looper
     * until one is set; it has no time limit.
     */
    private fun awaitComposition(view: LottieAnimationView): LottieAnimationView {
        while (view.composition == null) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return view
    }

    private fun adLogs(message: String) = ShadowLog.getLogsForTag("Ads").count { it.msg == message }

    @Test
    fun launcherOpensSplashThenMainAfterFiveSeconds() {
        val start = SystemClock.uptimeMillis()
        val activity = launch()
        assertTrue(activity is splash)
        val view = awaitComposition(activity.findViewById(R.id.animationView))
        val shadow = shadowOf(activity)
        // Polls in 100 ms steps for up to 10 s, so the 5000..5999 window allows for launch time
        // plus step size.
        while (shadow.peekNextStartedActivity() == null && SystemClock.uptimeMillis() - start < 10000) idle(100)
        assertTrue(SystemClock.uptimeMillis() - start in 5000..5999)
        assertEquals(MainActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(view.progress > 0f)
    }

    @Test
    fun splashTapStartsMainOnce() {
        val activity = launch()
        activity.findViewById<LottieAnimationView>(R.id.animationView).performClick()
        val shadow = shadowOf(activity)
        assertEquals(MainActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // Six more seconds would let any delayed start fire, so a null here means the tap produced
        // exactly one start.
        idle(6000)
        assertNull(shadow.nextStartedActivity)
    }

    @Test
    fun buttonDrawsTwoSetsAndEveryFourthPressShowsInterstitial() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(1, adLogs("banner load"))
        assertEquals(1, adLogs("interstitial load ca-app-pub-0000000000000000/0000000000"))
        val button = awaitComposition(activity.findViewById(R.id.lotto_button))
        val views = (1..12).map {
            activity.findViewById<TextView>(activity.resources.getIdentifier("number$it", "id", activity.packageName))
        }
        fun texts() = views.map { it.text.toString() }
        var last = texts()
        var repeats = 0
        for (press in 1..40) {
            button.performClick()
            assertTrue(button.isAnimating)
            // Halfway through, the numbers must already be in range; the final sets are read after
            // 1100 ms in all.
            idle(500)
            assertTrue(texts().all { it.toInt() in 1..45 })
            idle(600)
            val drawn = texts()
            assertDraw(drawn.subList(0, 6))
            assertDraw(drawn.subList(6, 12))
            assertNotEquals(last, drawn)
            // Counts presses where the previous largest number of either set shows up again in the
            // next draw; after 40 presses at least one is required.
            if (last[5] in drawn.subList(0, 6) || last[11] in drawn.subList(6, 12)) repeats++
            last = drawn
            // Integer division gives 0 for presses 1–3, 1 at press 4 and 2 at press 8; the stub
            // clears its loaded flag on show, so each show also needs a fresh load.
            assertEquals(press / 4, adLogs("interstitial show"))
        }
        assertTrue(repeats > 0)
    }

    @Test
    fun debugScreenLogsOneDraw() {
        Robolectric.buildActivity(test::class.java).setup()
        val logs = ShadowLog.getLogsForTag("solution1")
        assertEquals(1, logs.size)
        // The single log line is read as a bracketed, comma-space list, so "[1, 5, 9, 20, 31, 44]"
        // becomes six strings.
        assertDraw(logs[0].msg.removeSurrounding("[", "]").split(", "))
    }
}
