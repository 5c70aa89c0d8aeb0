/*
 * Builds a view model whose collaborators all come from the shared graph held by the channel
 * controller. The graph must already be set when the constructor runs, because the init block
 * casts it and pulls the product API, user DAO, settings, user API facade, app user manager,
 * account store and contacts loader from it.
 */
package app.view

import android.app.Application
import androidx.lifecycle.MutableLiveData as M_2
import base.BaseViewModel
import com.garnoro.close.api.facade.UserApiFacade
import com.garvizo.close.channel.sdk.CloseChannelController
import app.persistence.dao.UserDao
import graph.CloseGraph
import usecase.BuyProductUseCase
import app.sync2.AppUserManager
import app.sync2.PhoneContactsLoader
import users.UserSyncService
import viewmodel.LazyViewModel

class ChannelViewModel(app: Application) : BaseViewModel(app) {

    var liveData: M_2<*>? = null
    val buyProductUseCase: BuyProductUseCase
    val lazyViewModel: LazyViewModel

    init {
        // The cast throws a ClassCastException if the controller's graph is not a CloseGraph.
        val closeGraph = CloseChannelController.graph as CloseGraph
        buyProductUseCase = BuyProductUseCase(28, closeGraph.productApi())
        lazyViewModel = LazyViewModel(
            UserSyncService(
                closeGraph.userDao.get() as UserDao,
                closeGraph.settings(),
                closeGraph.userApiFacade.get() as UserApiFacade
            ),
            closeGraph.appUserManager.get() as AppUserManager,
            closeGraph.accountStore(),
            closeGraph.phoneContactsLoader.get() as PhoneContactsLoader,
            closeGraph.settings()
        )
    }
}
