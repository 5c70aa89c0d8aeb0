/*
 * Builds a FragmentRankingListBinding from an inflated ranking list layout by finding each
 * required child view by id, checked one after another in a fixed order. The first id not found
 * stops the walk with a NullPointerException naming that id's resource, so later ids are never
 * looked up and only one missing view is reported per call. Each call repeats the whole search and
 * returns a new binding. The root passed in must itself be a CoordinatorLayout.
 */
package ranking

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout

import databinding.FragmentRankingListBinding
import app.event.binding.ParticipantItemBinding

import kotlin.jvm.internal.FunctionReferenceImpl

import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventSwipeRefreshLayout

/**
 * Declared as a function reference of arity 1 to the binding's bind method, described by its owner
 * class, name and JVM signature. This lets it be passed wherever a (View) ->
 * FragmentRankingListBinding is expected.
 */
object RankingListBinder : FunctionReferenceImpl(
    1,
    FragmentRankingListBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentRankingListBinding;",
    0
), (View) -> FragmentRankingListBinding {
    /**
     * The view must be the layout's root. A view that is not a ViewGroup has no children to
     * search, so the first lookup returns null and the call fails at appbar.
     */
    override fun invoke(view: View): FragmentRankingListBinding {
        // Only the root's descendants are searched, not the root itself, so an id set on the root
        // view would not be found.
        val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
        return if (appbar != null) {
            // The typed result is cast at the call, so a view of another class under an expected
            // id throws ClassCastException here instead of the missing-view error.
            val arrowBack = ViewBindings.findChildViewById<ImageView>(view, R.id.arrow_back)
            if (arrowBack != null) {
                // Typed as plain View, so any view class is accepted under this id.
                val arrowBackBg = ViewBindings.findChildViewById<View>(view, R.id.arrow_back_bg)
                if (arrowBackBg != null) {
                    // The root is cast only after three lookups succeed. A root that is not a
                    // CoordinatorLayout throws ClassCastException, not the missing-view error.
                    val coordinator = view as CoordinatorLayout
                    // The background image is required like every other view here, because none of
                    // the lookups is optional.
                    val backgroundImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.backgroundImageView)
                    if (backgroundImageView != null) {
                        // button_mode_selector, category_button and mode_switch share the type
                        // EventActionButton, so only the id decides which field each one fills.
                        val buttonModeSelector = ViewBindings.findChildViewById<EventActionButton>(view, R.id.button_mode_selector)
                        if (buttonModeSelector != null) {
                            // Any TextView subclass also satisfies this and the other TextView
                            // lookups.
                            val categoryAggregateSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.category_aggregate_subtitle)
                            if (categoryAggregateSubtitle != null) {
                                val categoryButton = ViewBindings.findChildViewById<EventActionButton>(view, R.id.category_button)
                                if (categoryButton != null) {
                                    // category_user is the root of an included layout. It is
                                    // fetched as plain View so it can be bound in turn.
                                    val categoryUserView = ViewBindings.findChildViewById<View>(view, R.id.category_user)
                                    if (categoryUserView != null) {
                                        // The included layout is wrapped in its own
                                        // ParticipantItemBinding, which the parent binding stores
                                        // in place of the raw view.
                                        val categoryUser = ParticipantItemBinding.bind(categoryUserView)
                                        // Lookups resume in the parent layout after the nested
                                        // bind.
                                        val dateLbl = ViewBindings.findChildViewById<TextView>(view, R.id.dateLbl)
                                        if (dateLbl != null) {
                                            // filter_container and filter_hint are each searched
                                            // from the root, so the hint need not sit inside the
                                            // container.
                                            val filterContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.filter_container)
                                            if (filterContainer != null) {
                                                val filterHint = ViewBindings.findChildViewById<TextView>(view, R.id.filter_hint)
                                                if (filterHint != null) {
                                                    // list_view and menu_view are both RecyclerView, so
                                                    // as with the buttons only the id tells them apart.
                                                    val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_view)
                                                    if (listView != null) {
                                                        // The loading indicator must be a FrameLayout or a
                                                        // subclass in the layout.
                                                        val loadingIndicator = ViewBindings.findChildViewById<FrameLayout>(view, R.id.loading_indicator)
                                                        if (loadingIndicator != null) {
                                                            val menuView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.menu_view)
                                                            if (menuView != null) {
                                                                // The modal background must be a CardView or a
                                                                // subclass.
                                                                val modalBackground = ViewBindings.findChildViewById<CardView>(view, R.id.modal_background)
                                                                if (modalBackground != null) {
                                                                    val modeSwitch = ViewBindings.findChildViewById<EventActionButton>(view, R.id.mode_switch)
                                                                    if (modeSwitch != null) {
                                                                        // pull_to_refresh must be the project's
                                                                        // EventSwipeRefreshLayout type, so a stock swipe
                                                                        // layout under this id fails the cast.
                                                                        val pullToRefresh = ViewBindings.findChildViewById<EventSwipeRefreshLayout>(view, R.id.pull_to_refresh)
                                                                        if (pullToRefresh != null) {
                                                                            // Last check: reaching the constructor means all
                                                                            // eighteen lookups and the root cast succeeded.
                                                                            val raceNameLbl = ViewBindings.findChildViewById<TextView>(view, R.id.raceNameLbl)
                                                                            if (raceNameLbl != null) {
                                                                                // Arguments are positional and must follow the
                                                                                // binding constructor's parameter order. The root is
                                                                                // passed first and fifth, so two fields of the
                                                                                // binding refer to the same object.
                                                                                FragmentRankingListBinding(
                                                                                    coordinator,
                                                                                    appbar,
                                                                                    arrowBack,
                                                                                    arrowBackBg,
                                                                                    coordinator,
                                                                                    backgroundImageView,
                                                                                    buttonModeSelector,
                                                                                    categoryAggregateSubtitle,
                                                                                    categoryButton,
                                                                                    categoryUser,
                                                                                    dateLbl,
                                                                                    filterContainer,
                                                                                    filterHint,
                                                                                    listView,
                                                                                    loadingIndicator,
                                                                                    menuView,
                                                                                    modalBackground,
                                                                                    modeSwitch,
                                                                                    pullToRefresh,
                                                                                    raceNameLbl
                                                                                )
                                                                            } else {
                                                                                // Reached only after every other view was found, so
                                                                                // raceNameLbl is the sole missing one here.
                                                                                val resourceName = view.resources.getResourceName(R.id.raceNameLbl)
                                                                                throw NullPointerException(
                                                                                    "Missing required view with ID: $resourceName"
                                                                                )
                                                                            }
                                                                        } else {
                                                                            // getResourceName gives the id in package:type/entry
                                                                            // form, which the message shows instead of the raw
                                                                            // integer.
                                                                            val resourceName =
                                                                                view.resources.getResourceName(R.id.pull_to_refresh)
                                                                            throw NullPointerException(
                                                                                "Missing required view with ID: $resourceName"
                                                                            )
                                                                        }
                                                                    } else {
                                                                        // The exception is a NullPointerException built with
                                                                        // a message, and no null value is dereferenced to
                                                                        // raise it.
                                                                        val resourceName =
                                                                            view.resources.getResourceName(R.id.mode_switch)
                                                                        throw NullPointerException(
                                                                            "Missing required view with ID: $resourceName"
                                                                        )
                                                                    }
                                                                } else {
                                                                    val resourceName =
                                                                        view.resources.getResourceName(R.id.modal_background)
                                                                    throw NullPointerException(
                                                                        "Missing required view with ID: $resourceName"
                                                                    )
                                                                }
                                                            } else {
                                                                // menu_view is reported only once list_view and
                                                                // loading_indicator have been found. A layout
                                                                // missing both list_view and menu_view reports
                                                                // list_view first.
                                                                val resourceName =
                                                                    view.resources.getResourceName(R.id.menu_view)
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: $resourceName"
                                                                )
                                                            }
                                                        } else {
                                                            val resourceName =
                                                                view.resources.getResourceName(R.id.loading_indicator)
                                                            throw NullPointerException(
                                                                "Missing required view with ID: $resourceName"
                                                            )
                                                        }
                                                    } else {
                                                        // When list_view is missing, the later
                                                        // loading_indicator, menu_view, modal_background,
                                                        // mode_switch, pull_to_refresh and raceNameLbl are
                                                        // not checked.
                                                        val resourceName =
                                                            view.resources.getResourceName(R.id.list_view)
                                                        throw NullPointerException(
                                                            "Missing required view with ID: $resourceName"
                                                        )
                                                    }
                                                } else {
                                                    val resourceName =
                                                        view.resources.getResourceName(R.id.filter_hint)
                                                    throw NullPointerException(
                                                        "Missing required view with ID: $resourceName"
                                                    )
                                                }
                                            } else {
                                                // When filter_container is missing, filter_hint and
                                                // every later id go unchecked, even if they are
                                                // present.
                                                val resourceName =
                                                    view.resources.getResourceName(R.id.filter_container)
                                                throw NullPointerException(
                                                    "Missing required view with ID: $resourceName"
                                                )
                                            }
                                        } else {
                                            val resourceName =
                                                view.resources.getResourceName(R.id.dateLbl)
                                            throw NullPointerException(
                                                "Missing required view with ID: $resourceName"
                                            )
                                        }
                                    } else {
                                        val resourceName =
                                            view.resources.getResourceName(R.id.category_user)
                                        // A missing include root fails here before
                                        // ParticipantItemBinding.bind is ever called.
                                        throw NullPointerException(
                                            "Missing required view with ID: $resourceName"
                                        )
                                    }
                                } else {
                                    val resourceName =
                                        view.resources.getResourceName(R.id.category_button)
                                    throw NullPointerException(
                                        "Missing required view with ID: $resourceName"
                                    )
                                }
                            } else {
                                val resourceName =
                                    view.resources.getResourceName(R.id.category_aggregate_subtitle)
                                // Reached with the root already cast, so the root's class was
                                // accepted before this failure.
                                throw NullPointerException("Missing required view with ID: $resourceName")
                            }
                        } else {
                            val resourceName =
                                view.resources.getResourceName(R.id.button_mode_selector)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    } else {
                        val resourceName =
                            view.resources.getResourceName(R.id.backgroundImageView)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                } else {
                    // Here arrow_back_bg is missing while appbar and arrow_back were found, and
                    // the root's class has not yet been checked.
                    val resourceName = view.resources.getResourceName(R.id.arrow_back_bg)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            } else {
                val resourceName = view.resources.getResourceName(R.id.arrow_back)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            // Reached on the very first check, before any other id is looked up.
            val resourceName = view.resources.getResourceName(R.id.appbar)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
