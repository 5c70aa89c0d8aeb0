package app.repository

import api.ContactApi
import app.data.query.ContactInfoDao
import event.state.EventState

class ContactRepository(
    val contactApi: ContactApi,
    val contactInfoDao: ContactInfoDao,
) {
    /**
     * Reads contact info for whichever event EventState holds at call time.
     */
    fun getContactInfo() = contactInfoDao.getContactInfo(EventState.eventId)

    /** The current event's contact details, as the explore screen reads them. */
    fun getContacts() = getContactInfo()

    /** Fetches the current event's contact details and stores them. */
    suspend fun refreshContactInfo() {
        contactInfoDao.insertContactInfo(contactApi.getContactInfo(EventState.eventId))
    }
}
