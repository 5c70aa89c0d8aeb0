package com.google.android.gms.internal.measurement;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Runs four SQL statements in order on the database. */
public final class N1 {
    private N1() {
    }

    public static void u(SupportSQLiteDatabase db, String first, String second, String third, String fourth) {
        db.execSQL(first);
        db.execSQL(second);
        db.execSQL(third);
        db.execSQL(fourth);
    }
}
