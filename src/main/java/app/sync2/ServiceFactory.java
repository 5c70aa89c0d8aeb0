/*
 * Dagger factory with two modes, fixed by which constructor was used: index 0 builds a
 * SyncQueueProcessor and index 1 builds an ImageService. Both modes read the same four provider
 * fields but feed them into different roles, so each field's meaning depends on index.
 */
package app.sync2;

import android.app.Application;

import app.persistence.dao.EventImageDao;

import app.persistence.dao.PublicImageDao;

import app.persistence.dao.QueueItemDao;

import com.garnoro.close.api.facade.ImageApiFacade;

import dagger.internal.Factory;

import delegates.DelegateProvider;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {

    public final int index;
    public final Factory primaryProvider;
    public final Provider secondaryProvider;
    public final Provider tertiaryProvider;
    public final Provider quaternaryProvider;

    /**
     * In mode 0, primaryProvider yields the QueueItemDao, secondary the ChatMessageService and
     * tertiary the SurveyRepository. Quaternary is a ServiceFactory and yields the ImageService,
     * so it must be one built in mode 1.
     */
    public ServiceFactory(Factory primaryProvider, Provider secondaryProvider, DelegateProvider tertiaryProvider, ServiceFactory quaternaryProvider) {
        index = 0;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
        this.quaternaryProvider = quaternaryProvider;
    }

    /**
     * In mode 1, secondary yields the Application, tertiary the EventImageDao, quaternary the
     * PublicImageDao and primaryProvider the ImageApiFacade; the argument order differs from the
     * first constructor's.
     */
    public ServiceFactory(Provider secondaryProvider, Provider tertiaryProvider, Provider quaternaryProvider, Factory primaryProvider) {
        index = 1;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
        this.quaternaryProvider = quaternaryProvider;
        this.primaryProvider = primaryProvider;
    }

    @Override
    public Object get() {
        // Any index other than 0 falls to the ImageService branch, though the constructors only
        // ever set 0 or 1.
        switch (index) {
            case 0:
                QueueItemDao queueItemDao = (QueueItemDao) primaryProvider.get();
                ChatMessageService chatMessageService = (ChatMessageService) secondaryProvider.get();
                SurveyRepository surveyRepository = (SurveyRepository) tertiaryProvider.get();
                ImageService imageService = (ImageService) quaternaryProvider.get();

                return new SyncQueueProcessor(queueItemDao, chatMessageService, surveyRepository, imageService);

            default:
                Application application = (Application) secondaryProvider.get();
                EventImageDao eventImageDao = (EventImageDao) tertiaryProvider.get();
                PublicImageDao publicImageDao = (PublicImageDao) quaternaryProvider.get();
                ImageApiFacade imageApiFacade = (ImageApiFacade) primaryProvider.get();

                return new ImageService(application, eventImageDao, publicImageDao, imageApiFacade);
        }
    }
}
