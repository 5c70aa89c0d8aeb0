/*
 * Reconciles the stored publishers with a new list by id. Matching ids are updated only when the
 * objects differ, new ids are inserted, and stored ids absent from the list are deleted.
 */
package app.sync2

import app.persistence.dao.PublisherDao
import entities.Publisher

class PublisherSync(
        private val publisherDao: PublisherDao
) {
    fun syncPublishers(newPublishers: List<Publisher>) {
        val startPubs = publisherDao.all
        // Each matched id is removed from this map, so whatever remains after the loop is exactly
        // the set to delete.
        val startPubIds = startPubs.associateBy( { it.id } ) as MutableMap<Long, Publisher>

        for (pub in newPublishers) {
            val alreadyExistingPub = startPubIds[pub.id]
            if (alreadyExistingPub != null) {
                startPubIds.remove(alreadyExistingPub.id)
            }
            if (alreadyExistingPub != null) {
                if (alreadyExistingPub != pub) {
                    publisherDao.update(pub)
                }
            } else {
                // A publisher whose id appears twice in newPublishers is inserted again on its
                // second occurrence, since its id was already removed from the map.
                publisherDao.insert(pub)
            }
        }
        if (startPubIds.isNotEmpty()) {
            for (pub in startPubIds.values) {
                publisherDao.delete(pub)
            }
        }
    }
}
