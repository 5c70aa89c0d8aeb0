package nu.veldezo.event_core.data.model

/** The split times of several participants, to compare them: one item per participant. */
class CompareParticipantsSplitsResponse(@JvmField val items: List<CompareParticipantsSplitsItem>)

/** One participant's split times. */
class CompareParticipantsSplitsItem(@JvmField val participantId: Long, @JvmField val splits: List<SplitX>)
