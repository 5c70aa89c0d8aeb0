/*
 * A view model that only holds the given ParticipantColors.
 */
package app.compare

import base.ViewModelBase
import app.util.ParticipantColors

class ComposeStateHolder(val composeStates: ParticipantColors) : ViewModelBase()
