/*
 * Composable-content lambda that, when invoked with a Composer, makes one of four composable calls
 * chosen by classId, casting the five stored objects to the types that call needs. The same five
 * fields are reused across all variants, so their names fit only variant 0; the other variants are
 * built through the general constructor with an explicit classId. Every call gets the int result
 * of O0.b_2.z as its last argument, and every branch returns Unit.
 */
package app.compare3;

import Ce.o_2;

import app.list.model.BarGraphData;
import app.timetable.ElevationChartKt;
import app.ui.helpers.AppHelpers;
import app.util.AppUtils;

import Yb.m_2;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.Lifecycle;


import b1.q_2;

import app.graphics.D_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateCollector implements Function2 {
    // Selects which composable call this lambda makes.
    public final int classId;
    /**
     * Untyped holders shared by every variant: in variant 2 all five must be Strings, and in
     * variant 1 callback must be an Object array.
     */
    public final Object callback;
    public final Object participants;
    public final Object scope;
    public final Object sessionState;
    public final Object owner;

    /**
     * Fixes classId to 0 and maps the arguments differently from the general constructor: here the
     * third argument goes to scope and the fourth goes to callback. flags is not stored.
     */
    public StateCollector(Ce.a owner, ArrayList participants, BarGraphData scope, Ce.a callback, Ce.k_2 sessionState, int flags) {
        this.classId = 0;
        this.owner = owner;
        this.participants = participants;
        this.scope = scope;
        this.callback = callback;
        this.sessionState = sessionState;
    }

    /**
     * Argument order is owner, callback, participants, scope, sessionState; a classId outside 0 to
     * 2 selects the default branch.
     */
    public StateCollector(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int flags, int classId) {
        this.classId = classId;
        this.owner = obj;
        this.callback = obj2;
        this.participants = obj3;
        this.scope = obj4;
        this.sessionState = obj5;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                // p2 must be a Number: the cast throws ClassCastException otherwise, getClass
                // throws on null, and its value is not read. Fields are cast only at call time, so
                // a wrong type surfaces only when the lambda runs.
                Composer composer = (Composer) p1;
                ((Number) p2).getClass();
                AppUtils.FinishTimeContent((Ce.a) this.owner, (ArrayList) this.participants, (BarGraphData) this.scope, (Ce.a) this.callback, (Ce.k_2) this.sessionState, composer, O0.b_2.z(24577));
                break;
            case 1:
                Composer composer2 = (Composer) p1;
                ((Number) p2).getClass();
                AppHelpers.collectWithLifecycle((Yf.i_2) this.owner, (Object[]) this.callback, (androidx.lifecycle.Lifecycle) this.participants, (Lifecycle.State) this.scope, (o_2) this.sessionState, composer2, O0.b_2.z(1));
                break;
            case 2:
                Composer composer3 = (Composer) p1;
                ((Number) p2).getClass();
                ElevationChartKt.ParticipationStats((String) this.owner, (String) this.callback, (String) this.participants, (String) this.scope, (String) this.sessionState, composer3, O0.b_2.z(1));
                break;
            default:
                Composer composer4 = (Composer) p1;
                ((Number) p2).getClass();
                // Any classId other than 0, 1 or 2 lands here.
                int composableKey = O0.b_2.z(1);
                g6.i_2.d((ac.a) this.owner, (q_2) this.callback, this.participants, (m_2) this.scope, (D_2) this.sessionState, composer4, composableKey);
                break;
        }
        return Unit.INSTANCE;
    }
}
