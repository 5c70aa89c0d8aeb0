/*
 * Gives Room what it needs to run the chat store: an open helper built with a RoomSchemaCallback
 * bound to this database, and one list of thirty tables that both change tracking and clearing
 * use. The schema needs no type converters, auto-migration specs or auto migrations, so those
 * methods return empty collections.
 */
package com.garnoro.close.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.database.RoomSchemaCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of CloseDatabase, the chat store: opens it through RoomSchemaCallback with
 * foreign keys on, and hands out its DAOs.
 */
public final class CloseDatabase_Impl extends CloseDatabase {
    /**
     * The one list that both the invalidation tracker and clearAllTables are built from, so a
     * table missing here is left out of both.
     */
    private static final String[] TABLES = {"app_user", "chat", "chat_message", "chat_message_x_purchased_item_collection",
            "chat_message_x_shop_product", "chat_message_x_timetable", "chat_storage",
            "event_type_translation", "geofence_entity", "image_meta", "invitation", "local_chat_state",
            "photo_filter", "preloaded_chat_message", "public_image", "publisher", "purchased_item_collection",
            "purchased_item", "purchased_item_property", "queue_item", "shop_product", "shop_product_property",
            "show", "survey", "survey_answer", "survey_question", "survey_question_option", "timetable",
            "timetable_time_slot", "user"};

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Opening is handed to the base class together with the schema callback; the string
        // argument is passed unchanged.
        return createOpenHelper(config, new RoomSchemaCallback(this), "0c127df7f7d1dff8c0fccbfc19a91c9b");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return createInvalidationTracker(TABLES);
    }

    @Override
    public void clearAllTables() {
        clearTables(true, TABLES);
    }

    /**
     * Empty, since no type converter has to be supplied from outside.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return new HashMap<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A new empty set each time, since no auto-migration spec is required.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are offered, whatever specs are passed in.
        return new ArrayList<>();
    }
}
