/*
 * Coroutine body that sends a survey's answers to the survey API. It wraps finalCallback, together
 * with the old survey and the repository, into an IndexedCallback. It then calls addSurveyAnswers
 * with the survey id, the answers, that wrapper and newCallback.
 */
package app.sync2;

import app.chat.coroutine.ResultCallback;

import app.dispatch.IndexedCallback;

import com.garnoro.close.api.facade.SurveyApiFacade;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import results.CoroutineUtils;

import surveys.SurveyFull;

public final class SubmitSurveyAnswers extends te.i_2 implements Function2 {

    public final ArrayList answers;
    public final ResultCallback newCallback;
    public final SurveyFull old;
    public final IndexedCallback finalCallback;
    public final long surveyId;
    public final SurveyRepository this$0;

    public SubmitSurveyAnswers(SurveyRepository repo, long surveyId, ArrayList answers, ResultCallback newCallback, SurveyFull old, IndexedCallback finalCallback, re.d_2 completion) {
        super(2, completion);
        this.this$0 = repo;
        this.surveyId = surveyId;
        this.answers = answers;
        this.newCallback = newCallback;
        this.old = old;
        this.finalCallback = finalCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy carrying the same survey id, answers, callbacks and
        // repository, bound to the given completion, and runs its body at once.
        return ((SubmitSurveyAnswers) (create((Vf.z_2) obj, (re.d_2) obj2))).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final re.d_2 create(Object obj, re.d_2 completion) {
        return new SubmitSurveyAnswers(this.this$0, this.surveyId, this.answers, this.newCallback, this.old, this.finalCallback, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons instance = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(result);
        IndexedCallback finalCallback = this.finalCallback;
        SurveyFull old = this.old;
        SurveyRepository repository = this.this$0;
        // finalCallback is never handed to the API directly, only inside this wrapper, alongside
        // old and the repository.
        IndexedCallback wrapped = new IndexedCallback(old, repository, finalCallback, 11);
        SurveyApiFacade facade = repository.surveyApiFacade;
        facade.addSurveyAnswers(this.surveyId, this.answers, wrapped, this.newCallback);
        // Unit is returned as soon as addSurveyAnswers returns, and this body never suspends.
        return kotlin.Unit.INSTANCE;
    }
}
