/*
 * Carries the suspended state of Custom.extractLinksBundle: L$0 keeps a Document, result holds the
 * latest resume value and label marks where to resume.
 */
package app.content;

import parsing.Document;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DocumentContinuation extends ContinuationImpl {
    public Document L$0;
    public Object result;
    public int label;

    public DocumentContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the label so the suspend function resumes instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the suspend function with this continuation, from which it reads its saved
        // state.
        return Custom.extractLinksBundle(null, null, null, null, null, null, null, this);
    }
}
