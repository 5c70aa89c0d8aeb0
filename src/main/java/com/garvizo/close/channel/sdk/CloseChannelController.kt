/*
 * Builds and serves the Close channel SDK: a single controller is created through the companion
 * with the Application, and its constructor reads and checks the raw close_channel config, builds
 * the Dagger graph, injects the three services and restores a saved API token. A background
 * coroutine then prepares user, log-tag and analytics state. Public channel calls hand their
 * callbacks to ChatRepository; fragment and activity openers first fetch the channel content and
 * turn its chat id and show colors into a fragment or ChatActivity extras. Companion flags track
 * creation, opening and background state, with background set by a cancellable 3-second timer.
 */
package com.garvizo.close.channel.sdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.garnoro.close.model.transfer.EventTypeTranslationKey
import com.garnoro.close.ui.chat.ChatActivity
import content.ChatContent
import graph.CloseChannelGraph
import graph.DaggerCloseChannelGraph
import app.veldezo.util.UiHelpers
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import modules.CloseChannelModule
import preferences.MainLooperHolder
import repository.ChatRepository
import session.SessionHolder
import support.AnalyticsSettings
import support.LogTags
import support.SdkVersion
import app.sync2.AppUserService
import app.sync2.EventTypeTranslationSync

class CloseChannelController private constructor(internal val application: Application) {

	/**
	 * The companion is the SingletonHolder for this class, handing it the private constructor, so
	 * instances come only through it with an Application argument.
	 */
	companion object : SingletonHolder<CloseChannelController, Application>(::CloseChannelController) {
		private const val TAG = "CloseChannelController"

		/**
		 * Delay before the transition timer marks the SDK as in background; a stop call within
		 * 3000 ms prevents it.
		 */
		private const val MAX_ACTIVITY_TRANSITION_TIME_MS = 3000L

		/**
		 * Assigned in the constructor; reading it before any controller is built throws
		 * UninitializedPropertyAccessException, since it is lateinit.
		 */
		@JvmStatic
		internal lateinit var graph: CloseChannelGraph

		/**
		 * These flags live in the companion, so they are shared by every controller and read or
		 * changed by internal code across the SDK.
		 */
		internal var isJustCreated = false
		internal var isJustOpened = false
		internal var isInBackground = true

		/**
		 * If SdkVersion.current() throws IllegalArgumentException, version is null and toString()
		 * returns the four-letter text "null" rather than throwing.
		 */
		fun getVersion(): String {
			val version = try {
				SdkVersion.current()
			} catch (e: IllegalArgumentException) {
				null
			}
			return version.toString()
		}
	}

	@Inject
	internal lateinit var eventTypeService: EventTypeTranslationSync
	@Inject
	internal lateinit var appUserService: AppUserService
	@Inject
	internal lateinit var closeChannelService: ChatRepository

	private var activityTransitionTimer: Timer? = null
	private var activityTransitionTimerTask: TimerTask? = null

	/**
	 * Order matters here: the config is read first, because the module needs it, and the graph
	 * must be built and inject called before the coroutine touches the injected services.
	 */
	init {
		isJustCreated = true
		// Throws CloseChannelException when the raw config is missing or invalid, so the
		// constructor fails and no graph is set.
		val closeChannelConfig = readCloseChannelConfig()

		graph = DaggerCloseChannelGraph.builder()
			.closeChannelModule(CloseChannelModule(application, closeChannelConfig))
			.build()
		graph.inject(this)

		val sharedPreferences = MainLooperHolder.get(application)
		// A stored token is copied into SessionHolder only when present and non-empty; an empty
		// string leaves the session token as it was.
		sharedPreferences.getString("com.garvizo.close.APP_USER_API_TOKEN", null)?.let {
			if (it.isNotEmpty()) {
				SessionHolder.token = it
			}
		}

		// Runs off the calling thread, so the constructor returns before these steps finish and
		// callers cannot rely on their results right after creation.
		GlobalScope.launch(Dispatchers.Default) {
			application.run {
				eventTypeService.list().associate {
					EventTypeTranslationKey(it.eventType, it.label) to it.translation
				}

				// Only acts when a user is already known; with none, nothing is replaced.
				appUserService.appUser?.let { appUser ->
					appUserService.replaceAppUser(application, appUser)
				}

				LogTags.init(application)

				// Collection is switched on explicitly in every other case, so the flag from
				// AnalyticsSettings alone decides the Firebase state on each start.
				if (AnalyticsSettings.isCollectionDisabled(application)) {
					FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(false)
				} else {
					FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(true)
				}
			}
		}
	}

	fun addChannel(closeCode: String,
	               onSuccess: (CloseChannelPresentationInfo) -> Unit,
	               onFailure: ((CloseChannelError) -> Unit)? = null) {
		this.closeChannelService.addChannel(closeCode, onSuccess, onFailure)
	}

	fun deleteChannel(channelId: String,
	                  onSuccess: (() -> Unit)? = null,
	                  onFailure: ((CloseChannelError) -> Unit)? = null) {
		closeChannelService.deleteChannel(channelId, onSuccess, onFailure)
	}

	fun getChannels(onSuccess: (List<CloseChannelPresentationInfo>) -> Unit,
	                onFailure: ((CloseChannelError) -> Unit)? = null) {
		this.closeChannelService.getChannels(
			onSuccess = onSuccess,
			onFailure = onFailure
		)
	}

	fun getChannelInfoFragment(channelId: String? = null,
	                           onSuccess: ((Fragment) -> Unit)? = null,
	                           onFailure: ((CloseChannelError) -> Unit)? = null) {

		getChannelFragment(channelId, true, onSuccess, onFailure)
	}

	fun getChannelMessagesFragment(channelId: String? = null,
	                               onSuccess: ((Fragment) -> Unit)? = null,
	                               onFailure: ((CloseChannelError) -> Unit)? = null) {

		getChannelFragment(channelId, false, onSuccess, onFailure)
	}

	/**
	 * Shared by the info and messages fragment getters, which differ only in shouldGoToInfoSpace;
	 * both callbacks are optional, so a null onSuccess still fetches the content but drops the
	 * result.
	 */
	private fun getChannelFragment(channelId: String?,
	                               shouldGoToInfoSpace: Boolean,
	                               onSuccess: ((Fragment) -> Unit)?,
	                               onFailure: ((CloseChannelError) -> Unit)?) {

		// Example: content whose chat id is "c1" yields ChannelFragment.createInstance("c1", flag,
		// showColor, textColor), with both colors taken from the same show.
		val onSuccessInController = { chatContent: ChatContent ->
			val chatId = chatContent.chatDetails.chat.id
			val backgroundColor = UiHelpers.getShowColor(application, chatContent.show)
			// White or black text, depending on the luminance of the show color
			val foregroundColor = UiHelpers.getForegroundColor(application, chatContent.show)
			onSuccess?.invoke(ChannelFragment.createInstance(chatId, shouldGoToInfoSpace, backgroundColor, foregroundColor))
		}
		val onFailureInController = { closeChannelError: CloseChannelError ->
			onFailure?.invoke(closeChannelError)
		}

		this.closeChannelService.getChannelContent(
			channelId,
			onSuccessInController,
			onFailureInController)
	}

	/**
	 * The intent arrives already targeted at ChatActivity with its info_space extra; this method
	 * only adds chat id and colors once the content arrives.
	 */
	private fun openChannelView(activity: Activity,
	                            channelId: String?,
	                            onSuccess: (() -> Unit)?,
	                            onFailure: ((CloseChannelError) -> Unit)?,
	                            intent: Intent) {

		// A weak reference keeps the pending repository callback from holding the activity alive;
		// if it was collected before content arrived, the failure callback gets INTERNAL_SDK_ERROR
		// and nothing starts.
		val activityRef = WeakReference(activity)

		val onSuccessInController = { chatContent: ChatContent ->
			val chatId = chatContent.chatDetails.chat.id

			intent.putExtra("com.garnoro.close.CHAT_ID", chatId)

			val backgroundColor = UiHelpers.getShowColor(application, chatContent.show)
			intent.putExtra("com.garnoro.close.SHOW_BACKGROUND_COLOR", backgroundColor)
			val foregroundColor = UiHelpers.getForegroundColor(application, chatContent.show)
			intent.putExtra("com.garnoro.close.SHOW_FOREGROUND_COLOR", foregroundColor)

			val hostActivity = activityRef.get()
			if (hostActivity != null) {
				hostActivity.startActivity(intent)
				// onSuccess runs right after startActivity is called, not after the new activity
				// is shown.
				onSuccess?.invoke()
			} else {
				onFailure?.invoke(CloseChannelError.INTERNAL_SDK_ERROR)
			}
		}

		this.closeChannelService.getChannelContent(
			channelId,
			onSuccessInController,
			onFailure)
	}

	fun openChannelInfoView(activity: Activity,
	                        channelId: String? = null,
	                        onSuccess: (() -> Unit)? = null,
	                        onFailure: ((CloseChannelError) -> Unit)? = null) {

		// Built from the application context, so the intent does not depend on the activity that
		// may be gone by the time it is started.
		val intent = Intent(application, ChatActivity::class.java)
		intent.putExtra("info_space", true)
		this.openChannelView(activity, channelId, onSuccess, onFailure, intent)
	}

	fun openChannelMessagesView(activity: Activity,
	                            channelId: String? = null,
	                            onSuccess: (() -> Unit)? = null,
	                            onFailure: ((CloseChannelError) -> Unit)? = null) {

		val intent = Intent(application, ChatActivity::class.java)
		intent.putExtra("info_space", false)
		this.openChannelView(activity, channelId, onSuccess, onFailure, intent)
	}

	fun registerPushInfo(token: String? = null,
	                     permissionGranted: Boolean,
	                     onSuccess: (CloseChannelError?) -> Unit,
	                     onFailure: ((CloseChannelError) -> Unit)? = null) {

		closeChannelService.registerPushInfo(token, permissionGranted, onSuccess, onFailure)
	}

	fun registerUser(uniqueId: String? = null,
	                 nickname: String? = null,
	                 onSuccess: (String) -> Unit,
	                 onFailure: ((CloseChannelError) -> Unit)? = null) {

		// The repository takes the failure callback before the success callback, the reverse of
		// this method's parameter order.
		closeChannelService.createUser(uniqueId, nickname, onFailure, onSuccess)
	}

	fun storeChannelProperties(properties: Map<String, String>,
	                           channelId: String? = null,
	                           onSuccess: (() -> Unit)? = null,
	                           onFailure: ((CloseChannelError) -> Unit)? = null) {

		// Repository argument order differs from this signature: channel id before properties, and
		// failure before success.
		closeChannelService.storeProperties(channelId, properties, onFailure, onSuccess)
	}

	/**
	 * Both flags end up false after this call; the check on isJustCreated does not change that
	 * result.
	 */
	internal fun resetOpenAndCreatedValues() {
		isJustOpened = false
		if (isJustCreated) {
			isJustCreated = false
		}
	}

	/**
	 * Each call creates a new Timer and task; the task sets isInBackground to true on the timer's
	 * own thread after MAX_ACTIVITY_TRANSITION_TIME_MS unless stopFragmentTransitionTimer runs
	 * first.
	 */
	internal fun startFragmentTransitionTimer() {
		activityTransitionTimer = Timer()

		val timerTask = object : TimerTask() {
			override fun run() {
				isInBackground = true
			}
		}
		activityTransitionTimerTask = timerTask

		activityTransitionTimer?.schedule(timerTask, MAX_ACTIVITY_TRANSITION_TIME_MS)
	}

	/**
	 * Cancels the pending task and its timer and marks the SDK as in the foreground straight away.
	 */
	internal fun stopFragmentTransitionTimer() {
		activityTransitionTimerTask?.cancel()
		activityTransitionTimer?.cancel()
		isInBackground = false
	}

	@Throws(CloseChannelException::class)
	private fun readCloseChannelConfig(): CloseChannelConfig {
		// getIdentifier returns 0 when no raw resource named close_channel exists, which is the
		// check below.
		val configResourceId = application.resources.getIdentifier(
			"close_channel", "raw",
			application.packageName
		)
		if (configResourceId == 0) {
			throw CloseChannelException("Configuration file was not found. " +
				"There should be a file called close_channel.json in the main/res/raw directory. " +
				"Please consult Close documentation for more details.")
		}

		val configResourceInputStream = application.resources.openRawResource(configResourceId)
		val configBytes = ByteArray(configResourceInputStream.available())
		configResourceInputStream.read(configBytes)
		val configJsonString = String(configBytes, Charset.forName("UTF-8"))
		configResourceInputStream.close()

		val configObject = Gson().fromJson(configJsonString, CloseChannelConfig::class.java)

		// Checks run in order: base url present, base url valid, access token present; the first
		// failure throws and the rest are skipped.
		if (configObject.api_base_url.isNullOrEmpty()) {
			throw CloseChannelException("api_base_url property was not found. " +
				"There should be a property called api_base_url and it should be filled with the url " +
				"of the api of the Close SDK. " +
				"Please consult Close documentation for more details.")
		}

		if (!URLUtil.isValidUrl(configObject.api_base_url)) {
			throw CloseChannelException("api_base_url (${configObject.api_base_url}) is not a valid url. " +
				"There should be a property called api_base_url and it should be filled with the url " +
				"of the api of the Close SDK. " +
				"Please consult Close documentation for more details.")
		}

		if (configObject.api_access_token.isNullOrEmpty()) {
			throw CloseChannelException("api_access_token property was not found. " +
				"There should be a property called api_access_token and it should be filled with the " +
				"access token of the api of the Close SDK. " +
				"Please consult Close documentation for more details.")
		}

		// Without an explicit socket url, it is derived from the api url
		if (configObject.socket_base_url.isNullOrEmpty()) {
			// Example: an api url containing "//api.host" gives a socket url with "//socket.host";
			// a url without "//api." is returned unchanged, so the socket url then equals the api
			// url.
			configObject.socket_base_url = configObject.api_base_url!!.replace("//api.", "//socket.")
		}

		return configObject
	}
}
