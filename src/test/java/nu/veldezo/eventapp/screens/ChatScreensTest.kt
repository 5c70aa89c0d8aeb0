/*
 * Opens the chat SDK's screens and services inside the running app and checks what they show, what
 * they send to the server and what they store. Each chat test starts the app with a saved SDK
 * token and the chat's notification extras, then follows the activities the app starts, one after
 * another, through next. Screens are read with their own wait loop, texts, because the chat and
 * viewer activities are built apart from StartRun's activity; await reuses the run's conditional
 * wait. The @Before method resets the SDK's process-wide controller through reflection, and @After
 * closes every opened screen before ending the run.
 */
package nu.veldezo.eventapp.screens

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AuthManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.persistence.dao.ChatHolder
import app.persistence.dao.QueueItemDao
import app.sync2.getQueueItems
import app.sync2.insertQueueItem
import com.garnoro.close.R
import com.garnoro.close.application.BackgroundService
import com.garnoro.close.application.QueueRunnerService
import com.garnoro.close.ui.chat.ChatFragment
import com.garnoro.close.ui.chat.viewer.WebPageViewerActivity
import entities.QueueItem
import enums.QueueItemStatus
import java.util.Date
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import androidx.preference.PreferenceManager
import com.garvizo.close.channel.sdk.CloseChannelController
import com.garvizo.close.channel.sdk.SingletonHolder
import java.io.File
import nu.veldezo.eventapp.StartApplication
import nu.veldezo.eventapp.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The chat SDK's screens and services, opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class ChatScreensTest {
    /**
     * Set by startAsChatUser, or directly by a test; stop ends it after the opened screens are
     * closed.
     */
    private var run: StartRun? = null
    /**
     * Every activity controller that next or a test builds goes in here, so each one is destroyed
     * after the test.
     */
    private val opened = ArrayList<ActivityController<Activity>>()

    /** The chat SDK's controller lives as long as the process: each run starts without it, as a new process does. */
    @Before
    fun newProcess() {
        // The private constructor that takes the Application, made callable for the creator below.
        val create = CloseChannelController::class.java.getDeclaredConstructor(Application::class.java).apply { isAccessible = true }
        // CloseChannelController used as a value is its companion object, which carries the
        // holder's fields; clearing instance drops the controller that an earlier test made.
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(CloseChannelController, null)
        // The holder's next controller comes from this creator, which calls the private
        // constructor with the given application.
        SingletonHolder::class.java.getDeclaredField("creator").apply { isAccessible = true }
            .set(CloseChannelController, { app: Application -> create.newInstance(app) })
    }

    /** Closes the screens the test opened (a chat screen left open keeps polling the server), then ends the run. */
    @After
    fun stop() {
        // Screens are destroyed before run.stop, because stop throws when the app crashed and
        // would leave them open.
        opened.forEach { it.pause().stop().destroy() }
        // Stops the activity, the server and the process-wide state, then rethrows any crash.
        run?.stop()
    }

    /** A ticket of the chat's purchased items, shown by the message [uuid]. */
    private fun ticket(uuid: String) = """{"chatMessageUuid": "$uuid", "collection": {"uuid": "c-1"}, "items": [{"purchasedItem": {"uuid": "t-1",
        "purchasedItemCollectionUuid": "c-1", "typeCode": 1, "templateCode": 0, "sortOrder": 0, "scanCode": "HCM-0421", "humanReadableCode": "0421",
        "numberOfImages": 0, "numberOfTicketImages": 0, "name": "Marathon start ticket", "description": "Wave 2", "receiverState": "NONE"}, "properties": []}]}"""

    /** The seed with [messages] (JSON) more in Anna's chat; the purchased items of the messages m-101-7 and m-101-9 are a ticket. */
    private fun seedWith(vararg messages: String) = File("stubs/standin/seed.json").readText()
        .replace("\"close\": {", """"close": {"purchasedItemCollections": [${ticket("m-101-7")}, ${ticket("m-101-9")}], "surveys": [$survey],""")
        .replace("\"shopProducts\": [", "\"shopProducts\": [$onlineProduct,")
        .replace("\"messages\": [", "\"messages\": [" + messages.joinToString("") { "$it," })

    /** A survey of the message m-101-11 with one free-text question. */
    private val survey = """{"chatMessageUuid": "m-101-11", "survey": {"chatMessageUuid": "m-101-11", "id": 31, "showId": 101, "hasHeaderImage": false,
        "name": "Race day", "body": "", "sendButtonText": "Send", "cancelButtonText": "Cancel", "editButtonText": "Edit", "recoverButtonText": "Undo",
        "thankYouMessage": "Thanks!", "showSubmitButton": true, "canEdit": true, "status": "NEW"}, "questions": [{"surveyQuestion": {"id": 41, "surveyId": 31,
        "name": "Where do you park?", "description": "", "questionType": "TEXT", "minimumValue": 0, "maximumValue": 0, "maximumLength": 100}, "options": []}]}"""

    /** A shop product of the message m-101-12 paid online only. */
    private val onlineProduct = """{"chatMessageUuid": "m-101-12", "uuid": "p-photo-pack", "typeCode": 8, "templateCode": 0, "numberOfImages": 0,
        "name": "Finish photo pack", "minimumQuantity": 1, "maximumQuantity": 1, "startQuantity": 1, "buyButtonText": "Buy", "currency": "EUR",
        "price": 1500, "tax": 0, "priceInclTax": 1500, "paymentOptions": ["ONLINE"]}"""

    /** Starts the app as the chat user Anna of the seed registered earlier (the SDK keeps her API token). */
    private fun startAsChatUser(extras: Map<String, String>, seed: String): StartRun {
        // commit writes synchronously, so the token is in the default preferences before launch
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("com.garvizo.close.APP_USER_API_TOKEN", "close-token-anna").commit()
        // Only extras are passed; no link is used to open the chat.
        return StartRun(seed).also { run = it }.launch(extras = extras)
    }

    /** Waits for the activity [from] starts with [name], then opens it as the system would. */
    private fun next(from: Activity, name: String): Activity {
        // The wait for the next activity lasts at most 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Runs the main thread's queued work, which is where the app calls startActivity.
            shadowOf(Looper.getMainLooper()).idle()
            // Reading the next started intent removes it from the queue, so intents for other
            // activities are dropped on the way.
            val intent: Intent? = shadowOf(from).nextStartedActivity
            // Matched by the end of the class name, so the package does not matter.
            if (intent?.component?.className?.endsWith(name) == true)
                // The controller is added to opened before setup, so even a screen whose setup
                // throws is closed in stop.
                return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).also { opened += it }.setup().visible().get()
            // Sleeps only when the queue is empty; after a non-matching intent the next one is
            // checked at once.
            if (intent == null) Thread.sleep(50)
        }
        // Reached only when no matching activity started within 10 seconds.
        throw AssertionError("$name not started")
    }

    /** The texts [activity] shows once they stay the same for a while and hold [until] (at most 15 s). */
    private fun texts(activity: Activity, until: (List<String>) -> Boolean = { true }): List<String> {
        // Collects the non-blank texts depth-first in child order, skipping every view that is not
        // shown, together with its subtree.
        fun walk(view: View): List<String> = if (!view.isShown) emptyList() else
            listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }) +
                ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        // last starts empty, so a screen that shows no text counts as stable from the start.
        var last = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        // A wait of 15 seconds at most, counted from the start.
        val end = stableSince + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = walk(activity.window.decorView)
            // Any change in the texts restarts the 1.5 second stability window; the loop ends only
            // once the texts have stayed the same that long and until holds.
            if (now != last) { last = now; stableSince = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - stableSince > 1_500 && until(now)) break
            Thread.sleep(50)
        }
        // On timeout this returns the last texts even if until never held, so callers assert on
        // them.
        return last
    }

    /** Opens the seed's chat of Anna from its notification, as MainActivity hands it to the chat SDK. */
    private fun openChat(vararg messages: String): Activity {
        // These extras are what MainActivity passes on to the chat SDK, which then opens the
        // seed's chat.
        val run = startAsChatUser(mapOf("close_channel_id" to "chat-anna-hcm", "close_info_space" to "false"), seedWith(*messages))
        // The chat screen is not started directly by MainActivity's launch, so the test waits for
        // it and builds it.
        return next(run.activity, "ChatActivity")
    }

    /** The view that shows [text] in [activity]. */
    private fun viewWithText(activity: Activity, text: String): View =
        viewWithText(activity.window.decorView, text) ?: throw AssertionError("No view shows $text")

    /** The view under [root] that shows [text], if any. */
    private fun viewWithText(root: View, text: String): View? = if ((root as? TextView)?.text?.toString() == text) root else
        (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { viewWithText(g.getChildAt(it), text) } }

    /** What [found] finds once the app has got so far (the run's conditional wait). */
    private fun <T : Any> await(found: () -> T?): T {
        // Runs the main looper until found gives a value, for at most the run's settle time.
        run!!.settle { found() != null }
        // found is called again for the value; null here means the wait timed out.
        return found() ?: throw AssertionError("Not shown in time")
    }

    @Test
    fun notificationOpensTheChatWithItsMessages() {
        val chat = openChat()
        // Waits until the seeded message is shown, since the messages load after the screen first
        // appears.
        val texts = texts(chat) { "Hi Anna, your start wave is 2." in it }
        assertTrue(texts.toString(), "Harbour City Marathon" in texts)
        assertTrue(texts.toString(), "Hi Anna, your start wave is 2." in texts)
    }

    @Test
    fun tappingAnImageMessageOpensItFullScreen() {
        val chat = openChat()
        texts(chat) { "Your start photo" in it }
        (viewWithText(chat, "Your start photo").parent as View).performClick()
        // The click starts the viewer through the chat activity, so next watches that activity's
        // started intents.
        val viewer = next(chat, "ImageViewerActivity")
        // Called only so that the viewer can settle before it is checked.
        texts(viewer)
        assertFalse(viewer.isFinishing)
        // The first child of the content view is expected to be the ImageView, and a set drawable
        // means the image was loaded.
        assertNotNull(((viewer.window.decorView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ImageView).drawable)
    }

    @Test
    fun aVideoThatCantLoadShowsItsMessageAndClosesTheViewer() {
        val chat = openChat()
        texts(chat) { "The course in one minute" in it }
        (viewWithText(chat, "The course in one minute").parent as View).performClick()
        val viewer = next(chat, "VideoViewerActivity")
        // The video's host is not reachable here
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == viewer.getString(R.string.video_error_network) } }
        // After showing the network error, the viewer finishes itself.
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun theWebPageViewersButtonsAndFullScreenVideo() {
        // Starting the app sets up the SDK and the server that the viewer needs; no extras open a
        // chat.
        startAsChatUser(emptyMap(), seedWith())
        val intent = Intent(RuntimeEnvironment.getApplication(), WebPageViewerActivity::class.java)
            .putExtra(WebPageViewerActivity.EXTRA_URL, "https://app.racehub.example/course")
        // The unchecked cast lets the viewer's controller go into opened with the other activity
        // controllers.
        val viewer = Robolectric.buildActivity(WebPageViewerActivity::class.java, intent).also { opened += it as ActivityController<Activity> }.setup().visible().get()
        val web = viewer.findViewById<WebView>(R.id.webView)
        // The page and a link followed from it (Robolectric's web view keeps a history only of the pages it is told)
        shadowOf(web).pushEntryToHistory("https://app.racehub.example/course")
        // The second entry is the page the link led to; it is the current one.
        shadowOf(web).pushEntryToHistory("https://app.racehub.example/course/map")
        // The back button moves the web view one entry back in its history.
        viewer.findViewById<View>(R.id.back).performClick()
        assertEquals("https://app.racehub.example/course", web.url)
        viewer.findViewById<View>(R.id.forward).performClick()
        assertEquals("https://app.racehub.example/course/map", web.url)
        // A video of the page goes full screen in place of the page, and back
        val video = View(viewer)
        val chrome = shadowOf(web).webChromeClient!!
        // Showing a custom view hides the web view and attaches the video to the window.
        chrome.onShowCustomView(video, object : WebChromeClient.CustomViewCallback { override fun onCustomViewHidden() {} })
        assertFalse(web.isShown)
        assertTrue(video.isAttachedToWindow)
        // Hiding it detaches the video again and shows the page.
        chrome.onHideCustomView()
        assertFalse(video.isAttachedToWindow)
        assertTrue(web.isShown)
        viewer.findViewById<View>(R.id.close).performClick()
        // The close button finishes the viewer.
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun tappingAnOrderMessageShowsItsPurchasedItems() {
        // The message uuid matches one of the tickets seedWith adds, so the server has purchased
        // items for it.
        val chat = openChat("""{"uuid": "m-101-7", "showId": 101, "chatId": 1, "fromUserId": 0, "type": "PURCHASED_ITEM_COLLECTION",
            "origin": "CHAT", "body": "Your order", "messageTime": 1775919600000}""")
        texts(chat) { "Your order" in it }
        (viewWithText(chat, "Your order").parent as View).performClick()
        val viewer = next(chat, "PurchasesViewerActivity")
        // The item's name, description and readable code are shown in one TextView, joined by
        // newlines.
        val shown = texts(viewer) { "Marathon start ticket\nWave 2\n0421" in it }
        assertTrue(shown.toString(), "Marathon start ticket\nWave 2\n0421" in shown)
    }

    @Test
    fun aTicketLinkOpensTheInfoSpacesTicket() {
        // The sticky order message carries the second ticket; the link message after it opens its
        // URL in the app.
        val chat = openChat("""{"uuid": "m-101-9", "showId": 101, "chatId": 1, "fromUserId": 0, "type": "PURCHASED_ITEM_COLLECTION",
            "origin": "CHAT", "sticky": true, "body": "Your start ticket", "messageTime": 1775926800000}""",
            """{"uuid": "m-101-9-link", "showId": 101, "chatId": 1, "fromUserId": 0, "type": "TEXT", "origin": "CHAT", "body": "Show my ticket",
            "url": "https://app.racehub.example/app/chat/current/info/ticket/open", "openUrlInApp": true, "messageTime": 1775930400000}""")
        texts(chat) { "Show my ticket" in it }
        (viewWithText(chat, "Show my ticket").parent as View).performClick()
        // The in-app URL leads to the ticket viewer rather than to a web page.
        val viewer = next(chat, "TicketViewerActivity")
        val shown = texts(viewer) { "Marathon start ticket\nWave 2\n0421" in it }
        assertTrue(shown.toString(), "Marathon start ticket\nWave 2\n0421" in shown)
    }

    @Test
    fun buyingAShopProductPaysItsOrderOffline() {
        // A product message; the product it shows comes from the seed.
        val chat = openChat("""{"uuid": "m-101-8", "showId": 101, "chatId": 1, "fromUserId": 0, "type": "SHOW_PRODUCT", "origin": "CHAT",
            "body": "Energy packs for race day", "messageTime": 1775923200000}""")
        texts(chat) { "Energy packs for race day" in it }
        (viewWithText(chat, "Energy packs for race day").parent as View).performClick()
        // The product dialog's Buy button is found by its text in the latest dialog.
        await { ShadowDialog.getLatestDialog()?.window?.decorView?.let { viewWithText(it, "Buy") } }.performClick()
        // The positive button of the confirmation alert.
        await { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.getButton(DialogInterface.BUTTON_POSITIVE) }.performClick()
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Payment received, thank you!" } }
        // Request paths are matched by their ending, so the API's path prefix does not matter.
        assertTrue(run!!.server!!.requests.toString(), run!!.server!!.requests.any { it.endsWith("payment/payOrderOffline") })
        // The paid order's line names the product by its uuid (not by its type code, which products share).
        val db = run!!.server!!.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(run!!.server)
        assertTrue("shopProductId=p-energy-pack" in db.toString())
    }

    @Test
    fun buyingAProductPaidOnlineEndsInThePaymentError() {
        // Matches the product that seedWith adds, which can be paid online only.
        val chat = openChat("""{"uuid": "m-101-12", "showId": 101, "chatId": 1, "fromUserId": 0, "type": "SHOW_PRODUCT", "origin": "CHAT",
            "body": "Your finish photos", "messageTime": 1775923200000, "sortOrder": 1}""")
        texts(chat) { "Your finish photos" in it }
        (viewWithText(chat, "Your finish photos").parent as View).performClick()
        await { ShadowDialog.getLatestDialog()?.window?.decorView?.let { viewWithText(it, "Buy") } }.performClick()
        // No confirmation alert is expected here; the failed payment shows its toast right after
        // Buy.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "The payment could not be completed" } }
        val requests = run!!.server!!.requests
        // The product was still added to the open order before the payment failed.
        assertTrue(requests.toString(), requests.any { it.endsWith("payment/addShopProductToOpenOrder") })
        assertFalse(requests.toString(), requests.any { it.endsWith("payment/payOrderOffline") })
    }

    @Test
    fun aFreeTextSurveyAnswerIsRecorded() {
        // Matches the survey that seedWith adds, with one free-text question whose id is 41.
        val chat = openChat("""{"uuid": "m-101-11", "showId": 101, "chatId": 1, "fromUserId": 0, "type": "SURVEY", "origin": "CHAT",
            "body": "Tell us about your race day", "messageTime": 1775923200000, "sortOrder": 1}""")
        texts(chat) { "Tell us about your race day" in it }
        // The answer field is found by its hint, which is the question's name.
        val field = await { findView(chat.window.decorView) { it is EditText && it.hint == "Where do you park?" } } as EditText
        // Focus is taken before the edit and dropped after it, in the order a user's typing would
        // give.
        field.requestFocus()
        field.setText("Harbour garage")
        field.clearFocus()
        val chatFragment = chatFragment(chat)
        // The answer is read from the chat view model's local answers for this message and
        // question 41.
        assertEquals("Harbour garage", chatFragment.viewModel!!.getValueFromLocalAnswers("m-101-11", 41, 1)?.stringValue)
    }

    @Test
    fun theSocketServiceTriesTheChatsSocket() {
        openChat()
        // Creates the service and delivers one start command with flags 0 and start id 1.
        val service = Robolectric.buildService(BackgroundService::class.java).create().startCommand(0, 1).get()
        try {
            // Throws if the service made no socket.
            val socket = service.socketService.socket!!
            assertTrue(BackgroundService.running)
            // The stand-in server serves no socket
            assertFalse(socket.connected())
        } finally {
            // Destroyed in finally, so a failed assert still stops the service.
            service.onDestroy()
        }
        // The running flag is cleared once the service is destroyed.
        assertFalse(BackgroundService.running)
    }

    @Test
    fun theQueueRunnerSendsAQueuedMessage() {
        openChat()
        val service = Robolectric.buildService(QueueRunnerService::class.java).create().startCommand(0, 1).get()
        try {
            val dao = service.queueService.queueItemDao
            val now = Date()
            // The item is inserted on a worker thread that is joined, keeping the database work
            // off the main thread; its 1 is the same id that queued reads.
            thread { ChatHolder(dao.database).insertQueueItem(QueueItem("q-1", "ADD_CHAT_MESSAGE", 0, now, now, null, QueueItemStatus.READY, 1, "Is there parking at the start?", null, null, null)) }.join()
            // Waits for both the sent message and the emptied queue, as these can happen at
            // different times.
            run!!.settle { run!!.server!!.requests.any { it.endsWith("chatMessage/addChatMessage") } && queued(dao).isEmpty() }
            assertTrue(run!!.server!!.requests.toString(), run!!.server!!.requests.any { it.endsWith("chatMessage/addChatMessage") })
            assertTrue(queued(dao).isEmpty())
        } finally {
            service.onDestroy()
        }
    }

    /** The chat's jobs in the send queue. */
    private fun queued(dao: QueueItemDao): List<QueueItem> {
        var items = emptyList<QueueItem>()
        // Read on a worker thread and joined, as the insert is.
        thread { items = ChatHolder(dao.database).getQueueItems(1) }.join()
        return items
    }

    @Test
    fun theInformationTabRegistersTheSignedInUserForTheEventsChat() {
        // Reports the active network as having internet.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Started through StartRun directly, so no SDK token is saved beforehand; the link opens
        // event 1.
        val run = StartRun(File("stubs/standin/seed.json").readText()).also { run = it }.launch(link = "https://app.racehub.example/?event_id=1")
        // Signs the user in before the tabs are used.
        runBlocking { AuthManager.login("runner@example.org", "secret123") }
        // The user opens the profile tab (it loads the profile), goes back to the information tab and pulls it to refresh it
        val tabs = run.activity.findViewById<BottomNavigationView>(nu.veldezo.event_core.R.id.bottom_navigation)
        // Selecting the tab switches the screen as a tap would.
        tabs.selectedItemId = nu.veldezo.event_core.R.id.profile_fragment
        run.settle { "Edit profile" in run.texts() }
        tabs.selectedItemId = nu.veldezo.event_core.R.id.information_fragment
        run.settle()
        // The first SwipeRefreshLayout in the view tree.
        val swipe = findView(run.activity.window.decorView) { it is SwipeRefreshLayout } as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Waits until the registration flag is saved and the chats have been requested.
        run.settle { PreferenceManager.getDefaultSharedPreferences(run.activity).getBoolean("has_registered_close_user", false) &&
            run.server!!.requests.any { it.endsWith("chat/getChats") } }
        val requests = run.server!!.requests
        assertTrue(requests.toString(), requests.any { it.endsWith("user/addVerifiedUserByRegistrationId") })
        assertTrue(requests.toString(), requests.any { it.endsWith("chat/getChats") })
        // Registration stores the token that the server returns under the SDK's preference key.
        assertEquals("close-token-anna", PreferenceManager.getDefaultSharedPreferences(run.activity).getString("com.garvizo.close.APP_USER_API_TOKEN", null))
    }

    /** The first view under [root] that [test] holds for. */
    private fun findView(root: View, test: (View) -> Boolean): View? = if (test(root)) root else
        (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findView(g.getChildAt(it), test) } }

    /** The chat screen inside [chat]'s channel fragment. */
    private fun chatFragment(chat: Activity): ChatFragment {
        // Searches depth-first, going into each fragment's child manager until a ChatFragment is
        // found.
        fun find(manager: FragmentManager): ChatFragment? =
            manager.fragments.firstNotNullOfOrNull { it as? ChatFragment ?: find(it.childFragmentManager) }
        // Throws if the chat activity holds no ChatFragment.
        return find((chat as FragmentActivity).supportFragmentManager)!!
    }
}
