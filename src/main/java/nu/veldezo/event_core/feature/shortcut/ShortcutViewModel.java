/*
 * Loads one shortcut as an observable query, using the required "id" argument. It maps the result
 * into shortcutState and starts an initialisation job for that id.
 */
package nu.veldezo.event_core.feature.shortcut;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.u1_2;
import androidx.lifecycle.MediatorLiveData;

import coroutines.Launcher;

import base.BaseViewModel;

import checks.Checks;

import dao.QueryCallable;
import dao.ShortcutDao;

import java.util.TreeMap;

import livedata.LiveDataOps;

import mappers.Mapper;

import query.QueryLiveData;
import query.QueryStatement;

import app.repository.ShortcutRepository;

import shortcuts.ShortcutBridge;
import shortcuts.ShortcutInitJob;

import app.sql.QueryFactory;

public final class ShortcutViewModel extends BaseViewModel {
    public final QueryLiveData shortcutQuery;
    public final long shortcutId;
    public final MediatorLiveData shortcutState;
    public final ShortcutRepository shortcutRepository;
    public final ShortcutBridge eventConfigBridge;

    public ShortcutViewModel(SavedStateHandle handle, ShortcutRepository shortcutRepository, ShortcutBridge eventConfigBridge) {
        Checks.checkParameter("handle", handle);
        Checks.checkParameter("shortcutRepository", shortcutRepository);
        this.shortcutRepository = shortcutRepository;
        this.eventConfigBridge = eventConfigBridge;
        Object value;
        // A missing "id" key and a null value each throw IllegalArgumentException; there is no
        // default.
        if (!handle.a.containsKey("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        value = handle.b("id");
        if (value == null) {
            throw new IllegalArgumentException("Argument \"id\" of type long does not support null values");
        }
        // A non-null value that is not a Long fails this cast with ClassCastException.
        this.shortcutId = ((Long)value).longValue();

        ShortcutDao shortcutDao = (ShortcutDao) shortcutRepository.dao;
        TreeMap queryPool = QueryStatement.pool;
        // The id is bound to the first placeholder, so for id 7 the query reads the row whose id
        // is 7, at most one row.
        QueryStatement query = QueryFactory.acquire(1, "SELECT * FROM shortcuts WHERE id=? LIMIT 1");
        query.bindLong(1, shortcutId);
        // The query is registered under the table it reads, shortcuts, and is run through the
        // shortcut DAO.
        this.shortcutQuery = shortcutDao.database.tracker.createLiveData(new String[]{"shortcuts"}, new QueryCallable(shortcutDao, 11, query));

        this.shortcutState = LiveDataOps.map(this.shortcutQuery, new Mapper(23));

        // The job receives shortcutId directly and is launched only after shortcutState is set.
        Launcher.launch(u1_2.f(this), null, null, new ShortcutInitJob(this, shortcutId, null), 3);
    }
}
