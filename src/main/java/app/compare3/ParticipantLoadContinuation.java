/*
 * Continuation for SplitsContinuation.emit: on resumption it records the delivered value and calls
 * emit again with itself, passing null as the value argument.
 */
package app.compare3;

import app.chat.coroutine.SplitsContinuation;

import Yf.j_2;

import nu.veldezo.event_core.data.model.Participant;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParticipantLoadContinuation extends ContinuationImpl {
    /**
     * These public mutable fields, including a collection, an iterator and a current Participant,
     * give emit a place to keep its progress on this object between re-entries.
     */
    public Collection collection;
    public Iterator iterator;
    public Participant participant;
    public final SplitsContinuation loader;
    public int label;
    public Collection participants;
    public j_2 participantSource;
    public Object result;

    public ParticipantLoadContinuation(SplitsContinuation splitsContinuation, Continuation continuation) {
        super(continuation);
        this.loader = splitsContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored first so that emit can read it on re-entry; OR-ing with
        // Integer.MIN_VALUE sets label's sign bit without changing its lower bits.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.emit(null, this);
    }
}
