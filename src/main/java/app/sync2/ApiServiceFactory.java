/*
 * Builds one of six services on each get(), chosen by the fixed variant. Variants 0 through 4 each
 * pair a store object from storeProvider with an API facade and an ImageService. Any other variant
 * builds a ConditionTemplateResolver from an Application, a Config and a TemplateSource. The three
 * providers are read only inside get(), so what each slot must hold depends on the variant, and
 * the caller must wire providers whose results match the casts for that variant.
 */
package app.sync2;

import android.app.Application;

import com.garnoro.close.api.facade.PurchasedItemCollectionApiFacade;
import com.garnoro.close.api.facade.ShopProductApiFacade;
import com.garnoro.close.api.facade.ShowApiFacade;
import com.garnoro.close.api.facade.TimetableApiFacade;
import com.garnoro.close.api.facade.UserApiFacade;

import app.persistence.dao.PurchasedItemCollectionDao;
import app.persistence.dao.ShopProductHolder;
import dao.ShowDao;
import dao.TimetableDao;
import app.persistence.dao.UserDao;
import javax.inject.Provider;

// Shared factory for several services; variant picks which one get() builds
public final class ApiServiceFactory implements dagger.internal.Provider {
    /**
     * Fixed at construction: 0 is shop products, 1 timetable, 2 show, 3 user and 4 purchased item
     * uploads. Any other value, for example 5 or -1, takes the default branch.
     */
    public final int variant;
    /**
     * Holds the store for variants 0 through 4 and the Application in the default branch.
     */
    public final Provider storeProvider;
    /**
     * Yields the ImageService for variants 0 through 4 and the Config in the default branch.
     */
    public final Provider serviceProvider;
    /**
     * Yields the API facade for variants 0 through 4 and the TemplateSource in the default branch.
     */
    public final Provider facadeProvider;

    /**
     * Parameter order is store, service, facade, variant, unlike the second constructor below.
     */
    public ApiServiceFactory(Provider storeProvider, dagger.internal.Provider serviceProvider,
            dagger.internal.Provider facadeProvider, int variant) {
        this.variant = variant;
        this.storeProvider = storeProvider;
        this.serviceProvider = serviceProvider;
        this.facadeProvider = facadeProvider;
    }

    /**
     * Each call asks the providers again and constructs a new object. If a provider returns an
     * object of the wrong type for the variant, its cast throws ClassCastException before anything
     * is built.
     */
    @Override
    public final Object get() {
        switch (variant) {
            case 0:
                {
                    ShopProductHolder shopProductDao = (ShopProductHolder) storeProvider.get();
                    ShopProductApiFacade facade = (ShopProductApiFacade) facadeProvider.get();
                    ImageService imageService = (ImageService) serviceProvider.get();
                    return new ShopProductRepository(shopProductDao, facade, imageService);
                }
            case 1:
                {
                    TimetableDao timetableDao = (TimetableDao) storeProvider.get();
                    TimetableApiFacade facade = (TimetableApiFacade) facadeProvider.get();
                    ImageService imageService = (ImageService) serviceProvider.get();
                    return new TimetableService(timetableDao, facade, imageService);
                }
            case 2:
                {
                    ShowDao showDao = (ShowDao) storeProvider.get();
                    ImageService imageService = (ImageService) serviceProvider.get();
                    ShowApiFacade facade = (ShowApiFacade) facadeProvider.get();
                    return new ShowService(showDao, imageService, facade);
                }
            case 3:
                {
                    UserDao userDao = (UserDao) storeProvider.get();
                    ImageService imageService = (ImageService) serviceProvider.get();
                    UserApiFacade facade = (UserApiFacade) facadeProvider.get();
                    return new UserRepository(userDao, imageService, facade);
                }
            case 4:
                {
                    PurchasedItemCollectionDao purchasedItemCollectionDao = (PurchasedItemCollectionDao) storeProvider
                            .get();
                    PurchasedItemCollectionApiFacade facade = (PurchasedItemCollectionApiFacade) facadeProvider.get();
                    ImageService imageService = (ImageService) serviceProvider.get();
                    return new PurchasedItemUploader(purchasedItemCollectionDao, facade, imageService);
                }
            default:
                {
                    Application application = (Application) storeProvider.get();
                    Config config = (Config) serviceProvider.get();
                    TemplateSource templateSource = (TemplateSource) facadeProvider.get();
                    // A new TemplateParser is made on every call rather than taken from a
                    // provider.
                    TemplateParser templateParser = new TemplateParser();
                    return new ConditionTemplateResolver(application, config, templateSource, templateParser);
                }
        }
    }

    /**
     * Fills the same fields as the first constructor, but the second and third parameters come in
     * facade, then service order, with the service typed as ImageServiceFactory. Choosing the
     * wrong overload therefore swaps which provider fills which slot.
     */
    public ApiServiceFactory(Provider storeProvider, dagger.internal.Provider facadeProvider,
            ImageServiceFactory serviceProvider, int variant) {
        this.variant = variant;
        this.storeProvider = storeProvider;
        this.facadeProvider = facadeProvider;
        this.serviceProvider = serviceProvider;
    }
}
