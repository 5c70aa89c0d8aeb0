/*
 * Supplies the JsonConverters type converter registered on a Room database, packaged as a Kotlin
 * Function0 so it can initialise lazy fields such as ClassificationDaos.converters and
 * WeatherDao.converters. Both variants perform the same lookup and fail fast when no converter is
 * registered.
 */
package app.data.query;

import kotlin.jvm.functions.Function0;
import data.db.JsonConverters;
import androidx.room.RoomDatabase;

public final class EventDaoProvider implements Function0 {
    public final int variant;
    public final RoomDatabase database;

    public EventDaoProvider(RoomDatabase roomDatabase, int variant) {
        this.variant = variant;
        this.database = roomDatabase;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object value;
        switch (this.variant) {
            case 0:
                // getTypeConverter returns null when the database was built without a
                // JsonConverters instance.
                value = this.database.getTypeConverter(JsonConverters.class);
                if (value == null) {
                    // Throwing here means a lazy field using this provider never caches null.
                    throw new IllegalStateException("Required value was null.");
                }
                break;
            default:
                value = this.database.getTypeConverter(JsonConverters.class);
                if (value == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                break;
        }
        return (JsonConverters) value;
    }
}
