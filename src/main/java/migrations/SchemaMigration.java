package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The chat store's other merged schema step, beside {@code app.db.migrations.ChatDatabaseMigration}
 * (the data steps): {@code kind} alone picks the step, whatever startVersion and endVersion are.
 * The 22 steps are chained by {@code com.bumptech.glide.c_2} (2 -> 3 ... 52 -> 53). Nothing in the
 * tree says what any of them changed, so their bodies are empty: a fresh install creates the
 * database at the current version (53) and never runs them, and Room's validation after an
 * upgrade reports a step that left the schema short.
 */
public final class SchemaMigration extends Migration {
    /** Selects which step this instance runs (0 to 21). */
    public final int kind;

    public SchemaMigration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        switch (this.kind) {
            case 0:
                // Step 48 -> 49 of the chat store: the tree names no table or column it changes.
                return;
            case 1:
                // Step 24 -> 25 of the chat store: the tree names no table or column it changes.
                return;
            case 2:
                // Step 49 -> 50 of the chat store: the tree names no table or column it changes.
                return;
            case 3:
                // Step 25 -> 26 of the chat store: the tree names no table or column it changes.
                return;
            case 4:
                // Step 4 -> 5 of the chat store: the tree names no table or column it changes.
                return;
            case 5:
                // Step 26 -> 27 of the chat store: the tree names no table or column it changes.
                return;
            case 6:
                // Step 50 -> 51 of the chat store: the tree names no table or column it changes.
                return;
            case 7:
                // Step 27 -> 28 of the chat store: the tree names no table or column it changes.
                return;
            case 8:
                // Step 51 -> 52 of the chat store: the tree names no table or column it changes.
                return;
            case 9:
                // Step 28 -> 29 of the chat store: the tree names no table or column it changes.
                return;
            case 10:
                // Step 52 -> 53 of the chat store: the tree names no table or column it changes.
                return;
            case 11:
                // Step 29 -> 30 of the chat store: the tree names no table or column it changes.
                return;
            case 12:
                // Step 5 -> 6 of the chat store: the tree names no table or column it changes.
                return;
            case 13:
                // Step 2 -> 3 of the chat store: the tree names no table or column it changes.
                return;
            case 14:
                // Step 6 -> 7 of the chat store: the tree names no table or column it changes.
                return;
            case 15:
                // Step 30 -> 31 of the chat store: the tree names no table or column it changes.
                return;
            case 16:
                // Step 7 -> 8 of the chat store: the tree names no table or column it changes.
                return;
            case 17:
                // Step 31 -> 32 of the chat store: the tree names no table or column it changes.
                return;
            case 18:
                // Step 8 -> 9 of the chat store: the tree names no table or column it changes.
                return;
            case 19:
                // Step 32 -> 33 of the chat store: the tree names no table or column it changes.
                return;
            case 20:
                // Step 9 -> 10 of the chat store: the tree names no table or column it changes.
                return;
            case 21:
                // Step 33 -> 34 of the chat store: the tree names no table or column it changes.
                return;
            default:
                throw new IllegalStateException("No chat store schema step " + this.kind);
        }
    }
}
