/*
 * Applies observed map and tracking values to the fragment's views, Google map, bottom sheet and
 * view models, with one behaviour per action number given at construction. invoke casts the
 * untyped value to the type its branch expects, so a value of another type throws
 * ClassCastException. Every branch returns Unit. Map and sheet steps go through googleMap and
 * bottomSheetBehavior with safe calls, so once action 1 has cleared them, those steps do nothing.
 * POI and participant selection are kept exclusive: showing a selected POI clears the participant,
 * and the final branch clears the POI.
 */
package app.tracking.map

import android.content.res.ColorStateList
import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import app.click.ActionClickListener
import formatting.formatDuration
import app.dependency.ShowLoadingEvent
import eventui.PoiIconFactory
import app.list.model.MapState
import app.list.model.RouteCheckpoint
import app.list.model.RouteEmpty
import app.list.model.RouteLoaded
import app.list.model.RouteState
import navigation.NavigationUtils
import theme.ThemeColors
import app.ui.compose.MessageDialog
import app.util5.dpToPx
import kotlinx.coroutines.launch
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class TrackingMapHandler(
    val fragment: TrackingMapFragment,
    val action: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (action) {
        0 -> {
            // Only false has an effect: it stops polling and clears both highlight selections. A
            // true value leaves everything as it is.
            if (!(value as Boolean)) {
                fragment.viewModel.isPolling = false
                fragment.viewModel.selectedHighlight.value = null
                fragment.viewModel.selectedHighlightLive.value = null
            }
            Unit
        }

        1 -> {
            // Teardown step. The sheet callback is removed before the behavior reference is
            // dropped, because the callback could not be removed once the reference is null.
            fragment.requireActivity().window.clearFlags(128)
            fragment.bottomSheetBehavior?.removeBottomSheetCallback(fragment.sheetCallback)
            fragment.bottomSheetBehavior = null
            // With the map reference null, later marker, circle and camera branches skip their map
            // work.
            fragment.googleMap = null
            Unit
        }

        2 -> {
            val pois = value as List<Poi>
            val viewModel = fragment.viewModel
            // The POI update runs as a coroutine in viewModelScope, so this call returns before
            // the update finishes.
            viewModel.viewModelScope.launch {
                viewModel.updatePois(pois)
            }
            Unit
        }

        3 -> {
            // GONE takes the button out of the layout, rather than keeping its space the way
            // INVISIBLE would.
            fragment.binding.findParticipantsButton.visibility = if ((value as Boolean)) android.view.View.VISIBLE else android.view.View.GONE
            Unit
        }

        4 -> {
            NavigationUtils.navigateSafe(
                fragment.navController,
                ShowLoadingEvent(true)
            )
            Unit
        }

        5 -> {
            val state = value as TrackingUiState
            val binding = fragment.binding
            val isActiveEvent = state.isActiveEvent
            val shouldShowMapFeatures = state.shouldShowMapFeatures
            // Controls hidden here use INVISIBLE, so they keep their layout space. The banner and
            // features view use GONE and collapse.
            binding.actionButton.visibility =
                if (!isActiveEvent) View.INVISIBLE else View.VISIBLE
            // The on and off views are mutually exclusive while map features are shown, and both
            // are hidden when they are not.
            binding.toggleOnView.visibility =
                if (shouldShowMapFeatures && state.isToggleOn()) View.VISIBLE else View.INVISIBLE
            binding.toggleOffView.visibility =
                if (shouldShowMapFeatures && !state.isToggleOn()) View.VISIBLE else View.INVISIBLE
            // The double negation equals showFirstControl itself, and the same holds for the
            // second control.
            binding.firstMapControl.visibility =
                if (!(!state.showFirstControl)) View.VISIBLE else View.INVISIBLE
            binding.secondMapControl.visibility =
                if (!(!state.showSecondControl)) View.VISIBLE else View.INVISIBLE
            binding.thirdMapControl.visibility =
                if (state.showThirdControl) View.VISIBLE else View.INVISIBLE
            binding.bannerView.visibility =
                if (state.showBanner) View.VISIBLE else View.GONE
            // The features view collapses only for the MapFeaturesAllOff state; every other state
            // shows it.
            binding.mapFeaturesView.visibility =
                if (state !is MapFeaturesAllOff) View.VISIBLE else View.GONE

            if (state.overlayEnabled) {
                fragment.showOverlay()
            } else {
                fragment.hideOverlay()
            }
            Unit
        }

        6 -> {
            // mapHelper holds the dialog that was last shown, so a repeat call while it is showing
            // does not stack a second dialog.
            if (fragment.mapHelper?.isShowing != true) {
                val context = fragment.requireContext()
                val builder = MessageDialog(context, 0)
                builder.setIcon(2131231617, null)
                builder.setFooter(fragment.getString(2132018579))
                val message = fragment.getString(2132017407)
                builder.setMessage(message)
                // Both buttons snooze the popup. The neutral one also opens the location settings
                // or stops tracking, through TrackingDialogClickListener action 1.
                builder.setNeutralButton(2132018189, TrackingDialogClickListener(fragment, 1))
                builder.setNegativeButton(context.getString(2132017571), PreferenceDialogClickListener(0))
                fragment.mapHelper = builder.show()
            }
            Unit
        }

        7 -> {
            // The value is a pair of a nullable status and a nullable participant list. A null
            // status leaves both texts unchanged.
            val (status, participants) = value as kotlin.Pair<ParticipantStatus?, List<ParticipantItem>?>
            if (status != null) {
                // A finished participant's title is their formatted time; started and during
                // states show the status title.
                fragment.binding.statusTitle.text = when (status) {
                    is ParticipantStatusFinished -> status.time.formatDuration(false, false, null, 31)
                    is ParticipantStatusStarted -> status.title
                    is ParticipantStatusDuring -> status.title
                }
                fragment.binding.statusSubtitle.text = when (status) {
                    is ParticipantStatusStarted -> {
                        // For a started status, the participant is looked up by id in the list. A
                        // null list or no match falls back to the plain status text.
                        val teamMember =
                            participants?.find { it.participant.id == status.info.participant.id }
                        // The passing text is used only when the matching item reports hasPassing;
                        // otherwise the status text is shown with state DURING.
                        if (teamMember != null && teamMember.hasPassing) {
                            status.info.passingText(
                                fragment.requireContext(),
                                ParticipantState.DURING,
                                teamMember.passing
                            )
                        } else {
                            status.info.statusText(fragment.requireContext(), ParticipantState.DURING)
                        }
                    }

                    is ParticipantStatusDuring -> {
                        // During states pass a null participant state, unlike the started branch.
                        status.info.statusText(fragment.requireContext(), null)
                    }

                    is ParticipantStatusFinished -> {
                        fragment.getString(2132017653)
                    }
                }
            }
            Unit
        }

        8 -> {
            val enabled = value as Boolean
            // The view is updated only when the enabled flag actually changes, so repeated equal
            // values cause no work.
            if (enabled != fragment.binding.actionButton.isEnabled) {
                fragment.binding.actionButton.isEnabled = enabled
                // This reads isEnabled after the line above has set it, so the tint follows the
                // new value.
                fragment.binding.actionButton.backgroundTintList = if (fragment.binding.actionButton.isEnabled) {
                    ContextCompat.getColorStateList(fragment.requireContext(), 2131099879)
                } else {
                    ContextCompat.getColorStateList(fragment.requireContext(), 2131099776)
                }
            }
            Unit
        }

        9 -> {
            val finishedState = value as FinishedState?
            fragment.mapViewModel.finishState.value = finishedState
            Unit
        }

        10 -> {
            val mapState = value as MapState
            val toggleButton = fragment.binding.poiToggleButton
            val selectedPoi = mapState.selectedPoi
            // When POIs are shown, the toggle uses the primary tint; otherwise it uses the tint
            // resolved from colorControlNormal.
            toggleButton.imageTintList = if (mapState.poisVisible) {
                ThemeColors.primaryTintList()
            } else {
                ColorStateList.valueOf(androidx.camera.core.impl.utils.executor.g_2.n(androidx.appcompat.R.attr.colorControlNormal, toggleButton))
            }

            val markers = fragment.viewModel.poiMarkers
            // All existing markers are removed and the list is cleared, so each call redraws the
            // full POI set.
            for (marker in markers) {
                marker.remove()
            }
            markers.clear()
            for (poi in mapState.pois) {
                // Selection is matched by position, so any POI sharing the selected one's position
                // is drawn as selected too.
                val isSelected = poi.position() == selectedPoi?.position()
                // Without a map, every POI is skipped and the marker list stays empty.
                val googleMap = fragment.googleMap ?: continue
                // The selected marker gets the highest z-index so it is drawn over the others at
                // 600. The 0.5/1 anchor puts the icon's bottom centre on the POI. A selected
                // marker stays visible even when POIs are hidden.
                googleMap.addMarker(
                    MarkerOptions()
                        .position(poi.position())
                        .zIndex(if (isSelected) Float.MAX_VALUE else 600f)
                        .icon(
                            PoiIconFactory.createIcon(
                                fragment.requireContext(),
                                poi,
                                isSelected
                            )
                        )
                        .anchor(0.5f, 1f)
                        .visible(mapState.poisVisible || isSelected)
                )?.let {
                    // The POI is kept as the marker tag, so a clicked marker can be traced back to
                    // its POI.
                    it.tag = poi
                    fragment.viewModel.poiMarkers.add(it)
                }
            }

            // With no selected POI, the sheet is set to state 5; showing a POI sets state 3
            // further down.
            if (selectedPoi == null) {
                fragment.bottomSheetBehavior?.state = 5
            } else {
                fragment.binding.poiSheet.apply {
                    // If the fragment has no context, the whole sheet update is skipped, including
                    // the sheet state and the button listener.
                    val context = fragment.context ?: return@apply
                    val titleView =
                        this.title as TextView
                    val subtitleView =
                        this.subtitle as TextView
                    val descriptionView =
                        this.description as TextView
                    val poiTitle = selectedPoi.title
                    val poiSubtitle = selectedPoi.subtitle
                    titleView.text = poiTitle
                    val poiDescription = selectedPoi.description(context)
                    descriptionView.text = poiDescription
                    // The description and subtitle collapse when their text is empty.
                    descriptionView.visibility =
                        if (poiDescription.length > 0) View.VISIBLE else View.GONE
                    subtitleView.text = poiSubtitle
                    subtitleView.visibility = if (poiSubtitle.length > 0) View.VISIBLE else View.GONE
                    fragment.bottomSheetBehavior?.state = 3

                    // Showing a POI clears any selected participant.
                    fragment.viewModel.selectParticipant(null)

                    (this.button as EventButton).setOnClickListener(ActionClickListener(3, fragment, selectedPoi))
                }
            }
            Unit
        }

        11 -> {
            // RouteEmpty clears the drawn route, while null only resets the button icon and leaves
            // any drawn route in place.
            when (val routeState = value as RouteState?) {
                is RouteLoaded -> {
                    val route = routeState.data
                    val race = route.race
                    val checkpoints = route.checkpoints
                    val path = race.path()
                    var bounds: LatLngBounds? = null
                    // Bounds are built only from a non-empty path, because
                    // LatLngBounds.Builder.build throws when nothing was included.
                    if (path.isNotEmpty()) {
                        val builder = LatLngBounds.Builder()
                        for (location in path) {
                            builder.include(location)
                        }
                        bounds = builder.build()
                    }
                    // Without a path the route is centred on its first checkpoint
                    val center = bounds?.center
                        ?: (checkpoints.first() as RouteCheckpoint).position
                    // If the path is empty, this branch needs at least one checkpoint: first()
                    // throws NoSuchElementException on an empty list.
                    fragment.routeDrawer?.showRoute(checkpoints, center, path)
                    fragment.binding.routeButton.setImageDrawable(fragment.requireContext().getDrawable(2131231626))
                }

                RouteEmpty -> {
                    fragment.routeDrawer?.clearRoute()
                    fragment.binding.routeButton.setImageDrawable(fragment.requireContext().getDrawable(2131231586))
                }

                null -> {
                    fragment.binding.routeButton.setImageDrawable(fragment.requireContext().getDrawable(2131231586))
                }
            }
            Unit
        }

        12 -> {
            // A null location, or a missing map, leaves circle null.
            val accuracyLocation = value as LatLng?
            var circle: Circle? = null
            // The circle has a 250 m radius. Its fill uses alpha 51 of 255, so it is about 20 %
            // opaque, and it is drawn at z-index 300, below POI markers.
            accuracyLocation?.let { location ->
                fragment.googleMap?.let { googleMap ->
                    circle = googleMap.addCircle(
                        CircleOptions()
                            .radius(250.0)
                            .center(location)
                            .fillColor(ColorUtils.setAlphaComponent(ThemeColors.primaryColor(), 51))
                            .strokeWidth(1.dpToPx().toFloat())
                            .strokeColor(ThemeColors.primaryColor())
                            .zIndex(300f)
                    )
                }
            }
            // The previous accuracy circle is always replaced, also by none
            val mapViewModel = fragment.mapViewModel
            // The old circle is removed from the map before its reference is overwritten;
            // otherwise it would stay drawn with no way to reach it.
            mapViewModel.mapMarker?.remove()
            mapViewModel.mapMarker = circle
            Unit
        }

        13 -> {
            val location = value as Location
            // CameraPosition takes target, zoom, tilt and bearing in that order, so the camera
            // moves to zoom 19, tilts 45 degrees and faces north.
            fragment.googleMap?.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        LatLng(location.latitude, location.longitude),
                        19f,
                        45f,
                        0f
                    )
                )
            )
            Unit
        }

        // Actions 14, 15 and 16 all lead to the same network error handling.
        14 -> {
            fragment.onNetworkError()
            Unit
        }

        15 -> {
            fragment.onNetworkError()
            Unit
        }

        16 -> {
            fragment.onNetworkError()
            Unit
        }

        17 -> {
            // The directions passed in are navigated to through navigateSafe.
            val action2 = value as NavDirections
            NavigationUtils.navigateSafe(fragment.navController, action2)
            Unit
        }

        else -> {
            // Every action above 17 treats the value as a participant id.
            val participantId = value as Long
            // The POI is cleared before the participant is selected, which keeps the two
            // selections exclusive.
            fragment.viewModel.selectPoi(null)
            fragment.viewModel.selectParticipantById(participantId)
            Unit
        }
    }

}
