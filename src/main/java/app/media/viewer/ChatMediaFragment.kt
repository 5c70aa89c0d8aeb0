/*
 * Shows a chat's image and video messages, plus photo messages still waiting in the upload queue,
 * in a swipeable pager with a selector strip. onViewCreated copies the chat and the starting
 * selection from arguments into ChatMediaViewModel. It then wires the pager adapter, click
 * listeners and observers, and adds two Room LiveData queries as sources of the view model's
 * items. The selection lives in the view model as either a message uuid or a queue item id;
 * updateSelection turns it into a pager position, and onSaveInstanceState with onViewStateRestored
 * carries it across recreation. Code that uses binding must run between onCreateView and
 * onDestroyView.
 */
package app.media.viewer

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomSQLiteQuery
import app.chat.coroutine.SuspendTask
import app.view.ChatMediaClickListener
import app.view.ChatMediaHandler
import app.view.ChatMediaPagerAdapter
import app.view.ChatMediaSourceHandler
import app.view.ChatMediaViewModel
import app.view.LiveDataObserver
import app.view.PageChangeListener
import base.BaseFragment
import callbacks.PageSelectAction
import com.garnoro.close.R
import com.garnoro.close.ui.model.ChatMessageContent
import com.garnoro.close.ui.model.ChatMessageItem
import com.garnoro.close.ui.model.QueuedChatMessageContent
import dao.ChatMessageListCallable
import dao.QueueItemListCallable
import databinding.ParticipantBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import paging.ChainImpl
import provider.ContextProvider
import support.ViewModelKeyHolder

class ChatMediaFragment : BaseFragment() {

  /**
   * Set in onViewCreated; holds the selection as selectedChatMessageContent (a message uuid) or
   * selectedQueuedChatMessageContent (a queue item id).
   */
  var viewModel: ChatMediaViewModel? = null
  var pagerAdapter: ChatMediaPagerAdapter? = null
  var binding: ParticipantBinding? = null
  /**
   * The content at this uri is deleted and the field cleared when request code 1 comes back in
   * onActivityResult.
   */
  var imageUri: Uri? = null
  /**
   * Pager index of the current selection, or null until updateSelection has matched an entry;
   * onSaveInstanceState uses it as an index into items.
   */
  var selectedPosition: Int? = null
  /**
   * The list handed to ChatMediaPagerAdapter and to pagingSelector.setup; updateSelection searches
   * it for the selected entry.
   */
  val items = ArrayList<ChatMessageItem>()
  val pendingItems = ArrayList<ChatMessageItem>()
  /**
   * Initialised in onViewCreated only when both context and activity are present; reading it
   * earlier throws UninitializedPropertyAccessException.
   */
  lateinit var pagingSelector: ChainImpl
  val pageChangeListener = PageChangeListener(this, 0)

  // Hides the per-message actions and hands the selected item to a background task.
  fun onItemSelected(item: ChatMessageItem) {
    // Only sent chat messages are marked viewed; queued entries skip this step.
    if (item is ChatMessageContent) {
      item.chatMessage.markViewed()
    }
    // Uses binding!!, so a call after onDestroyView throws.
    binding!!.save.visibility = View.GONE
    binding!!.recipients.visibility = View.GONE
    binding!!.delete.visibility = View.GONE
    binding!!.caption.visibility = View.GONE
    // Copied to locals so the null checks hold for the exact values captured by the task.
    val currentViewModel = viewModel
    val currentTracker = tracker
    if (currentViewModel != null && currentTracker != null) {
      // Runs in GlobalScope on the IO dispatcher, so the task is not cancelled with the fragment
      // or its view; with no view model or tracker nothing is launched.
      GlobalScope.launch(
          Dispatchers.IO,
          block = SuspendTask(item, currentViewModel, currentTracker, null, 8)
      )
    }
  }

  /**
   * Returns true only when write-storage permission is already granted. Otherwise it starts the
   * system request with code 99 and returns false, so the caller has to act again once the user
   * answers. With no activity attached it returns false without asking.
   */
  fun checkStoragePermission(): Boolean {
    val activity = activity
    if (activity != null &&
        ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") ==
            PackageManager.PERMISSION_GRANTED
    ) {
      return true
    }
    this.activity?.let {
      ActivityCompat.requestPermissions(it, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 99)
    }
    return false
  }

  // Fills the selector and scrolls the pager to the item the view model points at.
  fun updateSelection() {
    val pager = binding!!.vertical
    val imageSelector = binding!!.imageSelector
    // With no items nothing happens, not even the selector setup.
    if (!items.isEmpty()) {
      val action = PageSelectAction(28, pager)
      // The selector is rebuilt from the whole items list on every call, before the search.
      pagingSelector.setup(imageSelector, items, action, 1)
      // Stops at the first entry that matches. A message uuid is compared only against
      // ChatMessageContent entries and a queue id only against QueuedChatMessageContent entries.
      // For a ChatMessageContent entry whose uuid differs, the queue-id branch is not tried.
      for (i in 0 until items.size) {
        if (viewModel?.selectedChatMessageContent != null && items[i] is ChatMessageContent) {
          val content = items[i] as ChatMessageContent
          if (content.chatMessage.uuid == viewModel?.selectedChatMessageContent) {
            // The direct call happens only for the first match ever made, and only when it sits at
            // index 0; a match at index 2, or any match once selectedPosition is set, skips it.
            if (selectedPosition == null && i == 0) {
              onItemSelected(content)
            }
            // The pager jumps without smooth scrolling, then the same index is recorded and
            // highlighted in the selector.
            pager.populatePending = false
            pager.setCurrentItemInternal(i, 0, false, false)
            selectedPosition = i
            pagingSelector.select(i)
            return
          }
        } else if (viewModel?.selectedQueuedChatMessageContent != null && items[i] is QueuedChatMessageContent) {
          val content = items[i] as QueuedChatMessageContent
          val current = viewModel
          if (current != null) {
            val selectedId = current.selectedQueuedChatMessageContent
            if (selectedId != null && content.queueItem.id == selectedId) {
              pager.populatePending = false
              pager.setCurrentItemInternal(i, 0, false, false)
              selectedPosition = i
              pagingSelector.select(i)
              return
            }
          }
        }
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // Nothing is saved while no position is selected. A message stores its uuid with -1 as the
    // queue id; a queued item stores a null uuid with its queue id.
    selectedPosition
        ?.let { items[it] }
        ?.let {
          if (it is ChatMessageContent) {
            outState.putString("SelectedChatMessageContent", it.chatMessage.uuid)
            outState.putLong("SelectedQueuedChatMessageContent", -1L)
          } else if (it is QueuedChatMessageContent) {
            outState.putString("SelectedChatMessageContent", null)
            outState.putLong("SelectedQueuedChatMessageContent", it.queueItem.id)
          }
        }
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)

    // Both branches of onSaveInstanceState write the queue key, so its presence marks saved
    // selection. This runs after onViewCreated, so restored values replace those taken from
    // arguments.
    if (savedInstanceState != null && savedInstanceState.containsKey("SelectedQueuedChatMessageContent")) {
      viewModel?.selectedChatMessageContent = savedInstanceState.getString("SelectedChatMessageContent")
      // -1 is the marker for no queued item, and it is turned back into null.
      if (savedInstanceState.getLong("SelectedQueuedChatMessageContent") != -1L) {
        viewModel?.selectedQueuedChatMessageContent = savedInstanceState.getLong("SelectedQueuedChatMessageContent", 0)
      } else {
        viewModel?.selectedQueuedChatMessageContent = null
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // Replaces the shared ContextProvider instance each time a view is created.
    ContextProvider.instance = ContextProvider(0, ViewModelKeyHolder(context, 25))
    val view = inflater.inflate(R.layout.chat_media, container, false)
    binding = ParticipantBinding.bind(view)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // After this, any use of binding!! throws until the next onCreateView.
    binding = null
  }

  override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?
  ) {
    // The content is deleted regardless of resultCode and data; other request codes are ignored.
    if (requestCode == 1) {
      imageUri?.let { context?.contentResolver?.delete(it, null, null) }
      imageUri = null
    }
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {

    // Bundle getters return 0, 0L or false for a missing key. So when arguments exist,
    // selectedQueuedChatMessageContent is 0 rather than null if no queue id was passed. All four
    // values are null only when arguments is null.
    val viewModel = ViewModelProvider(this)[ChatMediaViewModel::class].apply {
      selectedChatMessageContent = arguments?.getString("ARGS_KEY_CHAT_MESSAGE_UUID")
      selectedQueuedChatMessageContent = arguments?.getLong("ARGS_KEY_QUEUE_ITEM_ID")
      chatId = arguments?.getLong("ARGS_KEY_CHAT_ID")
      sticky = arguments?.getBoolean("ARGS_KEY_STICKY")
    }
    this.viewModel = viewModel
    if (context != null && activity != null) {
      pagingSelector = ChainImpl(activity!!, context!!)
    }

    // Keeps two pages on each side of the current one alive.
    binding!!.vertical.setOffscreenPageLimit(2)

    context?.let { context ->
      pagerAdapter = ChatMediaPagerAdapter(this, items, context).apply {
        binding!!.vertical.adapter = this
      }
      binding!!.vertical.setOnPageChangeListener(pageChangeListener)
    }

    // Each view gets a ChatMediaClickListener on this fragment, told apart by its index argument.
    binding!!.detail.setOnClickListener(ChatMediaClickListener(this, 0))
    binding!!.delete.setOnClickListener(ChatMediaClickListener(this, 1))
    binding!!.save.setOnClickListener(ChatMediaClickListener(this, 2))
    binding!!.recipients.setOnClickListener(ChatMediaClickListener(this, 3))

    subscribeUi(viewModel)

    // Both observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
    // attached again with the next view.
    viewModel.items.observe(
        viewLifecycleOwner,
        LiveDataObserver(ChatMediaHandler(this, 0), 0)
    )

    viewModel.smartAccess.observe(
        viewLifecycleOwner,
        LiveDataObserver(ChatMediaHandler(this, 1), 0)
    )

    // Feeds the chat's image and video messages and their pending uploads into the pager items.
    this.viewModel?.let { current ->
      val mediaItems = current.items
      val chatId = current.chatId
      val sticky = current.sticky
      // Both values are present only when arguments were given; otherwise items gets no sources
      // here.
      if (chatId != null && sticky != null) {
        val chatMessageDao = current.chatMessageService.chatMessageDao
        // There are two placeholders: chatId, then sticky as 1 or 0. Rows are ordered by
        // sortOrder, then messageTime, then uuid, so ties resolve the same way each time.
        val messageQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM chat_message WHERE chatId = ? AND sticky =? AND (type = 'IMAGE' OR type = 'VIDEO') order by sortOrder asc, messageTime asc, uuid asc",
            2
        )
        messageQuery.bindLong(1, chatId)
        messageQuery.bindLong(2, if (sticky) 1L else 0L)
        // Room re-runs the query in a transaction whenever chat_message is invalidated, and each
        // result reaches mediaItems through ChatMediaSourceHandler with index 2.
        val messages = chatMessageDao.database.invalidationTracker.createLiveData(
            arrayOf("chat_message"),
            true,
            ChatMessageListCallable(chatMessageDao, messageQuery, 1)
        )
        mediaItems.addSource(messages, LiveDataObserver(ChatMediaSourceHandler(current, 2), 1))

        val queueItemDao = current.queueService.queueItemDao
        // Selects queue items that add a photo message to this chat, skipping those still
        // PREPARING, with the lowest id first.
        val queueQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM queue_item WHERE type = 'ADD_CHAT_MESSAGE_WITH_PHOTO' AND chatId = ? AND status != 'PREPARING' order by id asc",
            1
        )
        queueQuery.bindLong(1, chatId)
        // Re-runs whenever queue_item changes; results reach the same mediaItems through
        // ChatMediaSourceHandler with index 3, so both lists meet in one LiveData.
        val queueItems = queueItemDao.database.invalidationTracker.createLiveData(
            arrayOf("queue_item"),
            true,
            QueueItemListCallable(queueItemDao, queueQuery, 1)
        )
        mediaItems.addSource(queueItems, LiveDataObserver(ChatMediaSourceHandler(current, 3), 1))
      }
    }
  }
}
