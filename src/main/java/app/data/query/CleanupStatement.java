/*
 * Supplies the SQL text of a Room statement, picked by the id given at construction, for the
 * database passed to the superclass.
 */
package app.data.query;

import androidx.room.RoomDatabase;
import statement.SqlStatement;

public final class CleanupStatement extends SqlStatement {
    public final int statementId;

    public CleanupStatement(RoomDatabase roomDatabase, int statementId) {
        super(roomDatabase);
        this.statementId = statementId;
    }

    @Override
    public final String createQuery() {
        // Ids 0 to 6 each pick one statement, and every other id, including negatives, falls to
        // the default. Case 6 claims up to a limit of untokened READY items that are due by a
        // time, lowest ids first, by stamping them with a token and PROCESSING. Its arguments bind
        // in the order token, time, limit. The default sets PROCESSING items due by the bound time
        // back to READY and clears their token.
        switch (this.statementId) {
            case 0:
                return "DELETE FROM ranking WHERE race_id=?";
            case 1:
                return "DELETE FROM sponsor_category";
            case 2:
                return "DELETE FROM timeline";
            case 3:
                return "DELETE FROM timetable_cache WHERE raceId=?";
            case 4:
                return "DELETE FROM chat_message where uuid = ?";
            case 5:
                return "DELETE FROM survey_answer WHERE  chatId = ? AND surveyQuestionId = ?";
            case 6:
                return "UPDATE queue_item SET pickupToken = ?, status = 'PROCESSING' WHERE id IN (SELECT id FROM queue_item WHERE pickupToken IS null AND status = 'READY' AND executeAt <= ? ORDER BY id LIMIT ?)";
            default:
                return "UPDATE queue_item SET pickupToken = null, status = 'READY' WHERE pickupToken IS NOT null AND status = 'PROCESSING' and executeAt <= ?";
        }
    }
}
