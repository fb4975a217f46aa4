package com.AllaLio.allalio

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment

/**
 * Fragment whose view holds image buttons, each tied to one sound clip; the clips live only as
 * long as the view, from onViewCreated until onDestroyView releases them.
 */
class weapons : Fragment() {
    // The players of the current view, released with it in onDestroyView.
    private var players = listOf<MediaPlayer>()

    /**
     * Inflates with attachToRoot false, because the fragment manager attaches the returned view to
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_weapons, container, false)

    /**
     * Builds one player per button, twenty-two in all, then stores them in players so
     * onDestroyView can release them. Each listener captures its own local player, so clips on
     * different buttons can overlap, while a second tap on the same button cuts its own clip off.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Each button toggles its sound: a playing sound is stopped and re-prepared for the next tap
        val bowmedia = MediaPlayer.create(activity, R.raw.bow)
        // MediaPlayer.create hands back a player that is already prepared, so the first tap can go
        // straight to start with no prepare call.
        view.findViewById<ImageButton>(R.id.buttonbow).setOnClickListener {
            // isPlaying is false both before the first start and after a clip has played to its
            // end, so a tap in either case starts it again.
            if(bowmedia.isPlaying) {
                // stop leaves the player in the Stopped state, from which start is not allowed
                // until the player is prepared again.
                bowmedia.stop()
                // prepare is synchronous and runs on the main thread in this click handler;
                // afterwards the next start plays from the beginning rather than resuming where
                // the clip was stopped.
                bowmedia.prepare()
            }
            else{
                // Plays from the beginning whether the player is freshly created, re-prepared
                // after a stop, or finished playing.
                bowmedia.start()
            }
        }
        // Same toggle as the bow button, with only the resource and button id changed; the pattern
        // repeats for every button below.
        val crossmedia = MediaPlayer.create(activity, R.raw.crossbow)
        view.findViewById<ImageButton>(R.id.buttoncrossbow).setOnClickListener {
            if(crossmedia.isPlaying) {
                crossmedia.stop()
                crossmedia.prepare()
            }
            else{
                crossmedia.start()
            }
        }

        val compundbowmedia = MediaPlayer.create(activity, R.raw.compundbow)
        view.findViewById<ImageButton>(R.id.compoundbow).setOnClickListener {
            if(compundbowmedia.isPlaying) {
                compundbowmedia.stop()
                compundbowmedia.prepare()
            }
            else{
                compundbowmedia.start()
            }
        }

        val sarmedia = MediaPlayer.create(activity, R.raw.sar)
        view.findViewById<ImageButton>(R.id.sar).setOnClickListener {
            if(sarmedia.isPlaying) {
                sarmedia.stop()
                sarmedia.prepare()
            }
            else{
                sarmedia.start()
            }
        }

        val sapmedia = MediaPlayer.create(activity, R.raw.sap)
        view.findViewById<ImageButton>(R.id.sap).setOnClickListener {
            if(sapmedia.isPlaying) {
                sapmedia.stop()
                sapmedia.prepare()
            }
            else{
                sapmedia.start()
            }
        }

        val m92media = MediaPlayer.create(activity, R.raw.m92)
        view.findViewById<ImageButton>(R.id.m92).setOnClickListener {
            if(m92media.isPlaying) {
                m92media.stop()
                m92media.prepare()
            }
            else{
                m92media.start()
            }
        }

        // The button id revolver pairs with resource revo; ids and resource names differ in
        // several blocks, so both must be checked together when a clip is swapped.
        val revolvermedia = MediaPlayer.create(activity, R.raw.revo)
        view.findViewById<ImageButton>(R.id.revolver).setOnClickListener {
            if(revolvermedia.isPlaying) {
                revolvermedia.stop()
                revolvermedia.prepare()
            }
            else{
                revolvermedia.start()
            }
        }

        val pythonmedia = MediaPlayer.create(activity, R.raw.python)
        view.findViewById<ImageButton>(R.id.python).setOnClickListener {
            if(pythonmedia.isPlaying) {
                pythonmedia.stop()
                pythonmedia.prepare()
            }
            else{
                pythonmedia.start()
            }
        }

        val pumpmedia = MediaPlayer.create(activity, R.raw.pump)
        view.findViewById<ImageButton>(R.id.pump).setOnClickListener {
            if(pumpmedia.isPlaying) {
                pumpmedia.stop()
                pumpmedia.prepare()
            }
            else{
                pumpmedia.start()
            }
        }

        // Button id doublebarrel plays resource db, another pair whose names do not match.
        val doublemedia = MediaPlayer.create(activity, R.raw.db)
        view.findViewById<ImageButton>(R.id.doublebarrel).setOnClickListener {
            if(doublemedia.isPlaying) {
                doublemedia.stop()
                doublemedia.prepare()
            }
            else{
                doublemedia.start()
            }
        }

        val pipemedia = MediaPlayer.create(activity, R.raw.pipe)
        view.findViewById<ImageButton>(R.id.pipe).setOnClickListener {
            if(pipemedia.isPlaying) {
                pipemedia.stop()
                pipemedia.prepare()
            }
            else{
                pipemedia.start()
            }
        }

        val thompsonmedia = MediaPlayer.create(activity, R.raw.thompson)
        view.findViewById<ImageButton>(R.id.thompson).setOnClickListener {
            if(thompsonmedia.isPlaying) {
                thompsonmedia.stop()
                thompsonmedia.prepare()
            }
            else{
                thompsonmedia.start()
            }
        }

        val smgmedia = MediaPlayer.create(activity, R.raw.smg)
        view.findViewById<ImageButton>(R.id.smg).setOnClickListener {
            if(smgmedia.isPlaying) {
                smgmedia.stop()
                smgmedia.prepare()
            }
            else{
                smgmedia.start()
            }
        }

        val mp5media = MediaPlayer.create(activity, R.raw.mp5)
        view.findViewById<ImageButton>(R.id.mp5).setOnClickListener {
            if(mp5media.isPlaying) {
                mp5media.stop()
                mp5media.prepare()
            }
            else{
                mp5media.start()
            }
        }

        val spasmedia = MediaPlayer.create(activity, R.raw.spas)
        view.findViewById<ImageButton>(R.id.spas).setOnClickListener {
            if(spasmedia.isPlaying) {
                spasmedia.stop()
                spasmedia.prepare()
            }
            else{
                spasmedia.start()
            }
        }

        val m39media = MediaPlayer.create(activity, R.raw.m39)
        view.findViewById<ImageButton>(R.id.m39).setOnClickListener {
            if(m39media.isPlaying) {
                m39media.stop()
                m39media.prepare()
            }
            else{
                m39media.start()
            }
        }

        val lr300media = MediaPlayer.create(activity, R.raw.lr)
        view.findViewById<ImageButton>(R.id.lr300).setOnClickListener {
            if(lr300media.isPlaying) {
                lr300media.stop()
                lr300media.prepare()
            }
            else{
                lr300media.start()
            }
        }

        val boltmedia = MediaPlayer.create(activity, R.raw.bolt)
        view.findViewById<ImageButton>(R.id.bolt).setOnClickListener {
            if(boltmedia.isPlaying) {
                boltmedia.stop()
                boltmedia.prepare()
            }
            else{
                boltmedia.start()
            }
        }

        val l96media = MediaPlayer.create(activity, R.raw.l96)
        view.findViewById<ImageButton>(R.id.l96).setOnClickListener {
            if(l96media.isPlaying) {
                l96media.stop()
                l96media.prepare()
            }
            else{
                l96media.start()
            }
        }

        val m249media = MediaPlayer.create(activity, R.raw.m249)
        view.findViewById<ImageButton>(R.id.m249).setOnClickListener {
            if(m249media.isPlaying) {
                m249media.stop()
                m249media.prepare()
            }
            else{
                m249media.start()
            }
        }

        val nailgunmedia = MediaPlayer.create(activity, R.raw.nail)
        view.findViewById<ImageButton>(R.id.nailgun).setOnClickListener {
            if(nailgunmedia.isPlaying) {
                nailgunmedia.stop()
                nailgunmedia.prepare()
            }
            else{
                nailgunmedia.start()
            }
        }

        // Last player built here; any player added after it must also be added to the list below.
        val akriflemedia = MediaPlayer.create(activity, R.raw.rifleak)
        view.findViewById<ImageButton>(R.id.ak).setOnClickListener {
            if(akriflemedia.isPlaying) {
                akriflemedia.stop()
                akriflemedia.prepare()
            }
            else{
                akriflemedia.start()
            }
        }
        // Every player created above is listed here, and a player left out would never be released
        // when the view is destroyed. The list is replaced, not appended to, so each new view
        // holds only its own players.
        players = listOf(bowmedia, crossmedia, compundbowmedia, sarmedia, sapmedia, m92media, revolvermedia,
            pythonmedia, pumpmedia, doublemedia, pipemedia, thompsonmedia, smgmedia, mp5media, spasmedia, m39media,
            lr300media, boltmedia, l96media, m249media, nailgunmedia, akriflemedia)


        // The base Fragment.onViewCreated is empty, so calling it after the listeners are set
        // changes nothing.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs when the view is torn down, for example when the fragment stays on the back stack while
     * another screen is shown; the same instance may later get a new view and a fresh set of
     * players.
     */
    override fun onDestroyView() {
        // The base call comes first, then each player's native resources are freed; the listeners
        // holding these players belong to the old view, so no later tap can reach a released
        // player.
        super.onDestroyView()
        // onViewCreated makes new players for the next view.
        players.forEach { it.release() }
    }
}
