/*
 * Combines a set of selected participant ids with a participant list into SelectableParticipant
 * items. Each participant is wrapped with a selected flag and the wrapped entries are deduplicated
 * by id. The remaining participants are handed to the owner's ParticipantColors, and each item is
 * given a colour: defaultColor for the owner's own participantId, otherwise the colorMap entry, or
 * a fixed fallback value when there is none. invoke stores the two inputs on a fresh instance and
 * runs it at once.
 */
package app.replay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.coroutines.types.SuspendFunction3;
import app.colors.ParticipantColors;
import app.list.model.ItemWrapper;
import app.util.collection.CollectionUtils2;
import app.coroutines.util.CoroutineUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import nu.veldezo.event_core.data.model.Participant;

public final class ParticipantSelectionLambda extends SuspendLambda implements SuspendFunction3 {
    public final ReplayViewModel owner;
    public Set selectedIds;
    public List participants;

    public ParticipantSelectionLambda(ReplayViewModel replayViewModel, Continuation continuation) {
        // Arity 3 covers the selected ids, the participant list and the continuation.
        super(3, continuation);
        this.owner = replayViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call gets its own instance, so separate invocations don't share the input fields.
        ParticipantSelectionLambda participantSelectionLambda = new ParticipantSelectionLambda(this.owner, (Continuation) obj3);
        participantSelectionLambda.selectedIds = (Set) obj;
        participantSelectionLambda.participants = (List) obj2;
        return participantSelectionLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean selected;
        ParticipantColors colors = this.owner.colors;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwIfFailure(obj);
        Set set = (Set) this.selectedIds;
        Iterable<Participant> iterable = (Iterable<Participant>) this.participants;

        ArrayList arrayList = new ArrayList(CollectionUtils2.capacityFor(iterable, 10));
        for (Participant participant : iterable) {
            Iterable iterable2 = (Iterable) set;
            // An empty selection marks every participant as unselected without iterating.
            if (iterable2 instanceof Collection && ((Collection) iterable2).isEmpty()) {
                selected = false;
            } else {

                Iterator it2 = iterable2.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        selected = false;
                        break;
                    } else if (((Number) it2.next()).longValue() == participant.id) {
                        selected = true;
                        break;
                    }
                }
            }
            arrayList.add(new ItemWrapper(participant, selected));
        }
        // Keep only the first entry for each participant id
        HashSet seenIds = new HashSet();
        ArrayList items = new ArrayList();
        for (Object element : arrayList) {
            long participantId = ((Participant) ((ItemWrapper) element).item).id;
            if (seenIds.add(new Long(participantId))) {
                items.add(element);
            }
        }
        // Deduplicated participants in first-seen order, unwrapped from their ItemWrapper.
        ArrayList arrayList3 = new ArrayList(CollectionUtils2.capacityFor(items, 10));
        Iterator it3 = items.iterator();
        while (it3.hasNext()) {
            arrayList3.add((Participant) ((ItemWrapper) it3.next()).item);
        }
        // Called before the colour lookups below, which read colors.colorMap.
        colors.setParticipants(arrayList3);
        ArrayList arrayList4 = new ArrayList(CollectionUtils2.capacityFor(items, 10));
        Iterator it4 = items.iterator();
        while (it4.hasNext()) {
            ItemWrapper wrapper = (ItemWrapper) it4.next();
            long id = ((Participant) wrapper.item).id;
            int color;
            // The owner's own participant always gets defaultColor, even if colorMap has an entry
            // for it.
            if (id == this.owner.participantId) {
                color = colors.defaultColor;
            } else {
                Integer num = (Integer) ((LinkedHashMap) colors.colorMap).get(new Long(id));
                // Participants that are missing from colorMap fall back to a fixed colour value.
                color = num != null ? num.intValue() : -16777216;
            }
            // Each result keeps its wrapper, so the selected flag travels with the colour.
            arrayList4.add(new SelectableParticipant(wrapper, color));
        }
        return arrayList4;
    }
}
