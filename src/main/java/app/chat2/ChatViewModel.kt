package app.chat2

import app.analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData as M_2
import callbacks.ViewModelCallback
import com.garvizo.close.channel.sdk.CloseChannelController
import app.persistence.dao.ChatStorageDao
import di.AppGraph
import payment.PaymentApiHolder
import purchase.BuyProductUseCase
import app.sync2.AppUserService as AppUserManager
import app.sync2.ChatRepository
import app.sync2.ShopProductRepository
import app.sync2.ShowRepository as ShowService
import app.sync2.SurveyRepository
import chat.messages.ChatTracker
import java.util.regex.Pattern

/**
 * The ChatViewModel holds the information to display to the UI components. The information are made available via LiveData objects that observe the usecase layer objects.
 */
class ChatViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Receives the event entities posted by ChatFunction type 0 and gains sources in
     * ChatFunction's default branch.
     */
    val chatsLiveData: M_2<Any?> = M_2()
    val eventFlow: EventChannel =
        EventChannel(
            0,
        )

    val surveyState: M_2<Any?> =
        M_2()
    /**
     * Payment results are posted here by ChatObserver; its type 1 closes the screen on success.
     */
    val submittedState: M_2<Any?> = M_2()
    val answersState: M_2<Any?> = M_2()
    val errorState: M_2<Any?> = M_2()

    val chatUseCases: ChatUseCases

    val chatService: ChatRepository
    val appUserService: AppUserManager
    val showService: ShowService
    val paymentService: BuyProductUseCase
    val binderFactory: ChatTracker

    init {
        // The cast throws ClassCastException if the controller's graph is not an AppGraph.
        val graph = CloseChannelController.graph as AppGraph

         // Combines the chat message service with the shop product and survey repositories.
         chatUseCases = ChatUseCases(
            graph.chatMessageServiceProvider.get(),
            ShopProductRepository(
                graph.shopProductHolderProvider.get(),
                graph.shopProductApiFacadeProvider.get(),
                graph.imageService()
            ),
            SurveyRepository(
                graph.surveyDaoProvider.get(),
                graph.surveyApiFacadeProvider.get()
            )
        )

        chatService = graph.chatRepository()
        appUserService = graph.appUserManagerProvider.get()
        showService = graph.showService()
        paymentService = BuyProductUseCase(9, PaymentApiHolder(graph.paymentApiFacadeProvider.get()))

        val graphApplication: Application = graph.applicationProvider.get()
        graph.chatRepository()
        val chatStorageDao: ChatStorageDao = graph.chatStorageDaoProvider.get()
        Pattern.compile("\\{app\\.([^}]+)\\}")

        val analyticsTracker = AnalyticsTracker(application)

        // The tracker is given the view model through a callback, so it must be built after the
        // services above are assigned.
        val chatMessageBinder = ChatTracker(analyticsTracker, appUserService.cachedAppUser, ViewModelCallback(9, this))

        binderFactory = chatMessageBinder
    }
}
