package app.data.query

import androidx.lifecycle.LiveData
import nu.veldezo.event_core.data.model.ContactInfo

/** The contact_info table: an event's contact details, keyed by the event id. */
interface ContactInfoDao {
    fun getContactInfo(eventId: Long): LiveData<ContactInfo?>

    suspend fun insertContactInfo(contactInfo: ContactInfo)
}
