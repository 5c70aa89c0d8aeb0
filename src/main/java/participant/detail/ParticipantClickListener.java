package participant.detail;

import app.click.ParticipantDetailViewModel;
import app.click.RankingsSheet;

import navigation.NavigationUtils;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.veldezo.util.UiHelpers;

import client.plugin.AnalyticsEvent;

import analytics.AnalyticsParams;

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

	public ParticipantClickListener(ParticipantDetailDuringFragment participantDetailDuringFragment, Participant participant, int variant) {
		this.variant = variant;
		this.fragment = participantDetailDuringFragment;
		this.participant = participant;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// Both branches log an analytics event carrying the participant id, then navigate with the
		// navigation of the sheet the fragment is shown in.
		switch (this.variant) {
			case 0:
				long id = this.participant.getId();
				this.fragment.getViewModel().getAnalytics().getSender().track(new AnalyticsEvent("participant_detail_click_show_rankings", new AnalyticsParams(id)));
				// Opens the rankings sheet.
				NavigationUtils.navigate(FragmentKt.findNavController(this.fragment), new RankingsSheet());
				return;
			default:
				ParticipantDetailViewModel viewModel = fragment.getViewModel();
				long id2 = this.participant.getId();
				viewModel.getAnalytics().getSender().track(new AnalyticsEvent("participant_detail_click_show_on_map", new AnalyticsParams(id2)));
				// Passes the participant id together with the participant's race.
				NavigationUtils.navigate(FragmentKt.findNavController(this.fragment), UiHelpers.createRange(4, this.participant.getId(), this.participant.getRaceId()));
		}
	}
}
