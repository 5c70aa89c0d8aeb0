package di;

/** The fragment component as AnonymousProfileFragment's Hilt base reads it (the fragment has no members to inject). */
public interface AnonymousProfileComponent {
}
