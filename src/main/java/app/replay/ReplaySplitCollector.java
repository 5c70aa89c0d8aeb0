/*
 * FlowCollector whose emit does one of three jobs, chosen by switchIndex. Case 0 takes a
 * SelectableParticipant list, gathers the ids of the selected entries and, if the list is
 * non-empty, launches a task in the view model scope with them. Case 1 takes a replay time, finds
 * the owner's participant in passingList and sets splitPosition to the 1-based index of the last
 * split passed at that time. Any other index takes a pair of a list and line graph options, wraps
 * them in a LineGraphSeriesBuilder and emits it to markerHistory.
 */
package app.replay;

import androidx.lifecycle.ViewModelKt;

import app.close.background.TaskContinuation;
import kotlin.coroutines.Continuation;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.util.collection.CollectionUtils2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import nu.veldezo.event_core.data.model.CompareParticipantsSplitsItem;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.SplitX;
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions;

public final class ReplaySplitCollector implements FlowCollector {
    public final int switchIndex;
    public final ReplayViewModel owner;

    public ReplaySplitCollector(ReplayViewModel replayViewModel, int i) {
        this.owner = replayViewModel;
        this.switchIndex = i;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object found;
        switch (this.switchIndex) {
            default:
                final Pair pair = (Pair) obj;
                List list = (List) pair.getFirst();
                RaceReplayLineGraphOptions raceReplayLineGraphOptions = (RaceReplayLineGraphOptions) pair.getSecond();

                final LineGraphSeriesBuilder lineGraphSeriesBuilder = new LineGraphSeriesBuilder(list, raceReplayLineGraphOptions, 0);
                // COROUTINE_SUSPENDED is passed through so the caller suspends as well; any other
                // result becomes Unit.
                Object result = this.owner.markerHistory.emit(lineGraphSeriesBuilder, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 1:
                ReplayViewModel replayViewModel = this.owner;

                Duration time = (Duration) obj;

                List list2 = replayViewModel.passingList;
                MutableStateFlow splitPosition = replayViewModel.splitPosition;
                // With no passings there is nothing to locate, and splitPosition is left
                // unchanged.
                if (!((List) list2).isEmpty()) {
                    Iterator it2 = ((Iterable) replayViewModel.passingList).iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it2.next();
                        // Stops at the first item whose participantId equals the owner's; if none
                        // matches, splitPosition stays as it is.
                        if (((CompareParticipantsSplitsItem) found).participantId == replayViewModel.participantId) {
                            break;
                        }
                    }
                    CompareParticipantsSplitsItem compareParticipantsSplitsItem = (CompareParticipantsSplitsItem) found;
                    if (compareParticipantsSplitsItem != null) {
                        List list3 = compareParticipantsSplitsItem.splits;
                        // Last split that has already been passed at the given time
                        ListIterator listIterator = list3.listIterator(list3.size());
                        while (true) {
                            if (listIterator.hasPrevious()) {
                                found = listIterator.previous();
                                SplitX splitX = (SplitX) found;
                                Duration passing = splitX.passing;

                                // Splits without a passing time are skipped; a split counts as
                                // passed when time is equal to or later than its passing.
                                if (passing != null && time.compareTo(passing) >= 0) {
                                    break;
                                }
                            } else {
                                found = null;
                                break;
                            }
                        }
                        SplitX splitX2 = (SplitX) found;
                        if (splitX2 != null) {
                            // The position is 1-based: with passings at 1:00, 2:00 and 3:00 and a
                            // time of 2:30, the split found is at index 1, which gives 2.0.
                            double indexOf = list3.indexOf(splitX2) + 1.0;
                            Double d = (Double) splitPosition.getValue();
                            // Writes only when the value differs, so an unchanged position does
                            // not update the flow.
                            if (d == null || d.doubleValue() != indexOf) {
                                splitPosition.getClass();
                                splitPosition.update(null, new Double(indexOf));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 0:
                List list4 = (List) obj;
                // An empty list launches nothing, but a non-empty list with no selected entries
                // still launches with an empty id list.
                if (!list4.isEmpty()) {
                    Iterable iterable = (Iterable) list4;
                    ArrayList arrayList = new ArrayList();
                    for (Object element : iterable) {
                        if (((SelectableParticipant) element).selection.selected) {
                            arrayList.add(element);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList(CollectionUtils2.capacityFor(arrayList, 10));
                    Iterator it3 = arrayList.iterator();
                    while (it3.hasNext()) {
                        // Each selected id is boxed as a Long for the list handed to
                        // TaskContinuation.
                        arrayList2.add(new Long(((Participant) ((SelectableParticipant) it3.next()).selection.item).id));
                    }
                    ReplayViewModel replayViewModel2 = this.owner;
                    // The task is given the view model's scope and the selected ids, and emit
                    // returns Unit after the launch call.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(replayViewModel2), null, null, new TaskContinuation(arrayList2, replayViewModel2, null, 5), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
