/*
 * One adapter class serves four lists, each picked by the constructor. Type 0 is feature rows, 1
 * is unit sections, 2 is sport filter rows, and 3 is survey chat messages. Each bind and create
 * branches on type and casts the holders and dataList items to that list's classes. A wrong item
 * type therefore fails with ClassCastException. Clicks pass through CallbackDispatcher or lambda
 * objects that carry a numeric code and the holder or adapter. FeatureDiffCallback reads dataList
 * as its old list.
 */
package app.settings

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.prefs.AppPreferences
import app.content.SwitchLambda
import app.dispatch2.CallbackDispatcher
import app.event.lambdas.DispatchLambda
import app.filter.adapter.FilterCallback
import app.filter.adapter.SportFilterItem
import app.list.adapter.CardViewHolder
import app.list.adapter.LinearViewHolder
import app.list.model.SettingsSection
import app.recycler.AdapterBase
import recycler.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView.LayoutParams as SizedLayoutParams
import content.ChatMessageContent
import content.ChatMessageItem
import app.survey.ui.ChatMessageViewHolder
import app.survey.ui.SurveyHost
import app.ui.adapter.SettingsViewHolder
import app.ui.helpers.AppHelpers
import app.util4.DispatchingLambda
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.global.Feature

class SettingsAdapter : AdapterBase {

    /**
     * Fixed at construction: 3 for SurveyHost, 2 for FilterCallback, 0 for SwitchLambda, and 1 for
     * SwitchLambda with a byte.
     */
    private val type: Int
    /**
     * The callback or host passed in. Only type 3 reads it here, for chatState and
     * viewHolderFactory.
     */
    val source: Any

    val dataList = ArrayList<Any>()

    /**
     * All branches return dataList.size.
     */
    override fun getItemCount(): Int = when (type) {
        0 -> dataList.size
        1 -> dataList.size
        2 -> dataList.size
        else -> dataList.size
    }

    /**
     * Only chat rows have several layouts. Other types use the base value, and their
     * onCreateViewHolder branch ignores viewType.
     */
    override fun getItemViewType(position: Int): Int = when (type) {
        3 -> (dataList[position] as ChatMessageContent).type.viewType
        else -> super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (type) {
            0 -> {
                val cardViewHolder = holder as CardViewHolder
                val feature = dataList[position] as Feature
                val enabled = feature.isEnabled
                // The last feature row hides its divider.
                val isLast = position == dataList.lastIndex
                cardViewHolder.binding.apply {
                    label.setText(feature.title)
                    image.visibility = if (enabled) View.VISIBLE else View.GONE
                    divider.visibility = if (isLast) View.GONE else View.VISIBLE
                }
                AppHelpers.setOnClick(
                    cardViewHolder,
                    cardViewHolder.itemView,
                    CallbackDispatcher(7, cardViewHolder, feature)
                )
            }
            1 -> {
                val onDispatchClickListener = holder as LinearViewHolder
                val section = dataList[position] as SettingsSection
                onDispatchClickListener.binding.apply {
                    val context = root.context
                    val layoutInflater = LayoutInflater.from(context)

                    title.text = context.getString(section.titleRes)
                    // A reused section holder still has the buttons from its last bind. Clearing
                    // first keeps them from piling up.
                    buttons.removeAllViews()

                    section.items.forEachIndexed { itemIndex, item ->
                        val unitButton = layoutInflater.inflate(
                            R.layout.view_unit_button, buttons, false
                        )
                        buttons.addView(unitButton)

                        val unitImage = unitButton.findViewById<ImageView>(R.id.image)
                            ?: throw NullPointerException("Missing required view with ID: ${unitButton.resources.getResourceName(R.id.image)}")
                        // The inflated button's root must be a RelativeLayout; it is the click
                        // target.
                        val unitRoot = unitButton as RelativeLayout
                        val unitDivider = unitButton.findViewById<View>(R.id.divider)
                            ?: throw NullPointerException("Missing required view with ID: ${unitButton.resources.getResourceName(R.id.divider)}")
                        val unitLabel = unitButton.findViewById<TextView>(R.id.label)
                            ?: throw NullPointerException("Missing required view with ID: ${unitButton.resources.getResourceName(R.id.label)}")

                        unitLabel.text = context.getString(item.labelRes)

                        // The divider is hidden only under the section's last button.
                        unitDivider.visibility = if (itemIndex == section.items.size - 1) View.GONE else View.VISIBLE

                        AppHelpers.setOnClick(onDispatchClickListener, unitRoot, CallbackDispatcher(8, onDispatchClickListener, item))

                        // Speed units are checked against the speed preference and distance units
                        // against the distance preference. Any other unit is compared with the
                        // temperature preference.
                        val active = when (val unit = item.unit) {
                            is UnitSpeed -> unit == AppPreferences.speedUnit
                            is UnitDistance -> unit == AppPreferences.distanceUnit
                            else -> unit == AppPreferences.temperatureUnit
                        }
                        unitImage.visibility = if (active) View.VISIBLE else View.GONE
                    }
                }
            }
            2 -> {
                val sportViewHolder = holder as SettingsViewHolder
                val sport = dataList[position] as SportFilterItem
                with(sportViewHolder) {
                    binding.apply {
                        name.setText(sport.sport.nameRes)
                        icon.setImageResource(sport.sport.iconRes)
                        // Both branches set the tint, background and background tint, so a reused
                        // holder keeps no state from the other branch. Selected rows use the sport
                        // colour on a solid background; the rest use contentSecondary on a card
                        // background.
                        if (sport.selected) {
                            val color = sport.sport.getColor(itemView.context)
                            icon.imageTintList = ColorStateList.valueOf(color)
                            icon.setBackgroundResource(R.drawable.bg_rounded_15_solid)
                            icon.backgroundTintList = ColorStateList.valueOf(color)
                        } else {
                            icon.imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.contentSecondary)
                            icon.setBackgroundResource(R.drawable.bg_rounded_15_card)
                            icon.backgroundTintList = ContextCompat.getColorStateList(itemView.context, R.color.contentSecondary)
                        }
                    }
                }
            }
            else -> {
                val messageViewHolder = holder as ChatMessageViewHolder
                val chatMessageItem = dataList[position] as ChatMessageItem
                // Each message is bound with the host's current chatState, which is read at bind
                // time.
                messageViewHolder.bind(position, chatMessageItem, false, (source as SurveyHost).chatState)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (type) {
        0 -> CardViewHolder.create(parent, DispatchLambda(2, this))
        1 -> LinearViewHolder.create(parent, DispatchLambda(5, this))
        2 -> SettingsViewHolder.create(parent, DispatchingLambda(24, this))
        else -> (source as SurveyHost).viewHolderFactory.create(viewType, parent, true).apply {
            // -1 is MATCH_PARENT, so each chat holder fills the list in both directions.
            itemView.layoutParams = SizedLayoutParams(-1, -1)
        }
    }

    constructor(survey: SurveyHost) : this(3, survey)

    constructor(sports: FilterCallback) : this(2, sports)

    constructor(adapter: SwitchLambda) : this(0, adapter)

    // The byte parameter only tells this overload apart from the one above
    constructor(
        adapter: SwitchLambda,
        markerSeed: Byte,
    ) : this(1, adapter)

    /**
     * All public constructors end here, pairing a type with the object that chose it.
     */
    private constructor(
        type: Int,
        source: Any,
    ) {
        this.type = type
        this.source = source
    }
}
