/*
 * Keeps the stored invitations in step with a fresh list from the caller, working through
 * InvitationDao only.
 */
package app.sync2

import entities.Invitation
import app.persistence.dao.InvitationDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InvitationService @Inject constructor(
    private val invitationDao: InvitationDao,
    chatService: ChatRepository
) {

    // Inserts new invitations, updates changed ones and deletes stored ones that are no longer present
    fun syncInvitations(newInvitations: List<Invitation>) {
        // Stored invitations are keyed by id; each matched one is removed from this map, so
        // whatever remains afterwards has no counterpart in the new list.
        val existingInvitations = invitationDao.getAll().associateBy { it.id } as MutableMap<Long, Invitation>
        for (invitation in newInvitations) {
            val existing = existingInvitations[invitation.id]
            if (existing != null) {
                existingInvitations.remove(existing.id)
                if (existing != invitation) {
                    invitationDao.update(invitation)
                }
                continue
            }
            // With duplicate ids in newInvitations, the second finds its entry already removed and
            // is inserted again.
            invitationDao.insert(invitation)
        }
        if (existingInvitations.isNotEmpty()) {
            for (invitation in existingInvitations.values) {
                invitationDao.delete(invitation)
            }
        }
    }

}
