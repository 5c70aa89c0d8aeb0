/*
 * Supplies DAO and holder objects on demand over one shared database. A DaoFactory is built with
 * the database and a fixed index, and its invoke() maps that index through a switch to one
 * constructor, passing the database in. Indices 0 to 26 each select one type, and every other
 * value selects the default. Callers hold the factory as a Function0 and call invoke() each time
 * they need an instance.
 */
package data.db;

import kotlin.jvm.functions.Function0;

import app.data.query.ArticleDao;
import app.data.query.ClassificationDaos;
import app.data.query.EventDaos;
import app.data.query.EventSettingsDao;
import app.data.query.FavouriteEventsDao;
import app.data.query.GpsPingDao;
import app.data.query.GpsSessionRepository;
import app.data.query.LazyServiceHolder;
import app.data.query.LazyTaskHolder;
import app.data.query.LivePassingDao;
import app.data.query.MellaRelStatsHolder;
import app.data.query.NotificationDao;
import app.data.query.NotificationDaos;
import app.data.query.OverlayDaos;
import app.data.query.ParticipantDao;
import app.data.query.PoiDao;
import app.data.query.QueueDao;
import app.data.query.RankingDao;
import app.data.query.RankingDaos;
import app.data.query.RaceDao;
import app.data.query.ReplayPassingDao;
import app.data.query.ResultDaos;
import app.data.query.SponsorDao;
import app.data.query.SurveyDao;
import app.data.query.TimetableDao;
import app.data.query.TimingDaos;
import app.data.query.TimingDaos2;
import app.data.query.WeatherDao;

import nu.veldezo.event_core.data.db.EventDatabase_Impl;

/**
 * Function0 that builds a DAO over the shared database for a fixed index. Each invoke() call
 * constructs a new instance and never reuses an earlier one.
 */
public final class DaoFactory implements Function0 {
	// Selects which DAO implementation invoke() creates.
	public final int index;
	/**
	 * Passed as is to whichever constructor invoke() selects; it is final, so every instance from
	 * one factory shares the same database.
	 */
	public final EventDatabase_Impl database;
	/**
	 * Stores both arguments without checking them, so a null database reaches the DAO constructors
	 * as is.
	 */
	public DaoFactory(EventDatabase_Impl database, int index) {
		this.index = index;
		this.database = database;
	}

	@Override
	public final Object invoke() {
		// Each index maps to one constructor. For example, index 13 returns a new RaceDao, while
		// index 27 or -1 falls through to the default.
		switch (index) {
			case 0:
				return new EventDaos(database);

			case 1:
				return new SurveyDao(database);

			case 2:
				return new ResultDaos(database);

			case 3:
				return new LazyTaskHolder(database);

			case 4:
				return new TimingDaos(database);

			case 5:
				return new EventSettingsDao(database);

			case 6:
				return new GpsSessionRepository(database);

			case 7:
				return new ReplayPassingDao(database);

			case 8:
				return new WeatherDao(database);

			case 9:
				return new SponsorDao(database);

			case 10:
				return new LazyServiceHolder(database);

			case 11:
				return new OverlayDaos(database);

			case 12:
				return new GpsPingDao(database);

			case 13:
				return new RaceDao(database);

			case 14:
				return new ParticipantDao(database);

			case 15:
				return new LivePassingDao(database);

			case 16:
				return new MellaRelStatsHolder(database);

			case 17:
				return new ArticleDao(database);

			case 18:
				return new ClassificationDaos(database);

			case 19:
				return new QueueDao(database);

			case 20:
				return new TimetableDao(database);

			case 21:
				return new NotificationDao(database);

			case 22:
				return new RankingDaos(database);

			case 23:
				return new RankingDao(database);

			case 24:
				return new PoiDao(database);

			case 25:
				return new NotificationDaos(database);

			case 26:
				return new FavouriteEventsDao(database);

			// Reached for every index outside 0 to 26, so a wrong or negative index still yields a
			// TimingDaos2 instead of failing.
			default:
				return new TimingDaos2(database);
		}
	}
}
