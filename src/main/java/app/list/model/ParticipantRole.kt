package app.list.model

/** A participant's part in the race: one who runs it, or Unknown for a spectator, who has no status to show. */
enum class ParticipantRole { Runner, Unknown }
