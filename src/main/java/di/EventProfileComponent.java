package di;

/** The fragment component as EventProfileFragment's Hilt base reads it (the fragment has no members to inject). */
public interface EventProfileComponent {
}
