/*
 * Carries the suspended state of Custom.extractBundle between resumes. A RequestData, an Object, a
 * Parser, a List with its Iterator and a ContentBundle are saved in L$0 to L$5, alongside result
 * and label.
 */
package app.content;

import request.RequestData;
import parsing.Parser;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanContinuation extends ContinuationImpl {
    public RequestData L$0;
    public Object L$1;
    public Parser L$2;
    public List L$3;
    public Iterator L$4;
    public ContentBundle L$5;
    public Object result;
    public int label;

    public ScanContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the label so the suspend function resumes instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // Re-enters extractBundle with this continuation so it can read the saved fields.
        return Custom.extractBundle(null, null, null, null, null, this);
    }
}
