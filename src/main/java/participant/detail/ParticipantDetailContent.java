/*
 * Compose content lambdas for the participant detail screen. The variant fixed at construction
 * picks which of two sections invoke() draws, and each reads state from the fragment's view model.
 * Variant 0 observes hasSubscription as a list and draws a ScreenLambda wrapped in app typography
 * only when that list is non-empty. Any other variant collects participantState, starting from an
 * empty list, and always draws a ParticipantDetailSection. Both variants first let Compose skip
 * the body when nothing changed.
 */
package participant.detail;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import compose.Composer2;

import app.theme.AppTypography;

import app.click.ScreenLambda;

import tags.DuringTag;

import state.CacheValidator;

import flows.FlowCollectors;

import lambdas.ComposableLambdas;

import ui.participant.detail.ParticipantDetailSection;

import java.util.List;

import kotlin.Unit;

import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;

import kotlin.collections.EmptyList;

public final class ParticipantDetailContent implements Function2 {

	// Selects which section of the detail screen invoke() renders.
	public final int variant;
	public final ParticipantDetailDuringFragment fragment;

	public ParticipantDetailContent(ParticipantDetailDuringFragment participantDetailDuringFragment, int i) {
		this.variant = i;
		this.fragment = participantDetailDuringFragment;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(Object obj, Object obj2) {
		int i = this.variant;
		Unit unit = Unit.INSTANCE;
		EmptyList empty = EmptyList.INSTANCE;
		List list = empty;
		ParticipantDetailDuringFragment participantDetailDuringFragment = this.fragment;
		switch (i) {
			case 0:
				Composer composer = (Composer) obj;
				// When the low two bits equal 2, as in a flags value of 6, and the composer is
				// skipping, the earlier output is reused and the body is not run.
				if ((((Number) obj2).intValue() & 3) == 2) {
					Composer2 composer2 = (Composer2) composer;
					if (composer2.isSkipping()) {
						composer2.skipToGroupEnd();
						return unit;
					}
				}
				DuringTag tag = ParticipantDetailDuringFragment.factory;
				List list2 = (List) CacheValidator.observeAsState(participantDetailDuringFragment.getViewModel().hasSubscription, composer).getValue();
				// A null observed value leaves list as the shared empty list, so the check below
				// treats null and empty the same way.
				if (list2 != null) {
					list = list2;
				}
				if (!list.isEmpty()) {
					AppTypography.ProvideAppTypography(null, false, null, ComposableLambdas.composableLambda(1822972220, new ScreenLambda(4, list, participantDetailDuringFragment), composer), composer, 3072, 7);
				}
				return unit;
			default:
				Composer composer2 = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) == 2) {
					Composer2 composer3 = (Composer2) composer2;
					if (composer3.isSkipping()) {
						composer3.skipToGroupEnd();
						return unit;
					}
				}
				DuringTag tag2 = ParticipantDetailDuringFragment.factory;
				// Because it starts from the empty list, the section is built with no entries
				// until the flow emits.
				List list3 = (List) FlowCollectors.collect(participantDetailDuringFragment.getViewModel().participantState, empty, composer2).getValue();
				AppTypography.ProvideAppTypography(null, false, null, ComposableLambdas.composableLambda(-1748795783, new ParticipantDetailSection(list3, 1), composer2), composer2, 3072, 7);
				return unit;
		}
	}
}
