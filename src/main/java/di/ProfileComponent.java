package di;

/** The fragment component as ProfileFragment's Hilt base reads it (the fragment has no members to inject). */
public interface ProfileComponent {
}
