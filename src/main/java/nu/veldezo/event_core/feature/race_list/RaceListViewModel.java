/*
 * Requires a selectedRaceId argument and fails at construction if it is absent or null. races is
 * built from a fresh list state, the selected id and the repository's races, joined through
 * CombineRacesBlock. LoadRacesJob with the same id is then handed to q0_2.w.
 */
package nu.veldezo.event_core.feature.race_list;

import racelist.CombineRacesBlock;
import racelist.LoadRacesJob;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.u1_2;

import bf.q0_2;

import hc.b_2;

import o7.a_2;

import data.RaceRepository;

import rg.s_2;

import sh.g1;
import sh.u0_2;

import base.BaseViewModel;

public final class RaceListViewModel extends BaseViewModel {
    public final RaceRepository raceRepository;
    public final g1 raceListState;
    public final LiveData races;

    public RaceListViewModel(SavedStateHandle handle, RaceRepository raceRepository) {
        this.raceRepository = raceRepository;
        // Two separate failures: no key at all gives the missing-argument message, and a key
        // holding null gives the no-null-values message.
        if (!handle.a.containsKey("selectedRaceId")) {
            throw new IllegalArgumentException("Required argument \"selectedRaceId\" is missing and does not have an android:defaultValue");
        }
        Long l = (Long) handle.b("selectedRaceId");
        if (l == null) {
            throw new IllegalArgumentException("Argument \"selectedRaceId\" of type long does not support null values");
        }
        // Unboxed once, so the same primitive id feeds both the combined stream and LoadRacesJob.
        long longValue = l.longValue();
        g1 listState = u0_2.b(s_2.C);
        // raceListState is kept in a field; the combined races stream reads the same object.
        this.raceListState = listState;
        this.races = b_2.k(a_2.h(listState, u0_2.b(longValue), b_2.j(raceRepository.getRaces()), new CombineRacesBlock(this, null)));
        q0_2.w(u1_2.f(this), null, null, new LoadRacesJob(this, longValue, null), 3);
    }
}
