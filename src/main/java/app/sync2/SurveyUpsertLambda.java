/*
 * Coroutine body that writes one SurveyFull through the repository's SurveyDao, with two
 * behaviours chosen by caseIndex. Case 0 upserts by chat message uuid and writes only when
 * something changed; any other value saves the survey unconditionally. Each invoke creates a fresh
 * copy bound to the given completion and runs it at once, returning Unit without suspending.
 */
package app.sync2;

import app.persistence.dao.SurveyDao;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import results.CoroutineUtils;

import surveys.SurveyFull;

public final class SurveyUpsertLambda extends te.i_2 implements Function2 {

    public final int caseIndex;
    public final SurveyFull artifact;
    public final SurveyRepository this$0;

    public SurveyUpsertLambda(SurveyFull artifact, SurveyRepository repository, re.d_2 completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.artifact = artifact;
        this.this$0 = repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                return ((SurveyUpsertLambda) create((Vf.z_2) obj, (re.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((SurveyUpsertLambda) create((Vf.z_2) obj, (re.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final re.d_2 create(Object obj, re.d_2 completion) {
        switch (this.caseIndex) {
            case 0:
                return new SurveyUpsertLambda(this.artifact, this.this$0, completion, 0);
            default:
            return new SurveyUpsertLambda(this.artifact, this.this$0, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.caseIndex) {
            case 0:
                CoroutineSingletons instance = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.checkResult(result);
                SurveyFull artifact = this.artifact;
                String chatMessageUuid = artifact.getSurvey().chatMessageUuid;
                SurveyRepository repository = this.this$0;
                SurveyDao surveyDao = repository.surveyDao;
                // There are three outcomes. A stored survey equal to the artifact means no write;
                // a differing one is overwritten through saveSurveyFull; when none is found, the
                // artifact is inserted fresh.
                SurveyFull existingSurvey = surveyDao.findSurveyFullByChatMessageUuid(chatMessageUuid);
                if (existingSurvey != null) {
                    // We need to check to make sure the new artifact is different
                    if (!existingSurvey.equals(artifact)) {
                        surveyDao.saveSurveyFull(artifact);
                    }
                } else {
                    // The insert sits between c() and p(), with l() in the finally block. So l()
                    // runs even when insertSurveyFull throws, while p() is reached only after the
                    // insert succeeds.
                    androidx.room.RoomDatabase subDatabase = surveyDao.database;
                    subDatabase.c();
                    try {
                        surveyDao.insertSurveyFull(artifact);
                        subDatabase.p();
                    } finally {
                        subDatabase.l();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                CoroutineSingletons instance2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.checkResult(result);
                // repository and surveyDao are the locals declared under case 0; a switch shares
                // one block scope, so they are reassigned here rather than redeclared.
                repository = this.this$0;
                surveyDao = repository.surveyDao;
                surveyDao.saveSurveyFull(this.artifact);
                return kotlin.Unit.INSTANCE;
        }
    }
}
