/*
 * Bundles many small deferred tasks behind one zero-argument callable. The integer kind picks a
 * branch of invoke2, which casts the untyped owner and dependency slots to what that branch
 * expects, then returns a value or performs a side effect. Most branches yield ViewModel factories
 * for fragments, either through hiltViewModelFactory with the activity and a navigation entry, or
 * by preferring a lazily resolved store owner's default factory over the fragment's own. Other
 * branches build a participant item, update or resolve text, open a link, or locate preference
 * storage. invoke2 keeps no state of its own, so each call reads owner and dependency afresh.
 */
package app.dispatch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.c_2
import androidx.compose.ui.node.g0_2
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedString as h_2
import androidx.compose.ui.text.LinkAnnotation.Url as m_2
import androidx.compose.ui.text.LinkAnnotation as n_2
import androidx.compose.ui.text.input.TextFieldValue as t_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.auth.RegistrationViewModel
import app.chat.coroutine.StateItemBinding
import app.chat.coroutine.TextUpdate
import app.colors.ParticipantColors
import app.datastore.PreferencesDescriptor
import app.factory.HiltFactories.hiltViewModelFactory
import app.function.Action
import app.function.Provider
import app.geometry.Bounds
import app.image.ImageUploadViewModel
import app.link.LinkOpener
import androidx.navigation.NavBackStackEntry as NavEntry
import app.navigation.providerFactory
import app.producer.StoreOwnerProvider
import app.scope.FragmentScopes
import app.state.MutableValueState
import app.state.ValueState
import app.theme.Palette
import app.util.CppUtil
import app.value.ValueCell
import com.google.common.reflect.d_2
import java.io.File
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileFragment
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameFragment
import nu.veldezo.event_core.feature.onboarding.role.OnboardingRoleFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment
import nu.veldezo.sportid.image.MaterialImageFragment
import nu.veldezo.sportid.image.VeldezoImageFragment
import nu.veldezo.sportid.login.MaterialLoginFragment
import nu.veldezo.sportid.login.VeldezoLoginFragment

/**
 * kind is fixed at construction and is the only thing that selects a branch; owner and dependency
 * must hold exactly the types that branch casts to, or invoke2 throws ClassCastException (or
 * NullPointerException on a non-null cast of null).
 */
class ViewModelFactory(
    val kind: Int,
    val owner: Any?,
    val dependency: Any?,
) : Lambda<Any?>(0), Provider {

    /**
     * Creates a kind-10 instance: the annotated range becomes owner and u becomes dependency, so
     * invoke2 tries to open that range's link through u's context.
     */
    constructor(r0: StateItemBinding, f: AnnotatedString.Range<*>, u: LinkOpener) : this(10, f, u)

    /**
     * Returns the branch's result directly; only kinds 8 and 10 fall out of the when and yield
     * Unit. Kinds 0 through 28 are listed, and every other value, including negatives, takes the
     * else branch.
     */
    override fun invoke2(): Any? {
        when (kind) {
            0 -> {
        // The item content is read from the state's current value at call time, so a later invoke2
        // picks up a changed value.
        val content = (owner as ValueState).value as ItemContent
        val host = dependency as ItemHost

                // The palette is unwrapped from its ValueCell on each call, so the colors follow
                // the current theme palette.
                val participantColors = ParticipantColors((host.settings.palette as ValueCell).value as Palette, content)
                return ParticipantItem(host, content, participantColors)
            }


            // The factory combines the hosting activity with the providerFactory of the navigation
            // entry; reading Lazy.value resolves that entry now, and requireActivity throws if the
            // fragment is not attached to an activity.
            1 -> return hiltViewModelFactory(
                (owner as SettingsEditProfileFragment).requireActivity(),
                ((dependency as Lazy<*>).value as NavEntry).providerFactory)


            2 -> {
        val fallback = owner as Provider?

                (fallback?.invoke2() as Bounds?)?.let { return it }
                // Reached only when the fallback is null or yields null; the node is used only if
                // the check on U0().n passes, otherwise the branch returns null.
                val node = (dependency as g0_2).takeIf { it.U0().n }
                return if (node != null) d_2.f(0L, c_2.E(node.c)) else null
            }


            3 -> return hiltViewModelFactory(
                (owner as SettingsEditProfileCountryFragment).requireActivity(),
                ((dependency as Lazy<*>).value as NavEntry).providerFactory)


            4 -> {
        // Reading Lazy.value resolves the store owner here; a null owner, or one without a default
        // factory, drops through to the fragment's own default factory.
        val storeOwner = (dependency as Lazy<*>).value as ViewModelStoreOwner?

                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it };

                // Fallback when the lazily resolved owner offers no default factory.
                return (owner as OnboardingCreateProfileFragment).defaultViewModelProviderFactory;
            }

            // Same activity-plus-navigation-entry pattern as kind 1, for the date-of-birth screen.
            5 -> return hiltViewModelFactory(
                (owner as SettingsEditProfileDateOfBirthFragment).requireActivity(),
                ((dependency as Lazy<*>).value as NavEntry).providerFactory)


            6 -> {
        // Same preference order as kind 4: the resolved owner's default factory first, then the
        // fragment's.
        val storeOwner = (dependency as Lazy<*>).value as ViewModelStoreOwner?

                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it };

                return (owner as OnboardingAnonymousNameFragment).defaultViewModelProviderFactory;
            }

            // Same pattern as kind 1, for the email screen.
            7 -> return hiltViewModelFactory(
                (owner as SettingsEditProfileEmailFragment).requireActivity(),
                ((dependency as Lazy<*>).value as NavEntry).providerFactory)


            8 -> {
        // owner carries the incoming TextFieldValue and dependency the state holding the current
        // one.
        val newValue = owner as t_2
        val stateContent = dependency as MutableValueState

                // Only write the state when selection or composition actually changed
                if (newValue.selection != (stateContent.value as t_2).selection || newValue.composition != (stateContent.value as t_2).composition) {
                    // A change in text alone, with equal selection and composition, leaves the
                    // state untouched; afterwards the branch ends and invoke2 returns Unit.
                    stateContent.value = newValue
                }
            }


            9 -> {
        // A null binding skips straight to returning dependency as the fallback text.
        val hidden = owner as StateItemBinding?

                if (hidden != null) {
                    val transforms = hidden.transforms
                    // Transforms run in list order on one TextUpdate builder, each seeing the
                    // previous one's output; for example two transforms A then B give B(A(text)),
                    // and an empty list keeps text unchanged.
                    val applied = if (transforms.isEmpty()) {
                        hidden.text
                    } else {
                        val builder = TextUpdate(hidden.text)
                        val size = transforms.size
                        for (i in 0 until size) {
                            (transforms[i] as Action).invoke(builder)
                        }
                        builder.text
                    }
                    // The result is written back into the binding, so a later call starts from the
                    // already transformed text and applies the transforms again.
                    hidden.text = applied
                    if (applied != null) {
                        return applied
                    }
                }
                // Used when there is no binding or the computed text is null.
                return dependency as h_2?
            }

            10 -> {
        // A range whose item is not a LinkAnnotation fails this cast, and a null item or a non-Url
        // annotation makes the branch do nothing.
        val text = (owner as AnnotatedString.Range<*>).item as n_2?
        val context = dependency as LinkOpener?

                if (text is m_2) {
                    try {
                        val url = text.url
                        try {
                            // Opens the URL with an ACTION_VIEW intent built from the parsed
                            // string.
                            context!!.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (ex: ActivityNotFoundException) {
                            // The missing-handler error is rethrown as IllegalArgumentException,
                            // which the enclosing catch then swallows, so the call returns Unit
                            // either way.
                            throw IllegalArgumentException(
                                CppUtil.concat('.', "Can't open ", url),
                                ex)
                        }
                    } catch (ex: IllegalArgumentException) {
                        // A link that cannot be opened is ignored
                    }
                }
            }


            11 -> {
        // Same preference order as kind 4, for the role step of onboarding.
        val storeOwner = (dependency as Lazy<*>).value as ViewModelStoreOwner?

                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it };

                return (owner as OnboardingRoleFragment).defaultViewModelProviderFactory;
            }

            12 -> return hiltViewModelFactory(
                (owner as SettingsEditProfileGenderFragment).requireActivity(),
                ((dependency as Lazy<*>).value as NavEntry).providerFactory)


            13 -> return hiltViewModelFactory(
                (owner as SettingsEditProfileNameFragment).requireActivity(),
                ((dependency as Lazy<*>).value as NavEntry).providerFactory)


            14 -> {
        // Same preference order as kind 4, for the after-event participant detail.
        val storeOwner = (dependency as Lazy<*>).value as ViewModelStoreOwner?

                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it };

                return (owner as ParticipantDetailAfterFragment).defaultViewModelProviderFactory;
            }

            15 -> return hiltViewModelFactory(
                (owner as SettingsEditProfilePasswordFragment).requireActivity(),
                ((dependency as Lazy<*>).value as NavEntry).providerFactory)


            16 -> {
        // Same preference order as kind 4, for the before-event participant detail.
        val storeOwner = (dependency as Lazy<*>).value as ViewModelStoreOwner?

                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it };

                return (owner as ParticipantDetailBeforeFragment).defaultViewModelProviderFactory;
            }

            17 -> return hiltViewModelFactory(
                (owner as SettingsEditProfileRoleFragment).requireActivity(),
                ((dependency as Lazy<*>).value as NavEntry).providerFactory)


            18 -> {
        // Same preference order as kind 4, for the during-event participant detail.
        val storeOwner = (dependency as Lazy<*>).value as ViewModelStoreOwner?

                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it };

                return (owner as ParticipantDetailDuringFragment).defaultViewModelProviderFactory;
            }

            19 -> {
        // Same preference order as kind 4, for the start-number screen.
        val storeOwner = (dependency as Lazy<*>).value as ViewModelStoreOwner?

                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it };

                return (owner as SettingsEditProfileStartNumberFragment).defaultViewModelProviderFactory;
            }

            20 -> {
        // Returns the SharedPreferences file named by dependency, opened with MODE_PRIVATE.
        val ctx = owner as android.content.Context
        val fileName = dependency as String?

                return ctx.getSharedPreferences(fileName, android.content.Context.MODE_PRIVATE)
            }

            21 -> {
        // Same preference order as kind 4, for the features settings screen.
        val storeOwner = (dependency as Lazy<*>).value as ViewModelStoreOwner?

                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it };

                return (owner as SettingsFeaturesFragment).defaultViewModelProviderFactory;
            }

            22 -> {
        val context = owner as android.content.Context
        val descriptor = dependency as PreferencesDescriptor

                // The path is resolved through the application context's files directory; for a
                // descriptor named settings it is filesDir/datastore/settings.preferences_pb.
                return File(context.applicationContext.filesDir, "datastore/${descriptor.name}.preferences_pb")
            }

            23 -> {
        // Same preference order as kind 4, for the PIN code screen.
        val storeOwner = (dependency as Lazy<*>).value as ViewModelStoreOwner?

                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it };

                return (owner as SettingsPinCodeFragment).defaultViewModelProviderFactory;
            }

            24 -> {
        // Same preference order as kind 4, for the units screen.
        val storeOwner = (dependency as Lazy<*>).value as ViewModelStoreOwner?

                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it };

                return (owner as SettingsUnitsFragment).defaultViewModelProviderFactory;
            }

            25 -> {
        val fragment = owner as MaterialImageFragment

                // The store comes from whatever owner the provider returns at call time, not from
                // the fragment itself, while the creation extras and scope are taken from the
                // fragment.
                val viewModelStore = ((dependency as StoreOwnerProvider).provide() as ViewModelStoreOwner).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras;
                val scope = FragmentScopes.scopeOf(fragment);

                // The result is whatever d_2.y yields for ImageUploadViewModel with that store,
                // the extras and the fragment's scope.
                return d_2.y(
                        ImageUploadViewModel::class,
                        viewModelStore,
                        defaultViewModelCreationExtras,
                        scope);
            }

            26 -> {
        val fragment = owner as VeldezoImageFragment

                // Same gathering as kind 25, for the other image fragment type, with the same
                // ImageUploadViewModel class.
                val viewModelStore = ((dependency as StoreOwnerProvider).provide() as ViewModelStoreOwner).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras;
                val scope = FragmentScopes.scopeOf(fragment);

                return d_2.y(
                        ImageUploadViewModel::class,
                        viewModelStore,
                        defaultViewModelCreationExtras,
                        scope);
            }

            27 -> {
        val fragment = owner as MaterialLoginFragment

                // Same gathering as kind 25, but with RegistrationViewModel as the requested
                // class.
                val viewModelStore = ((dependency as StoreOwnerProvider).provide() as ViewModelStoreOwner).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras;
                val scope = FragmentScopes.scopeOf(fragment);

                return d_2.y(
                        RegistrationViewModel::class,
                        viewModelStore,
                        defaultViewModelCreationExtras,
                        scope);
            }

            28 -> {
        val fragment = owner as VeldezoLoginFragment

                // Same as kind 27, for the other login fragment type.
                val viewModelStore = ((dependency as StoreOwnerProvider).provide() as ViewModelStoreOwner).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras;
                val scope = FragmentScopes.scopeOf(fragment);

                return d_2.y(
                        RegistrationViewModel::class,
                        viewModelStore,
                        defaultViewModelCreationExtras,
                        scope);
            }

            else -> {
        // Every kind not matched above lands here, with the same preference order as kind 4, for
        // the participant search screen.
        val storeOwner = (dependency as Lazy<*>).value as ViewModelStoreOwner?

                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it };

                return (owner as FindParticipantsFragment).defaultViewModelProviderFactory;
            }
        }

        // Reached only by kinds 8 and 10, which act through side effects rather than a result.
        return Unit
    }
}
