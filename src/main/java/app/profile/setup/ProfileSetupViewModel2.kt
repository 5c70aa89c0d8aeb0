/*
 * ViewModelBase subclass that keeps the given ProfileRepository as a public property.
 */
package app.profile.setup

import androidx.lifecycle.SavedStateHandle
import app.repository.ProfileRepository
import base.ViewModelBase

class ProfileSetupViewModel2(
    handle: SavedStateHandle,
    val profileRepository: ProfileRepository,
) : ViewModelBase()
