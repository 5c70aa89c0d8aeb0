package app.mireria;

import nu.veldezo.event_core.feature.events_overview.MireRiaFragment;

/**
 * Injects the events overview's fields from its fragment component.
 */
public interface SearchState {
    void injectMireRiaFragment(MireRiaFragment fragment);
}
