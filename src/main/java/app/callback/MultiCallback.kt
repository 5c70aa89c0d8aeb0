/*
 * Lets one object stand in for menu, future, codec-scoring, error-report, caption, refresh,
 * listener, window-insets and completer callbacks. Every override casts target, and often its
 * argument as well, to one fixed type. A holder must therefore be built with a target that matches
 * both the interface it is registered under and its type code, or the call throws
 * ClassCastException. Only consume, invoke, onApplyInsets and attachCompleter read type, and each
 * sends any code it does not list to its else branch. Both fields are set once and only read
 * afterwards.
 */
package app.callback

import analytics.AnalyticsCollector
import analytics.AnalyticsEvent
import analytics.EventTime
import analytics.MetricsListener

import android.support.v4.media.session.c_2
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.media3.common.PlaybackException

import arch.ValueFunction

import async.AsyncFunction

import camera.TextureViewImpl

import captions.CaptionUtil

import com.google.android.gms.internal.measurement.c2_2
import com.google.common.util.concurrent.f_2

import concurrent.Completer
import concurrent.Resolver

import kotlinx.coroutines.Job as ActiveJob
import kotlinx.coroutines.Deferred as DeferredJob

import decoder.DecoderCounters

import feature.FeatureCallback

import format.Format

import insets.OnApplyInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.graphics.SwitchLambda

import mapping.Mapper

import mediacodec.CodecInfo
import mediacodec.CodecUtil
import mediacodec.ScoreProvider

import mediautil.ListenerEvent
import mediautil.ParsableByteArray

import menu.OnItemSelectedListener

import navigation.BottomSheetController

import nu.veldezo.event_core.feature.country_list.CountryListFragment
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment
import nu.veldezo.event_core.feature.profile.EventProfileFragment
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

import player.PlayerImpl

import readers.SeiReader

import refresh.RefreshCallback

import reports.ErrorReport

import sei.SeiConsumer

import tasks.FutureFactory

/**
 * Shared implementation of several callback interfaces; [type] selects the behaviour
 * and [target] holds the captured object.
 */
class MultiCallback(@JvmField val type: Int, @JvmField val target: Any?) :
    ValueFunction,
    AsyncFunction,
    OnApplyInsetsListener,
    Resolver,
    FeatureCallback,
    OnItemSelectedListener,
    ListenerEvent,
    SeiConsumer,
    ScoreProvider,
    RefreshCallback {

    /**
     * Forwards to the primary constructor, which takes type first and target second, the reverse
     * of the order here.
     */
    constructor(eventTime: EventTime, target: Any?, type: Int) : this(type, target)

    /**
     * Ignores type, and target must be a BottomSheetController; the Boolean from c2_2.u is
     * returned unchanged.
     */
    override fun onItemSelected(item: MenuItem): Boolean {
        val controller = target as BottomSheetController
        return c2_2.u(item, controller)
    }

    /**
     * Target must be a FutureFactory, and its result must be an f_2; a null or differently typed
     * result fails the cast.
     */
    override fun apply(input: Any?): f_2 {
        return (target as FutureFactory).invoke(input) as f_2
    }

    /**
     * Scores a codec candidate against the captured format and returns only 0 or 1. The codec's
     * MIME type must equal the format's sample MIME type or the alternative given by CodecUtil,
     * and both support checks must pass. A codec whose MIME type matches but fails the profile
     * check still scores 0.
     */
    override fun getScore(candidate: Any): Int {
        val format = target as Format
        val info = candidate as CodecInfo
        val mimeType = info.mimeType
        // String.equals(null) is false, so a null sample MIME type or a null alternative never
        // counts as a match.
        if (!mimeType.equals(format.sampleMimeType) && !mimeType.equals(CodecUtil.getAlternativeMimeType(format))) {
            return 0
        }
        // Because of short-circuiting, the profile check only runs once isFormatSupported has
        // returned true.
        if (info.isFormatSupported(format, false) && info.isCodecProfileSupported(format)) {
            return 1
        }
        return 0
    }

    /**
     * Target is the report's file name, and nothing happens when enabled is false. Any exception
     * from reading the report or passing it on is swallowed, so one failure never reaches the
     * caller.
     */
    override fun onCompleted(enabled: Boolean) {
        val fileName = target as String
        if (enabled) {
            try {
                val report = ErrorReport(fileName)
                // A report is passed on only when both its message and its timestamp are present;
                // a partial report is dropped silently.
                if (report.message != null && report.timestamp != null) {
                    c_2.H(report.fileName, report.toString())
                }
            } catch (e: Exception) {
                // Reports that cannot be read are skipped.
            }
        }
    }

    /**
     * Type 6 goes to CaptionUtil.consume and every other code goes to consumeCcData; both write
     * into the outputs of the captured SeiReader.
     */
    override fun consume(presentationTimeUs: Long, buffer: ParsableByteArray) {
        when (type) {
            6 -> CaptionUtil.consume(presentationTimeUs, buffer, (target as SeiReader).outputs)
            else -> CaptionUtil.consumeCcData(presentationTimeUs, buffer, (target as SeiReader).outputs)
        }
    }

    /**
     * Reads the search field's text at the moment of the refresh and submits it to the view
     * model's query input, so the current query is run again.
     */
    override fun onRefresh() {
        val fragment = target as SearchEventsFragment
        val viewModel = fragment.viewModel
        val query = fragment.binding.searchInput.text.toString()
        viewModel.queryInput.submit(query)
    }

    /**
     * Type 18 and type 21 need the listener as an AnalyticsCollector and a MetricsListener
     * respectively. Any other code treats target as DecoderCounters and the listener as a
     * MetricsListener.
     */
    override fun invoke(listener: Any) {
        when (type) {
            18 -> {
                val player = target as PlayerImpl
                val collector = listener as AnalyticsCollector
                val playlistMetadata = player.playlistMetadata
                // The event time comes from the collector at send time, not from any stored value.
                collector.sendEvent(collector.generateEventTime(), 14, AnalyticsEvent(16))
            }
            21 -> {
                // Replaces whatever error the listener held before with the captured
                // PlaybackException.
                val error = target as PlaybackException
                (listener as MetricsListener).pendingPlayerError = error
            }
            else -> {
                val counters = target as DecoderCounters
                val metricsListener = listener as MetricsListener
                // Adds to the running totals rather than replacing them, so each call counts once.
                // For example, 3 dropped frames plus a counter of 2 gives 5; invoking twice with
                // the same counters would add 2 twice.
                metricsListener.droppedFrames += counters.droppedBufferCount
                metricsListener.playedFrames += counters.renderedOutputBufferCount
            }
        }
    }

    /**
     * Each branch applies the insets read with mask 519 as margins, then returns the same insets
     * object. Header-only branches (2, 3, 4, 9, 11, 12, 14 and else) set left, right and top.
     * Container branches (13, 15, 16) also set bottom. Type 10 does both.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val type = this.type
        val target = this.target
        return when (type) {
            2 -> {
                val fragment = target as CountryListFragment
                val systemInsets = insets.impl.getInsets(519)
                val header = fragment.binding.header
                val params = header.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = systemInsets.left
                params.rightMargin = systemInsets.right
                params.topMargin = systemInsets.top
                // Assigning layoutParams back through the View setter makes the view request a new
                // layout; changing the margins on the params object alone would not.
                header.layoutParams = params
                insets
            }
            3 -> {
                val fragment = target as AnonymousProfileFragment
                val systemInsets = insets.impl.getInsets(519)
                val header = fragment.binding.header
                val params = header.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = systemInsets.left
                params.rightMargin = systemInsets.right
                params.topMargin = systemInsets.top
                header.layoutParams = params
                insets
            }
            4 -> {
                val fragment = target as EventProfileFragment
                val systemInsets = insets.impl.getInsets(519)
                val header = fragment.binding.header
                val params = header.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = systemInsets.left
                params.rightMargin = systemInsets.right
                params.topMargin = systemInsets.top
                header.layoutParams = params
                insets
            }
            9 -> {
                val fragment = target as EmailValidationFragment
                val systemInsets = insets.impl.getInsets(519)
                val header = fragment.binding.header
                val params = header.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = systemInsets.left
                params.rightMargin = systemInsets.right
                params.topMargin = systemInsets.top
                header.layoutParams = params
                insets
            }
            // The container takes all four sides, while the header under it takes only left, right
            // and top, so the header keeps no bottom margin.
            10 -> {
                val fragment = target as ProfileQrBottomSheetFragment
                val systemInsets = insets.impl.getInsets(519)
                val container = fragment.binding.container
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                // These locals are read again for the header below, so both views get the same
                // left, top and right values.
                val left = systemInsets.left
                val top = systemInsets.top
                val right = systemInsets.right
                params.leftMargin = left
                params.rightMargin = right
                params.topMargin = top
                params.bottomMargin = systemInsets.bottom
                container.layoutParams = params
                val header = fragment.binding.header
                val headerParams = header.layoutParams as ViewGroup.MarginLayoutParams
                headerParams.leftMargin = systemInsets.left
                headerParams.rightMargin = right
                headerParams.topMargin = top
                header.layoutParams = headerParams
                insets
            }
            11 -> {
                val fragment = target as ProfileSetupFragment
                val systemInsets = insets.impl.getInsets(519)
                val header = fragment.binding.header
                val params = header.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = systemInsets.left
                params.rightMargin = systemInsets.right
                params.topMargin = systemInsets.top
                header.layoutParams = params
                insets
            }
            12 -> {
                val fragment = target as ProfileSetupLiveTrackingFragment
                val systemInsets = insets.impl.getInsets(519)
                val header = fragment.binding.header
                val params = header.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = systemInsets.left
                params.rightMargin = systemInsets.right
                params.topMargin = systemInsets.top
                header.layoutParams = params
                insets
            }
            // The container here also takes the bottom inset, unlike the header branches.
            13 -> {
                val fragment = target as ProfileSetupNotificationsFragment
                val systemInsets = insets.impl.getInsets(519)
                val container = fragment.binding.container
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = systemInsets.left
                params.rightMargin = systemInsets.right
                params.topMargin = systemInsets.top
                params.bottomMargin = systemInsets.bottom
                container.layoutParams = params
                insets
            }
            14 -> {
                val fragment = target as ProfileSetupPrivacyFragment
                val systemInsets = insets.impl.getInsets(519)
                val header = fragment.binding.header
                val params = header.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = systemInsets.left
                params.rightMargin = systemInsets.right
                params.topMargin = systemInsets.top
                header.layoutParams = params
                insets
            }
            15 -> {
                val fragment = target as ProfileSetupRoleFragment
                val systemInsets = insets.impl.getInsets(519)
                val container = fragment.binding.container
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = systemInsets.left
                params.rightMargin = systemInsets.right
                params.topMargin = systemInsets.top
                params.bottomMargin = systemInsets.bottom
                container.layoutParams = params
                insets
            }
            16 -> {
                val fragment = target as ProfileSetupShareProfileFragment
                val systemInsets = insets.impl.getInsets(519)
                val container = fragment.binding.container
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = systemInsets.left
                params.rightMargin = systemInsets.right
                params.topMargin = systemInsets.top
                params.bottomMargin = systemInsets.bottom
                container.layoutParams = params
                insets
            }
            else -> {
                // Every code not listed above ends up here, so a wrong type code fails with a cast
                // to ProfileSetupStartNumberFragment.
                val fragment = target as ProfileSetupStartNumberFragment
                val systemInsets = insets.impl.getInsets(519)
                val header = fragment.binding.header
                val params = header.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = systemInsets.left
                params.rightMargin = systemInsets.right
                params.topMargin = systemInsets.top
                header.layoutParams = params
                insets
            }
        }
    }

    /**
     * Type 5 stores the completer in the texture view's nextFrameCompleter, replacing any earlier
     * one. Every other code treats target as a Deferred and registers a completion handler. Each
     * branch then returns a fixed label string.
     */
    override fun attachCompleter(completer: Completer): Any {
        return when (type) {
            5 -> {
                (target as TextureViewImpl).nextFrameCompleter.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
            else -> {
                val deferred: ActiveJob = target as DeferredJob
                // invokeOnCompletion runs the handler at once if the Deferred has already
                // finished, so a completed job still reaches the completer.
                deferred.invokeOnCompletion(SwitchLambda(16, completer, deferred))
                "Deferred.asListenableFuture"
            }
        }
    }

    override fun transform(input: Any?): Any {
        // Target must be a Mapper, and its result must be a non-null MappedResult; null or any
        // other type fails the cast.
        return (target as Mapper).invoke(input) as MappedResult
    }
}
