/*
 * Supplies a Room type converter on demand: invoke uses index to pick a converter class and looks
 * that class up on the held database. If the database has no converter of that class, invoke
 * throws instead of returning null. The class implements Function0 so it can be wrapped in a
 * Kotlin lazy, as DatabaseHolder does with index 0, which defers the lookup to first access. Both
 * the database and the index are fixed at construction, so a given instance always asks for the
 * same class.
 */
package app.data.database;

import data.db.JsonConverters;

import kotlin.jvm.functions.Function0;

import json.JsonAdapters;

import androidx.room.RoomDatabase;

public final class DaoProvider implements Function0 {
    /**
     * The database whose registered type converters are searched. It is read on every call to
     * invoke.
     */
    public final RoomDatabase $database;
    // Selects which converter type invoke looks up.
    public final int index;

    /**
     * Stores both arguments as given. A null database goes unnoticed here and only shows up as a
     * NullPointerException the first time invoke dereferences it.
     */
    public DaoProvider(RoomDatabase roomDatabase, int index) {
        this.index = index;
        this.$database = roomDatabase;
    }

    /**
     * The result is typed Object. A caller that needs the typed converter must cast it to the
     * class that matches the index it chose, or the cast fails with ClassCastException.
     */
    @Override
    public final Object invoke() {
        // There is one branch for each index from 0 to 28, plus a default. Every branch repeats
        // the same steps: ask getTypeConverter for one class, return the non-null result cast to
        // that class, otherwise throw IllegalStateException.
        switch (this.index) {
            // Index 0, the value DatabaseHolder passes, resolves JsonAdapters. Room's
            // getTypeConverter returns null when no converter of the requested class was
            // registered on the database builder, and the check below turns that case into an
            // exception.
            case 0:
                Object objT = this.$database.getTypeConverter(JsonAdapters.class);
                if (objT != null) {
                    return (JsonAdapters) objT;
                }
                // The exception escapes invoke. Under a Kotlin lazy a failed initialiser is not
                // cached, so the next access repeats this lookup and throws again for as long as
                // no converter is registered.
                throw new IllegalStateException("Required value was null.");
            // Index 1 resolves JsonConverters, the class most indices use. Every branch throws the
            // same message, so the message alone does not show which converter class was missing.
            case 1:
                Object objT2 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT2 != null) {
                    return (JsonConverters) objT2;
                }
                throw new IllegalStateException("Required value was null.");
            case 2:
                Object objT3 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT3 != null) {
                    return (JsonConverters) objT3;
                }
                throw new IllegalStateException("Required value was null.");
            case 3:
                Object objT4 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT4 != null) {
                    return (JsonConverters) objT4;
                }
                throw new IllegalStateException("Required value was null.");
            case 4:
                Object objT5 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT5 != null) {
                    return (JsonConverters) objT5;
                }
                throw new IllegalStateException("Required value was null.");
            // Index 5 goes back to JsonAdapters. Only indices 0, 5, 7, 14, 17 and 23 resolve that
            // class.
            case 5:
                Object objT6 = this.$database.getTypeConverter(JsonAdapters.class);
                if (objT6 != null) {
                    return (JsonAdapters) objT6;
                }
                throw new IllegalStateException("Required value was null.");
            case 6:
                Object objT7 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT7 != null) {
                    return (JsonConverters) objT7;
                }
                throw new IllegalStateException("Required value was null.");
            // Index 7 resolves JsonAdapters with the same steps as index 5.
            case 7:
                Object objT8 = this.$database.getTypeConverter(JsonAdapters.class);
                if (objT8 != null) {
                    return (JsonAdapters) objT8;
                }
                throw new IllegalStateException("Required value was null.");
            case 8:
                Object objT9 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT9 != null) {
                    return (JsonConverters) objT9;
                }
                throw new IllegalStateException("Required value was null.");
            case 9:
                Object objT10 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT10 != null) {
                    return (JsonConverters) objT10;
                }
                throw new IllegalStateException("Required value was null.");
            case 10:
                Object objT11 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT11 != null) {
                    return (JsonConverters) objT11;
                }
                throw new IllegalStateException("Required value was null.");
            case 11:
                Object objT12 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT12 != null) {
                    return (JsonConverters) objT12;
                }
                throw new IllegalStateException("Required value was null.");
            case 12:
                Object objT13 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT13 != null) {
                    return (JsonConverters) objT13;
                }
                throw new IllegalStateException("Required value was null.");
            case 13:
                Object objT14 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT14 != null) {
                    return (JsonConverters) objT14;
                }
                throw new IllegalStateException("Required value was null.");
            // Index 14 resolves JsonAdapters. Because invoke returns Object, changing the class
            // named here changes what callers using 14 receive without any compile-time error.
            case 14:
                Object objT15 = this.$database.getTypeConverter(JsonAdapters.class);
                if (objT15 != null) {
                    return (JsonAdapters) objT15;
                }
                throw new IllegalStateException("Required value was null.");
            case 15:
                Object objT16 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT16 != null) {
                    return (JsonConverters) objT16;
                }
                throw new IllegalStateException("Required value was null.");
            case 16:
                Object objT17 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT17 != null) {
                    return (JsonConverters) objT17;
                }
                throw new IllegalStateException("Required value was null.");
            // Index 17 resolves JsonAdapters.
            case 17:
                Object objT18 = this.$database.getTypeConverter(JsonAdapters.class);
                if (objT18 != null) {
                    return (JsonAdapters) objT18;
                }
                throw new IllegalStateException("Required value was null.");
            case 18:
                Object objT19 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT19 != null) {
                    return (JsonConverters) objT19;
                }
                throw new IllegalStateException("Required value was null.");
            case 19:
                Object objT20 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT20 != null) {
                    return (JsonConverters) objT20;
                }
                throw new IllegalStateException("Required value was null.");
            case 20:
                Object objT21 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT21 != null) {
                    return (JsonConverters) objT21;
                }
                throw new IllegalStateException("Required value was null.");
            case 21:
                Object objT22 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT22 != null) {
                    return (JsonConverters) objT22;
                }
                throw new IllegalStateException("Required value was null.");
            case 22:
                Object objT23 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT23 != null) {
                    return (JsonConverters) objT23;
                }
                throw new IllegalStateException("Required value was null.");
            // Index 23 is the last index mapped to JsonAdapters. Indices 24 to 28 and the default
            // all resolve JsonConverters.
            case 23:
                Object objT24 = this.$database.getTypeConverter(JsonAdapters.class);
                if (objT24 != null) {
                    return (JsonAdapters) objT24;
                }
                throw new IllegalStateException("Required value was null.");
            case 24:
                Object objT25 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT25 != null) {
                    return (JsonConverters) objT25;
                }
                throw new IllegalStateException("Required value was null.");
            case 25:
                Object objT26 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT26 != null) {
                    return (JsonConverters) objT26;
                }
                throw new IllegalStateException("Required value was null.");
            case 26:
                Object objT27 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT27 != null) {
                    return (JsonConverters) objT27;
                }
                throw new IllegalStateException("Required value was null.");
            case 27:
                Object objT28 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT28 != null) {
                    return (JsonConverters) objT28;
                }
                throw new IllegalStateException("Required value was null.");
            case 28:
                Object objT29 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT29 != null) {
                    return (JsonConverters) objT29;
                }
                throw new IllegalStateException("Required value was null.");
            // Reached for any index outside 0 to 28, for example 29, 100 or -1. Each of these
            // resolves JsonConverters exactly as index 28 does.
            default:
                Object objT30 = this.$database.getTypeConverter(JsonConverters.class);
                if (objT30 != null) {
                    return (JsonConverters) objT30;
                }
                throw new IllegalStateException("Required value was null.");
        }
    }
}
