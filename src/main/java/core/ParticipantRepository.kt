package core

/** Participant data whose stores are made on first use, through [daoProvider]. */
class ParticipantRepository(val daoProvider: DaoProvider) {

    /** The stores, each made once when first read. */
    class DaoProvider(val productRepository: Lazy<Any>)
}
