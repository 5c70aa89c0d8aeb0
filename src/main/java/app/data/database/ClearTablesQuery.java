/*
 * Supplies the SQL text for one of thirty delete or update statements to the SharedStatement base,
 * which is built on the given Room database. The classId fixed at construction picks the
 * statement. Statements with a ? placeholder need their arguments bound before they run; the
 * others clear a whole table.
 */
package app.data.database;

import androidx.room.RoomDatabase;

import sql.SharedStatement;

public final class ClearTablesQuery extends SharedStatement {
    // Selects which statement createQuery returns.
    public final int classId;

    /**
     * The database goes straight to the SharedStatement constructor. classId is stored without a
     * range check, so any int is accepted, negative ones included.
     */
    public ClearTablesQuery(RoomDatabase roomDatabase, int classId) {
        super(roomDatabase);
        this.classId = classId;
    }

    @Override
    public final String createQuery() {
        // Values outside 0 to 28, such as 29 or -1, reach the default and clear the ranking table
        // instead of raising an error.
        switch (this.classId) {
            case 0:
                return "DELETE FROM user";
            case 1:
                return "DELETE FROM anonymous_settings";
            case 2:
                return "DELETE FROM article";
            case 3:
                return "DELETE FROM contact_info";
            case 4:
                // Takes one bound argument, the event id. Cases 10, 11, 14, 23, 25 and 26 likewise
                // each take exactly one argument.
                return "DELETE FROM event WHERE id=?";
            case 5:
                return "DELETE FROM event";
            case 6:
                return "DELETE FROM event_filter";
            case 7:
                return "DELETE FROM events_overview";
            case 8:
                return "DELETE FROM favourite_events_cache";
            case 9:
                return "DELETE FROM gps_live_tracking_session";
            case 10:
                return "DELETE FROM list_shortcuts_cache WHERE eventId=?";
            case 11:
                return "DELETE FROM live_passing WHERE participant_id = ?";
            case 12:
                return "DELETE FROM live_passing";
            case 13:
                return "DELETE FROM notifications_cache";
            case 14:
                return "DELETE FROM participant WHERE id = ?";
            case 15:
                return "DELETE FROM participant";
            case 16:
                // The only UPDATE. It binds two arguments in order: first the new lastGpsPing
                // value, then the participant id.
                return "UPDATE participant SET lastGpsPing = ? WHERE id = ?";
            case 17:
                return "DELETE FROM participant_mellarel_stats";
            case 18:
                return "DELETE FROM participant_passings";
            case 19:
                return "DELETE FROM participant_splits";
            case 20:
                return "DELETE FROM poi_cache";
            case 21:
                return "DELETE FROM profile";
            case 22:
                return "DELETE FROM race";
            case 23:
                return "DELETE FROM race_elevation WHERE raceId = ?";
            case 24:
                return "DELETE FROM race_elevation";
            case 25:
                // Deletes rows whose timestamp is strictly below the bound value. For example,
                // binding 1000 removes a row stamped 999 but keeps one stamped 1000.
                return "DELETE FROM race_elevation WHERE timestamp < ?";
            case 26:
                return "DELETE FROM ranking_filter WHERE eventId = ?";
            case 27:
                return "DELETE FROM ranking_filter";
            case 28:
                return "DELETE FROM rankings_cache";
            default:
                return "DELETE FROM ranking";
        }
    }
}
