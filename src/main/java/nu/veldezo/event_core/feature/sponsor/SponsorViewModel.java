/*
 * Exposes all sponsor categories as an observable query over the sponsor_category table, then
 * starts an initialisation job once the query is set up.
 */
package nu.veldezo.event_core.feature.sponsor;

import androidx.lifecycle.u1_2;

import coroutines.Launcher;

import base.BaseViewModel;

import checks.Checks;

import dao.QueryCallable;
import dao.SponsorDao;

import java.util.TreeMap;

import query.QueryLiveData;
import query.QueryStatement;

import repository.SponsorRepository;

import sponsors.SponsorBridge;
import sponsors.SponsorInitJob;

import sql.QueryFactory;

public final class SponsorViewModel extends BaseViewModel {
    public final QueryLiveData sponsorCategories;
    public final SponsorRepository sponsorRepository;
    public final SponsorBridge eventConfigBridge;

    public SponsorViewModel(SponsorRepository sponsorRepository, SponsorBridge eventConfigBridge) {
        // Only sponsorRepository is null-checked; the bridge is stored as given.
        Checks.checkParameter("sponsorRepository", sponsorRepository);
        this.sponsorRepository = sponsorRepository;
        this.eventConfigBridge = eventConfigBridge;
        SponsorRepository repository = this.sponsorRepository;
        SponsorDao sponsorDao = (SponsorDao) repository.dao;
        TreeMap queryPool = QueryStatement.pool;
        // No placeholders are bound, so every sponsor_category row is selected without a filter.
        QueryStatement query = QueryFactory.acquire(0, "SELECT * FROM sponsor_category");
        this.sponsorCategories = sponsorDao.database.tracker.createLiveData(new String[]{"sponsor_category"}, new QueryCallable(sponsorDao, 13, query));
        Launcher.launch(u1_2.f(this), null, null, new SponsorInitJob(this, null), 3);
    }
}
