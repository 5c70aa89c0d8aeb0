/*
 * Round card that shows a participant's profile state as an icon over a tinted background, with an
 * optional progress spinner. The init block uses the binding, which inflates it during
 * construction. onMeasure keeps the card square and scales the radius and paddings from its width.
 * A participant maps to one of three TintedIcon singletons. A color set through setColor lasts
 * only until the next state change.
 */
package nu.veldezo.event_core.components

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.camera.core.impl.utils.executor.AttributeColors
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import nu.veldezo.event_core.databinding.EventProfileStateButtonBinding
import app.list.model.AlternateIcon
import app.list.model.PrimaryIcon
import app.list.model.SecondaryIcon
import app.list.model.TintedIcon
import nu.veldezo.event_core.data.model.Participant
import event.state.EventState

class EventProfileStateButton(context: Context, attrs: AttributeSet?) :
    CardView(context, attrs, 0) {

    /**
     * The binding is lazy, but init reads binding.progress, so the layout is inflated into this
     * card during construction anyway.
     */
    private val binding: EventProfileStateButtonBinding by lazy {
        EventProfileStateButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        setCardBackgroundColor(AttributeColors.getColorByAttributeId(nu.veldezo.event_core.R.attr.colorSurface, this))
        setCardElevation(context.resources.getDimension(2131165397))

        layoutTransition = LayoutTransition().apply {
            setAnimateParentHierarchy(false)
        }

        binding.progress.apply {
            indeterminateTintList = EventState.eventColorStateList
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is measured with the width spec as well, so the card comes out square. For a
        // measured width of 120, the radius is 60, the image padding 30 and the background padding
        // 10.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)

        // A corner radius of half the width turns the square card into a circle.
        radius = measuredWidth / 2f

        binding.image.setPadding(
            measuredWidth / 4, measuredWidth / 4,
            measuredWidth / 4, measuredWidth / 4
        )

        binding.background.setPadding(
            measuredWidth / 12, measuredWidth / 12,
            measuredWidth / 12, measuredWidth / 12
        )
    }

    fun setColor(@ColorInt color: Int) {
        binding.background.imageTintList = ColorStateList.valueOf(color)
    }

    fun setLoading(isLoading: Boolean) {
        binding.progress.isVisible = isLoading
    }

    fun setProfileState(state: TintedIcon) {
        // The icon and the background tint come from the same TintedIcon, so a state change
        // replaces any color set earlier through setColor.
        binding.image.setImageResource(state.iconRes)
        binding.background.imageTintList = state.tint
    }

    fun setProfileState(participant: Participant) {
        // Order matters: a spectator gets the secondary icon even when alternate colors are set. A
        // missing profile falls through to the primary icon.
        val state = when {
            participant.isSpectator -> SecondaryIcon.INSTANCE
            participant.profile?.alternateColors == true -> AlternateIcon.INSTANCE
            else -> PrimaryIcon.INSTANCE
        }

        setProfileState(state)
    }

    /** Shows the state of [participant]; without a participant the button keeps its state. */
    @JvmName("setProfileStateIfKnown")
    fun setProfileState(participant: Participant?) {
        // The smart cast selects the non-null overload. The JvmName keeps the two overloads apart
        // on the JVM, where their signatures would otherwise clash.
        if (participant != null) setProfileState(participant)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
