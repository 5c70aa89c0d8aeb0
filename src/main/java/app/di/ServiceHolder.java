/*
 * Fills the dependency fields of the push message service and the GPS tracking service. Each field
 * takes its value from a provider on the application-wide component, which the singleton's service
 * builder passes in. A new holder is made for every build call, and it keeps no state other than
 * that reference.
 */
package app.di;

import background.BackgroundServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.data.query.GpsPingDao;
import app.repository.EventRepository;
import app.repository.GpsLiveTrackingSessionRepository;
import app.repository.LivePassingRepository;
import app.repository.ParticipantRepository;
import app.repository.UserRepository;
import app.requests.LiveTrackingStarter;
import nu.veldezo.event_core.feature.push.PushMessageService;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;
import nu.veldezo.event_core.gps_tracking.GpsTrackingServiceInjector;
import services.ServiceInjector;

/**
 * The only state is the singleton reference, so one instance can inject any number of services.
 */
public final class ServiceHolder implements GeneratedComponent,
    ServiceComponent,
    ServiceInjector,
    BackgroundServiceInjector,
    GpsTrackingServiceInjector {
  public final SingletonComponent component;

  public ServiceHolder(SingletonComponent component) {
    this.component = component;
  }

  /** The push service's injected members, from the application-wide component. */
  @Override
  public void injectPushMessageService(PushMessageService service) {
    service.notificationRepository = (LivePassingRepository) component.livePassingRepositoryProvider.get();
    service.livePassingDao = (GpsPingDao) component.gpsPingDaoProvider.get();
    service.eventRepository = (EventRepository) component.eventRepositoryProvider.get();
    service.participantsRepository = (ParticipantRepository) component.participantRepositoryProvider.get();
    service.preferencesRepository = (UserRepository) component.userRepositoryProvider.get();
  }

  /** The GPS tracking service's injected members, from the application-wide component. */
  @Override
  public void injectGpsTrackingService(GpsTrackingService service) {
    // The push service reads this same livePassingRepositoryProvider when it injects its
    // notificationRepository field.
    service.passingRepository = (LivePassingRepository) component.livePassingRepositoryProvider.get();
    service.gpsLiveTrackingRepository = (GpsLiveTrackingSessionRepository) component.gpsLiveTrackingSessionRepositoryProvider.get();
    service.participantsRepository = (ParticipantRepository) component.participantRepositoryProvider.get();
    // Must stay after the two assignments above, because it reads them back from the service's
    // fields. If moved earlier, it would receive whatever those fields held before injection. Each
    // injection creates a new LiveTrackingStarter rather than taking one from a provider.
    service.timingRepository = new LiveTrackingStarter(service.gpsLiveTrackingRepository, service.participantsRepository, 1);
  }
}
