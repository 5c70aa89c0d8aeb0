package app.persistence.dao

import com.garnoro.close.persistence.CloseDatabase_Impl

/** The chat store's DAO of the purchased item collections. */
class PurchasedItemCollectionDao(val __db: CloseDatabase_Impl)
