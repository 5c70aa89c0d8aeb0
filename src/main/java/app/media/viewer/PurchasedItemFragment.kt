/*
 * Shows the items bought with one chat message in a pager and offers the users as recipients.
 * onViewCreated stores the message uuid and chat id from arguments in PurchasedItemViewModel, then
 * attaches the pager adapter and delete listener and observes items and recipients. It wires two
 * data paths. In the first, the message's purchased-item records pass through PurchasedItemLoader
 * into an intermediate MediatorLiveData and on into items. In the second, a live query of the
 * whole user table feeds recipients. Binding is valid only between onCreateView and onDestroyView,
 * which also empties the handler's queue.
 */
package app.media.viewer

import databinding.DistanceItemBinding
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomSQLiteQuery
import app.chat.coroutine.PurchasedItemLoader
import app.dispatch2.ViewClickListener
import app.editprofile.ui.ObserverWrapper
import app.view.LiveDataObserver
import app.view.PageChangeListener
import app.view.PurchasedItemMapper
import app.view.PurchasedItemObserver
import app.view.PurchasedItemPagerAdapter
import app.view.PurchasedItemViewModel
import base.BaseFragment
import com.garnoro.close.R
import app.sync2.PurchasedItemUploader
import purchase.ItemKind
import app.persistence.dao.UserDao
import app.persistence.dao.UserListCallable
import paging.ChainImpl

class PurchasedItemFragment : BaseFragment() {

  var viewModel: PurchasedItemViewModel? = null
  var pagerAdapter: PurchasedItemPagerAdapter? = null
  var binding: DistanceItemBinding? = null
  /**
   * Bound to the looper of the thread that creates the fragment.
   */
  val handler = Handler()
  var selectedPosition: Int? = null
  /**
   * Read from ARGS_KEY_START_POSITION; getInt gives 0 when the key is absent and null only when
   * there are no arguments.
   */
  var startPosition: Int? = null
  /**
   * Stays null when context or activity is missing in onViewCreated.
   */
  var pagingSelector: ChainImpl? = null
  var items = ArrayList<Any>()
  val pageChangeListener = PageChangeListener(this, 1)

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.purchased_item, container, false)
    binding = DistanceItemBinding.bind(view)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // A null token removes every pending callback and message, so nothing queued runs after the
    // binding is dropped.
    handler.removeCallbacksAndMessages(null)
    binding = null
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    val viewModel = ViewModelProvider(this)[PurchasedItemViewModel::class].apply {
      selectedPhotoUuid = arguments?.getString("ARGS_KEY_MESSAGE_UUID")
      chatId = arguments?.getLong("ARGS_KEY_CHAT_ID")
    }
    this.viewModel = viewModel
    startPosition = arguments?.getInt("ARGS_KEY_START_POSITION")
    if (context != null && activity != null) {
      pagingSelector = ChainImpl(activity!!, context!!)
    }

    binding!!.vertical.setOffscreenPageLimit(2)

    context?.let { context ->
      pagerAdapter = PurchasedItemPagerAdapter(this, context).apply {
        binding!!.vertical.adapter = this
      }
      binding!!.vertical.addOnPageChangeListener(pageChangeListener)
    }

    binding!!.delete.setOnClickListener(ViewClickListener(16, this))

    subscribeUi(viewModel)

    // Both observers follow viewLifecycleOwner, so they detach with the view.
    viewModel.items.observe(viewLifecycleOwner, PurchasedItemObserver(this, 0))
    viewModel.recipients.observe(viewLifecycleOwner, PurchasedItemObserver(this, 1))

    // Loads the proof and artwork items bought with the selected message.
    this.viewModel?.let { current ->
      val uuid = current.selectedPhotoUuid
      // Without a message uuid no purchase data is loaded.
      if (uuid != null) {
        val purchasedItems = current.items
        val useCase = current.getPurchasedItemUseCase
        val kinds = listOf(ItemKind.PURCHASED_ITEM_PROOF, ItemKind.PURCHASED_ITEM_ARTWORK)
        val result = MediatorLiveData<Any?>()
        // The cast requires the use case's repository to be a PurchasedItemUploader, or it throws
        // ClassCastException. The dao returns this message's rows as LiveData.
        val source = (useCase.repository as PurchasedItemUploader).dao.getByMessageUuid(uuid)
        // PurchasedItemLoader receives the use case, the two kinds and result, and runs on each
        // emission of source; result is then mapped into items by PurchasedItemMapper.
        result.addSource(source, ObserverWrapper(PurchasedItemLoader(useCase, kinds, result, 5), 9))
        purchasedItems.addSource(result, LiveDataObserver(PurchasedItemMapper(current, 0), 2))
      }
    }

    // Loads all users as possible recipients.
    this.viewModel?.let { current ->
      val recipients = current.recipients
      // The cast requires userService.userDao to be a UserDao at runtime.
      val userDao = current.userService.userDao as UserDao
      val query = RoomSQLiteQuery.acquire("SELECT * FROM user", 0)
      // Covers the whole user table with no filter or order; inTransaction is false, and the query
      // re-runs whenever the user table is invalidated.
      val users = userDao.database.invalidationTracker.createLiveData(
          arrayOf("user"),
          false,
          UserListCallable(userDao, query, 1)
      )
      recipients.addSource(users, LiveDataObserver(PurchasedItemMapper(current, 1), 2))
    }
  }
}
