package com.google.android.gms.internal.measurement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.di.SingletonComponent;
import app.di.DependencyFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function2;

/** Shared helpers the callers reach under this name: navigation, inflation, SQL, Compose groups, hashing. */
public final class N1 {
    private N1() {
    }

    /** Linear interpolation: from + (to - from) * fraction. */
    public static float a(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }

    /** One step of a data-class hash: (partial + value.hashCode()) * multiplier. */
    public static int g(int partial, int multiplier, Object value) {
        return (partial + value.hashCode()) * multiplier;
    }

    /** Inflates layout into root without attaching, using the parent's context. */
    public static View h(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** The component's scoped provider of binding n: made once, on first use, and kept. */
    public static Provider i(SingletonComponent component, int n) {
        return DoubleCheck.provider(new DependencyFactory(component, n));
    }

    /** Closes the current replaceable group, opens the next one under key and returns its remembered value. */
    public static Object j(Composer composer, boolean isNode, int key) {
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(key);
        return composer.rememberedValue();
    }

    /** Stores the composite key hash on the node being built. */
    public static void q(int remembered, Composer composer, int hash, Function2 setter) {
        composer.updateRememberedValue(remembered);
        composer.apply(hash, setter);
    }

    /** Navigates along the action or to the destination with this id. */
    public static void r(int id, NavController navController) {
        navController.navigate(id);
    }

    /** Runs four statements in order. */
    public static void u(SupportSQLiteDatabase db, String first, String second, String third, String fourth) {
        db.execSQL(first);
        db.execSQL(second);
        db.execSQL(third);
        db.execSQL(fourth);
    }
}
