/*
 * Plays one sound per button on the raid page. When the view is created, the fragment makes a
 * MediaPlayer for each of nine raw clips and sets the matching ImageButton to toggle it. The
 * players are kept in a list so that onDestroyView can release them all, and each new view gets a
 * fresh set.
 */
package com.AllaLio.allalio

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment

class raid : Fragment() {
    // The players of the current view, released with it in onDestroyView.
    private var players = listOf<MediaPlayer>()

    /**
     * Only inflates here, because players and click listeners are attached in onViewCreated once
     * the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_raid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button toggles its sound; a stopped player must be prepared again before it can restart.
        val c4media = MediaPlayer.create(activity, R.raw.c4)
        // getView() is the view that onCreateView just returned, which is the same object passed
        // in as view.
        val c4button: ImageButton = getView()!!.findViewById(R.id.c4)
        // For example, the first tap starts the clip. A tap while it plays stops and re-prepares
        // it, so the next tap plays it from the beginning. Once a clip ends on its own, isPlaying
        // is false and a tap simply starts it again.
        c4button.setOnClickListener() {
            if (c4media.isPlaying) {
                c4media.stop()
                // prepare() runs synchronously on the main thread, reloading the clip before the
                // listener returns.
                c4media.prepare()
            } else {
                c4media.start()
            }
        }

        val rocketmedia = MediaPlayer.create(activity, R.raw.rocket)
        val rocketbutton: ImageButton = getView()!!.findViewById(R.id.rocket)
        rocketbutton.setOnClickListener() {
            if (rocketmedia.isPlaying) {
                rocketmedia.stop()
                rocketmedia.prepare()
            } else {
                rocketmedia.start()
            }
        }

        val satchelmedia = MediaPlayer.create(activity, R.raw.satchel)
        val satchelbutton: ImageButton = getView()!!.findViewById(R.id.satchel)
        satchelbutton.setOnClickListener() {
            if (satchelmedia.isPlaying) {
                satchelmedia.stop()
                satchelmedia.prepare()
            } else {
                satchelmedia.start()
            }
        }
        val f1media = MediaPlayer.create(activity, R.raw.grenade)
        val f1button: ImageButton = getView()!!.findViewById(R.id.f1grenade)
        f1button.setOnClickListener() {
            if (f1media.isPlaying) {
                f1media.stop()
                f1media.prepare()
            } else {
                f1media.start()
            }
        }
        val beancanmedia = MediaPlayer.create(activity, R.raw.beancan)
        val beancanbutton: ImageButton = getView()!!.findViewById(R.id.beancan)
        beancanbutton.setOnClickListener() {
            if (beancanmedia.isPlaying) {
                beancanmedia.stop()
                beancanmedia.prepare()
            } else {
                beancanmedia.start()
            }
        }

        val flamethrowermedia = MediaPlayer.create(activity, R.raw.flame)
        val flamethrowerbutton: ImageButton = getView()!!.findViewById(R.id.flamethrower)
        flamethrowerbutton.setOnClickListener() {
            if (flamethrowermedia.isPlaying) {
                flamethrowermedia.stop()
                flamethrowermedia.prepare()
            } else {
                flamethrowermedia.start()
            }
        }
        val grenadelaunchermedia = MediaPlayer.create(activity, R.raw.glauncher)
        val grenadelauncherbutton: ImageButton = getView()!!.findViewById(R.id.grenadelauncher)
        grenadelauncherbutton.setOnClickListener() {
            if (grenadelaunchermedia.isPlaying) {
                grenadelaunchermedia.stop()
                grenadelaunchermedia.prepare()
            } else {
                grenadelaunchermedia.start()
            }
        }

        val pistoleokamedia = MediaPlayer.create(activity, R.raw.eoka)
        val pistoleokabutton: ImageButton = getView()!!.findViewById(R.id.eoka)
        pistoleokabutton.setOnClickListener() {
            if (pistoleokamedia.isPlaying) {
                pistoleokamedia.stop()
                pistoleokamedia.prepare()
            } else {
                pistoleokamedia.start()
            }
        }

        // Same toggle as the others. Each button controls only its own player, so several sounds
        // can play at once.
        val swordmedia = MediaPlayer.create(activity, R.raw.sword)
        val swordbutton: ImageButton = getView()!!.findViewById(R.id.sword)
        swordbutton.setOnClickListener() {
            if (swordmedia.isPlaying) {
                swordmedia.stop()
                swordmedia.prepare()
            } else {
                swordmedia.start()
            }
        }
        // Stored only after all nine players exist, and these are the players that onDestroyView
        // releases.
        players = listOf(c4media, rocketmedia, satchelmedia, f1media, beancanmedia, flamethrowermedia,
            grenadelaunchermedia, pistoleokamedia, swordmedia)

    }

    /**
     * Released players cannot be used again. The buttons holding their listeners belong to the
     * view being destroyed, so those listeners go with it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated makes new players for the next view.
        players.forEach { it.release() }
    }
}
