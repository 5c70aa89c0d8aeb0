package di;

/** The fragment component as GlobalProfileFragment's Hilt base reads it (the fragment has no members to inject). */
public interface GlobalProfileComponent {
}
