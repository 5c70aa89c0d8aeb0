/*
 * Suspend function of four values that packs a Race, two lists and a Participant into one
 * RaceParticipants. invoke builds a fresh instance per call, stores the arguments in its fields,
 * then runs invokeSuspend, which reads them back and returns the combined object without
 * suspending.
 */
package app.callbacks;

import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;

import util.CoroutineUtils;

public final class ParticipantsSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
    public Race race;
    public List firstList;
    public List secondList;
    public Participant participant;

    /**
     * The arity passed here is 5, covering the four values plus the continuation.
     */
    public ParticipantsSuspendLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object raceArg, Object firstArg, Object secondArg, Object participantArg, Object continuationArg) {
        Race race = (Race) raceArg;
        List first = (List) firstArg;
        List second = (List) secondArg;
        Participant participant = (Participant) participantArg;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationArg;
        // A new instance per call keeps each invocation's arguments in its own fields, so
        // overlapping calls never overwrite each other.
        ParticipantsSuspendLambda participantsSuspendLambda = new ParticipantsSuspendLambda(5, continuation);
        participantsSuspendLambda.race = race;
        participantsSuspendLambda.firstList = first;
        participantsSuspendLambda.secondList = second;
        participantsSuspendLambda.participant = participant;
        return participantsSuspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If throwOnFailure throws on the resume value, no RaceParticipants is built.
        CoroutineUtils.throwOnFailure(result);
        Race race = this.race;
        List first = this.firstList;
        List second = this.secondList;
        Participant participant = this.participant;
        // Nulls in any field pass straight through, since a cast of null succeeds and no argument
        // is checked here.
        return new results.RaceParticipants(race, first, second, participant);
    }
}
