package participant.detail;

import app.click.ParticipantDetailViewModel;
import app.click.RankingsSheet;

import navigation.NavigationUtils;

import android.view.View;

import sheets.BottomSheetController;

import app.veldezo.util.UiHelpers;

import client.plugin.AnalyticsEvent;

import analytics.AnalyticsParams;

import tags.DuringTag;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;

/**
 * One listener class serves two buttons on the during-race detail screen. The variant picks the
 * action.
 */
public final class ParticipantClickListener implements View.OnClickListener {

	// 0 shows the rankings, any other value shows the participant on the map.
	public final int variant;
	public final ParticipantDetailDuringFragment fragment;
	public final Participant participant;

	public ParticipantClickListener(ParticipantDetailDuringFragment participantDetailDuringFragment, Participant participant, int i) {
		this.variant = i;
		this.fragment = participantDetailDuringFragment;
		this.participant = participant;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// Both branches log an analytics event carrying the participant id, then navigate with the
		// bottom sheet controller held in fragment.arguments.
		switch (this.variant) {
			case 0:
				DuringTag tag = ParticipantDetailDuringFragment.factory;
				long id = this.participant.id;
				this.fragment.getViewModel().analytics.tracker.track(new AnalyticsEvent("participant_detail_click_show_rankings", new AnalyticsParams(id)));
				// Opens the rankings sheet.
				NavigationUtils.navigate((BottomSheetController) this.fragment.arguments.getValue(), new RankingsSheet());
				return;
			default:
				DuringTag tag2 = ParticipantDetailDuringFragment.factory;
				ParticipantDetailViewModel viewModel = fragment.getViewModel();
				long id2 = this.participant.id;
				viewModel.analytics.tracker.track(new AnalyticsEvent("participant_detail_click_show_on_map", new AnalyticsParams(id2)));
				// Passes the participant id together with rangeEnd.
				NavigationUtils.navigate((BottomSheetController) this.fragment.arguments.getValue(), UiHelpers.createRange(4, this.participant.id, this.participant.rangeEnd));
		}
	}
}
