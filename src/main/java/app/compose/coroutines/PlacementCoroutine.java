/*
 * Holds two unrelated suspend bodies in one class, chosen by state, which each constructor fixes.
 * State 0 serves bring-into-view: create copies the node, child, bounds provider and
 * BoundsFunction into a new instance and stores the scope argument as session. invokeSuspend then
 * launches a LiveRaceCoroutine and a SuspendingTask in that scope. State 1 saves a user: session
 * carries the AppUserManager. The body writes the record through the DAO, saves the API token,
 * caches the record and then updates device parameters. The generic fields are reused with
 * different types in each variant, so each cast in create and invokeSuspend must match the
 * constructor that set state.
 */
package app.compose.coroutines;

import app.chart.LiveRaceCoroutine;

import app.dispatch.BoundsFunction;
import app.dispatch.SuspendingTask;
import app.dispatch.ViewModelFactory;

import app.persistence.dao.AppUserConverters;

import app.sync2.AppUserManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import userdata.AppUserRecord;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import androidx.compose.ui.node.g0_2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import results.CoroutineUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PlacementCoroutine extends SuspendLambda implements Function2 {
    public final kotlin.Function handler;
    public final Object scope;
    /**
     * 0 from the layout constructor and 1 from the user constructor. Any value other than 0 takes
     * the user branches.
     */
    public final int state;
    public final Function0 callback;
    public final Object context;
    /**
     * Under state 0, the coroutine scope passed to create. Under state 1, the AppUserManager given
     * to the constructor.
     */
    public Object session;

    public PlacementCoroutine(LayoutModifierNode layoutModifierNode, g0_2 coordinator, ViewModelFactory viewModelFactory, BoundsFunction boundsFunction, Continuation continuation) {
        super(2, continuation);
        this.state = 0;
        this.context = layoutModifierNode;
        this.scope = coordinator;
        this.callback = viewModelFactory;
        this.handler = boundsFunction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int variant = state;
        Object target = context;
        Object owner = scope;
        Function0 provider = callback;
        kotlin.Function function = handler;
        switch (variant) {
            case 0:
                PlacementCoroutine placementCoroutine = new PlacementCoroutine((LayoutModifierNode) target, (g0_2) owner, (ViewModelFactory) provider, (BoundsFunction) function, continuation);
                // invokeSuspend later casts session to CoroutineScope, so create must run before
                // invokeSuspend for this variant.
                placementCoroutine.session = obj;
                return placementCoroutine;
            default:
                AppUserManager appUserManager = (AppUserManager) session;
                AppUserRecord appUserRecord = (AppUserRecord) target;
                // The scope argument obj is ignored here. The manager is carried over from
                // session, and the other fields are passed through in their original slots.
                return new PlacementCoroutine(appUserManager, appUserRecord, (Context) owner, provider, (Function1) function, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = state;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (variant) {
            case 0:
                // Returns whatever invokeSuspend returns, which here is the Job from the second
                // launch.
                return ((PlacementCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                PlacementCoroutine placementCoroutine2 = (PlacementCoroutine) create(coroutineScope, continuation);
                Unit unitValue = Unit.INSTANCE;
                placementCoroutine2.invokeSuspend(unitValue);
                // The body's return value is discarded and Unit is always returned.
                return unitValue;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = state;
        kotlin.Function function = handler;
        Function0 provider = callback;
        Object owner = scope;
        Object target = context;
        switch (variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) session;
                LayoutModifierNode layoutModifierNode = (LayoutModifierNode) target;
                // Both children are launched into the same scope, and neither is awaited in this
                // body.
                CoroutineLauncher.launch(coroutineScope, null, null, new LiveRaceCoroutine(layoutModifierNode, (g0_2) owner, (ViewModelFactory) provider, null, 1), 3);
                return CoroutineLauncher.launch(coroutineScope, null, null, new SuspendingTask(layoutModifierNode, (BoundsFunction) function, null, 4), 3);
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                AppUserManager manager = (AppUserManager) session;
                AppUserConverters appUserDao = manager.appUserDao;
                AppUserRecord appUserRecord = (AppUserRecord) target;
                // The record is persisted before the token is saved, and cachedAppUser is set
                // before updateDeviceParameters runs.
                appUserDao.save(appUserRecord);
                manager.saveApiToken(appUserRecord);
                manager.cachedAppUser = appUserRecord;
                manager.updateDeviceParameters((Context) owner, provider, (Function1) function);
                return Unit.INSTANCE;
        }
    }

    /**
     * Maps the user-saving arguments onto the shared fields: the record goes into context, the
     * Android context into scope, function0 into callback and the Function1 into handler.
     */
    public PlacementCoroutine(AppUserManager appUserManager, AppUserRecord appUserRecord, Context context, Function0 function0, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.state = 1;
        this.session = appUserManager;
        this.context = appUserRecord;
        this.scope = context;
        this.callback = function0;
        this.handler = callback;
    }
}
