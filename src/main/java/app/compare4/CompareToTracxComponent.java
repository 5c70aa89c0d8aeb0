package app.compare4;

/** Implemented by the fragment component; the Hilt base of its screen casts its component to it. */
public interface CompareToTracxComponent {
}
