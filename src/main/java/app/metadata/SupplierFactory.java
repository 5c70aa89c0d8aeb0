/*
 * Supplies lists of pairs built from the owner repository's source, chosen by kind. Kind 0 always
 * yields two pairs, from PairFactory.firstOf and secondOf. Any other kind yields one pair from
 * singleOf when the owner is enabled, and an empty list otherwise.
 */
package app.metadata;

import kotlin.jvm.functions.Function0;
import types.Pair2;

import elements.ElementSource;
import factories.PairFactory;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;

public final class SupplierFactory implements Function0 {
    public final int kind;
    public final ParticipantRepository owner;

    public SupplierFactory(ParticipantRepository owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Pair2[] pairs = new Pair2[2];
                ElementSource source = this.owner.source;
                pairs[0] = PairFactory.firstOf(source);
                pairs[1] = PairFactory.secondOf(source);
                return CollectionUtils2.listOfAll(pairs);
            default:
                ParticipantRepository participantRepository = this.owner;
                // enabled is read on each get call rather than at construction, so the result
                // follows the owner's current value.
                return participantRepository.enabled
                        ? CollectionUtils2.listOfOne(PairFactory.singleOf(participantRepository.source))
                        : EmptyList.INSTANCE;
        }
    }
}
