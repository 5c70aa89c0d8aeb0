/*
 * A suspend lambda that turns its captured inputs into one CompareWithUiState without ever
 * suspending. Search results whose id matches an added participant are dropped. The remaining
 * results, followed by the added participants, are each wrapped in an ItemWrapper with a flag
 * telling whether their id is in selectedIds. The state also reports whether any wrapper is
 * selected. The fields must be filled before invokeSuspend runs, because it reads every input from
 * them.
 */
package app.search;

import app.list.model.ItemWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import logging.Logger;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.SearchWidgetState;

import collections.CollectionUtils;
import collections.CollectionUtils2;

import results.CoroutineUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import functions.SuspendFunction2;

public final class ParticipantListBuilder extends SuspendLambda implements SuspendFunction2 {
    public Set selectedIds;
    public List participants;
    public List searchResults;
    public List addedParticipants;
    public boolean isEnabled;
    public String query;
    public SearchWidgetState state;
    public Long selectedId;
    public boolean isLoading;

    public ParticipantListBuilder(Continuation continuation) {
        super(10, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any work is done.
        CoroutineUtils.throwOnFailure(object);
        Set selectedIds = this.selectedIds;
        List participants = this.participants;
        List searchResults = this.searchResults;
        List addedParticipants = this.addedParticipants;
        boolean isEnabled = this.isEnabled;
        String query = this.query;
        SearchWidgetState state = this.state;
        Long selectedId = this.selectedId;
        boolean isLoading = this.isLoading;

        // Search results that are not among the added participants
        ArrayList remaining = new ArrayList<>();
        for (Object item : (Iterable) searchResults) {
            Participant participant = (Participant) item;
            // Ids are compared as Long values; for example, results 1, 2 and 3 with added
            // participant 2 leave 1 and 3.
            ArrayList addedIds = new ArrayList<>(CollectionUtils2.sizeOrDefault((Iterable) addedParticipants, 10));
            for (Participant added : (Iterable<Participant>) addedParticipants) {
                addedIds.add(Long.valueOf(added.id));
            }
            if (!addedIds.contains(Long.valueOf(participant.id))) {
                remaining.add(item);
            }
        }

        ArrayList remainingItems = new ArrayList<>(CollectionUtils2.sizeOrDefault(remaining, 10));
        for (Object item : remaining) {
            Participant participant = (Participant) item;
            boolean selected = false;
            // Selected ids are read through Number.longValue, so Integer and Long entries both
            // match; an empty set marks nothing as selected.
            for (Object id : (Iterable) selectedIds) {
                if (((Number) id).longValue() == participant.id) {
                    selected = true;
                    break;
                }
            }
            remainingItems.add(new ItemWrapper(participant, selected));
        }

        ArrayList addedItems = new ArrayList<>(CollectionUtils2.sizeOrDefault((Iterable) addedParticipants, 10));
        for (Participant participant : (Iterable<Participant>) addedParticipants) {
            boolean selected = false;
            for (Object id : (Iterable) selectedIds) {
                if (((Number) id).longValue() == participant.id) {
                    selected = true;
                    break;
                }
            }
            addedItems.add(new ItemWrapper(participant, selected));
        }

        // Items put the search results first and the added participants after them; with selection
        // {3}, the example gives 1 unselected, 3 selected and 2 unselected.
        ArrayList items = CollectionUtils.plus(remainingItems, addedItems);
        Logger.instance.debug("isLoading: " + isLoading);
        // A second concatenation of the same two lists feeds the selection check, which comes out
        // false when both lists are empty.
        ArrayList allItems = CollectionUtils.plus(remainingItems, addedItems);
        boolean anySelected = false;
        for (Object item : allItems) {
            if (((ItemWrapper) item).selected) {
                anySelected = true;
                break;
            }
        }
        // participants goes into the state unchanged, alongside the combined items.
        return new CompareWithUiState(query, selectedId, state, participants, items, isEnabled, anySelected, isLoading);
    }
}
