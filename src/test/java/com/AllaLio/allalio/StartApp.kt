package com.AllaLio.allalio

import android.media.MediaPlayer
import android.view.View
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo

/**
 * The app's start, not a test: Robolectric is the app's host here and runs MainActivity as a phone
 * would, and its ShadowMediaPlayer stands in for the phone's audio output. This class does the
 * host's part only: it launches the app, prints the tab titles, then taps the buttons named in
 * -Dtap (view id names, in order) and after each tap prints the clips that play.
 *
 *     mvn -q test -Dtest=StartApp -Dtap=c4,sar,c4
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val phone = Phone()
        println("tabs: " + phone.tabTitles().joinToString(" "))
        for (button in System.getProperty("tap", "").split(',').filter { it.isNotBlank() }) {
            phone.tap(button)
            println("tap $button: playing ${phone.playing().joinToString(" ").ifEmpty { "nothing" }}")
        }
    }
}

/** The phone's part, for the start and the tests: the audio stand-in, the launch and the taps. */
class Phone {
    /** Every player that the app has created, in order. */
    val players = mutableListOf<MediaPlayer>()

    init {
        // Under Robolectric MediaPlayer.create returns null for a clip with no MediaInfo.
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(CLIP_MS, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    /** The launched app; app.recreate() turns the phone, which makes the activity and its pages anew. */
    val app = Robolectric.buildActivity(MainActivity::class.java).setup()

    val activity: MainActivity get() = app.get()

    /** The tab titles, in order. */
    fun tabTitles(): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        return (0 until tabs.tabCount).map { "${tabs.getTabAt(it)!!.text}" }
    }

    /** Taps the button whose view id is named [button]. */
    fun tap(button: String) {
        val id = activity.resources.getIdentifier(button, "id", activity.packageName)
        requireNotNull(activity.findViewById<View>(id)) { "no button $button" }.performClick()
    }

    /** The res/raw names of the clips that play now. */
    fun playing(): List<String> =
        players.filter { it.isPlaying }.map { activity.resources.getResourceEntryName(shadowOf(it).sourceResId) }

    companion object {
        /** The placeholder clips' length. */
        const val CLIP_MS = 250
    }
}
