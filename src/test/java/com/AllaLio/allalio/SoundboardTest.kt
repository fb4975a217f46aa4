/*
 * Robolectric tests drive the soundboard through Phone, which launches MainActivity, records each
 * MediaPlayer the app creates, taps buttons by view id name and reports which res/raw clips play.
 * Each test builds its own Phone. Clip ends are simulated by advancing the main looper past
 * Phone.CLIP_MS.
 */
package com.AllaLio.allalio

import com.google.android.material.tabs.TabLayout
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer.State

@RunWith(RobolectricTestRunner::class)
class SoundboardTest {
    @Test
    fun launchShowsRaidThenWeaponsTabAndWeaponsTabShowsWeaponsPage() {
        val phone = Phone()
        val activity = phone.activity
        assertEquals(listOf("RAID", "WEAPONS"), phone.tabTitles())
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // Runs the work posted by the tab selection so the weapons page is shown before it is
        // checked.
        ShadowLooper.idleMainLooper()
        // single fails unless exactly one fragment is visible.
        assertTrue(activity.supportFragmentManager.fragments.single { it.userVisibleHint } is weapons)
    }

    @Test
    fun raidButtonPlaysStopsAndPlaysAgain() {
        val phone = Phone()
        phone.tap("c4")
        assertEquals(listOf("c4"), phone.playing())
        phone.tap("c4")
        assertEquals(emptyList<String>(), phone.playing())
        // Stopping must leave the c4 player PREPARED rather than released, which lets the third
        // tap start it again.
        assertEquals(State.PREPARED, shadowOf(phone.players.single { shadowOf(it).sourceResId == R.raw.c4 }).state)
        phone.tap("c4")
        assertEquals(listOf("c4"), phone.playing())
    }

    @Test
    fun weaponsClipPlaysAgainAfterItEndsAndOverlapsAnother() {
        val phone = Phone()
        phone.tap("sar")
        assertEquals(listOf("sar"), phone.playing())
        // 250 + 1 = 251 ms, just past the clip length the MediaInfo provider gives, so the shadow
        // player completes.
        ShadowLooper.idleMainLooper(Phone.CLIP_MS + 1L, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<String>(), phone.playing())
        phone.tap("sar")
        phone.tap("ak")
        // The list follows player creation order in Phone.players, not tap order.
        assertEquals(listOf("sar", "rifleak"), phone.playing())
    }

    @Test
    fun turningThePhoneReleasesThePlayersOfBothOldPagesAndTheNewPagesPlay() {
        val phone = Phone()
        // A copy, because Phone.players keeps growing when the recreated pages create their own
        // players.
        val old = phone.players.toList()
        phone.app.recreate()
        // One distinct END state means every old player was released.
        assertEquals(listOf(State.END), old.map { shadowOf(it).state }.distinct())
        phone.tap("c4")
        phone.tap("sar")
        assertEquals(listOf("c4", "sar"), phone.playing())
    }

    @Test
    fun everyButtonTogglesItsOwnClip() {
        val phone = Phone()
        val clips = ("c4 c4 rocket rocket satchel satchel f1grenade grenade beancan beancan flamethrower flame " +
            "grenadelauncher glauncher eoka eoka sword sword buttonbow bow buttoncrossbow crossbow compoundbow compundbow " +
            "sar sar sap sap m92 m92 revolver revo python python pump pump doublebarrel db pipe pipe thompson thompson " +
            "smg smg mp5 mp5 spas spas m39 m39 lr300 lr bolt bolt l96 l96 m249 m249 nailgun nail ak rifleak").split(' ')
        // Pairs each button id name with its expected clip name, e.g. f1grenade plays grenade.
        for ((button, clip) in clips.chunked(2)) {
            phone.tap(button)
            assertEquals(listOf(clip), phone.playing())
            phone.tap(button)
            assertEquals(emptyList<String>(), phone.playing())
        }
    }
}
