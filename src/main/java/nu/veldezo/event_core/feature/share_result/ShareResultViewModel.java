/*
 * Builds, all at construction, the data a share-result screen observes. Share input feeds a chain
 * of two switch-mapped results, plus a third mapping that is turned into a flow and transformed.
 * The current event drives a loading value, and the timeline query is turned into a flow with an
 * operator attached. Share events go through a message channel exposed as a receive flow, and a
 * route value flow is exposed read-only.
 */
package nu.veldezo.event_core.feature.share_result;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import channels.ChannelFactory;

import checks.Checks;

import current.CurrentEvent;

import flow.DataFlow;
import flow.MutableValueFlow;
import flow.ReadOnlyValueFlow;
import flow.ReceiveFlow;
import flow.TransformFlow;
import flow.ValueFlows;

import interop.LiveDataFlows;

import lambdas.IndexedLambda;

import livedata.LiveDataOps;

import messaging.MessageChannel;

import app.sport.flow.FlowOperator;

import app.repository.EventRepository;
import repository.ParticipantsRepository;
import app.repository.ProfileRepository;
import app.repository.RaceRepository;
import app.repository.TimelineRepository;

import app.callbacks.ShareResultMapper;

public final class ShareResultViewModel extends BaseViewModel {
    public final MessageChannel shareEvents;
    public final ReceiveFlow shareEventsState;
    public final ParticipantsRepository participantsRepository;
    public final RaceRepository raceRepository;
    public final MutableValueFlow shareRoute;
    public final ReadOnlyValueFlow shareRouteState;
    public final MutableLiveData shareInput;
    public final MediatorLiveData shareInputState;
    public final MutableLiveData resultInput;

    public final MutableLiveData resultState;
    public final MutableLiveData shareTextInput;
    public final MediatorLiveData shareTextState;
    public final MutableLiveData shareLinkInput;
    public final MediatorLiveData shareLinkState;
    public final MediatorLiveData shareResultState;

    public final ProfileRepository profileRepository;
    public final MediatorLiveData shareResultLoading;
    public final TransformFlow shareResultFlow;
    public final FlowOperator shareResultHandler;

    /**
     * All five repositories are null-checked, but only three are stored; the event and timeline
     * repositories are used only while the pipelines below are built.
     */
    public ShareResultViewModel(ProfileRepository profileRepository, ParticipantsRepository participantsRepository, RaceRepository raceRepository, EventRepository eventRepository, TimelineRepository timelineRepository) {
        Checks.checkParameter("profileRepository", profileRepository);
        Checks.checkParameter("participantsRepository", participantsRepository);
        Checks.checkParameter("raceRepository", raceRepository);
        Checks.checkParameter("eventRepository", eventRepository);
        Checks.checkParameter("timelineRepository", timelineRepository);
        this.profileRepository = profileRepository;
        this.participantsRepository = participantsRepository;
        this.raceRepository = raceRepository;

        this.shareInput = new MutableLiveData();
        this.shareInputState = LiveDataOps.switchMap(this.shareInput, new ShareResultMapper(this, 0));
        this.resultInput = new MutableLiveData();
        // resultState is the same object as resultInput.
        this.resultState = this.resultInput;
        this.shareTextInput = new MutableLiveData();
        this.shareTextState = androidx.camera.extensions.internal.sessionprocessor.d_2.e((MutableLiveData) this.shareTextInput);
        this.shareLinkInput = new MutableLiveData();
        this.shareLinkState = androidx.camera.extensions.internal.sessionprocessor.d_2.e((MutableLiveData) this.shareLinkInput);
        // The channel arguments are passed through as given; shareEventsState reads from this
        // channel, so the channel must be created first.
        this.shareEvents = ChannelFactory.create(-2, null, 6);
        this.shareEventsState = new ReceiveFlow(this.shareEvents, false);
        // Chained on shareInputState, so a new shareInput value is mapped by mapper 0 and then by
        // mapper 1; shareInputState must be assigned before this line.
        this.shareResultState = LiveDataOps.switchMap(this.shareInputState, new ShareResultMapper(this, 1));
        // Recomputed each time the current event changes, using the event repository captured in
        // the lambda.
        this.shareResultLoading = LiveDataOps.switchMap(CurrentEvent.liveData, new IndexedLambda(12, eventRepository));

        // A separate switch map over the same shareInput, so this flow and the LiveData chain
        // above each react to the same input on their own.
        final DataFlow share = LiveDataFlows.toFlow(LiveDataOps.switchMap(this.shareInput, new ShareResultMapper(this, 2)));
        this.shareResultFlow = new TransformFlow(share, 3, this);

        final DataFlow timeline = LiveDataFlows.toFlow(timelineRepository.getTimeline());
        final FlowOperator handler = new FlowOperator(timeline, 9);
        this.shareResultHandler = handler;
        // The route flow starts at 0 and is exposed only through the read-only wrapper.
        this.shareRoute = ValueFlows.create(0);
        this.shareRouteState = new ReadOnlyValueFlow(this.shareRoute);
    }
}
