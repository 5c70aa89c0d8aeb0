package app.mireria;

/** Implemented by the fragment component; the Hilt base of its screen casts its component to it. */
public interface SearchState {
    /** Injects the events overview's search screen (a MireRiaFragment). */
    void injectMireRiaFragment(androidx.fragment.app.Fragment fragment);
}
