/*
 * Compares list items for RecyclerView diffing, with one class covering many item types; the kind
 * chosen at construction picks which pair of identity and content rules the two overrides apply.
 * areItemsTheSame decides whether an old and a new entry are the same row, by id, key, URL or
 * concrete class depending on kind. areContentsTheSame, which DiffUtil calls only for pairs that
 * passed that check, compares with equals. Each kind casts its items to fixed types, so a callback
 * must be paired with a list holding those types.
 */
package app.mellarel;

import app.explore.IdentifiableItem;
import app.filter.adapter.DateFilterItem;
import app.list.model.ItemHolder;
import app.list.model.ItemPair;
import app.list.model.ItemWrapper;
import app.list.model.ParticipantStatsItem;
import app.replay.SelectableParticipantWithColor;
import eventlist.SelectableEventFilterPreset;
import androidx.recyclerview.widget.DiffUtil;
import java.util.List;
import nu.veldezo.event_core.data.model.CountryCount;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.EventCategoryCollection;
import nu.veldezo.event_core.data.model.ExploreHeaderComponent;
import nu.veldezo.event_core.data.model.ListShortcut;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.ReplayPassing;
import nu.veldezo.event_core.data.model.Sponsor;
import nu.veldezo.event_core.data.model.SponsorCategory;
import nu.veldezo.event_core.data.model.SportCount;
import nu.veldezo.event_core.data.model.TimelineHeaderComponent;
import nu.veldezo.event_core.data.model.TimetableItem;

public final class DiffItemCallback<T> extends DiffUtil.ItemCallback<T> {
    /**
     * Selects the comparison rules; the values 0 to 28 have their own cases, and any other value
     * uses the ExploreHeaderComponent rules.
     */
    public final int kind;

    public DiffItemCallback(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * This is the same-item check, usually by id, key or concrete class. Content changes are
     * judged separately in areContentsTheSame.
     */
    @Override
    public final boolean areItemsTheSame(T oldItem, T newItem) {
        switch (this.kind) {
            case 0:
                // Any two items of the same concrete class count as the same row, so a changed
                // item of that class shows as an update, not as a remove and insert.
                return oldItem.getClass() == newItem.getClass();
            case 1:
                ParticipantStatsItem participantStatsItem = (ParticipantStatsItem) oldItem;
                ParticipantStatsItem participantStatsItem2 = (ParticipantStatsItem) newItem;
                // Identity is the id field alone, so any other difference between items with the
                // same id becomes a content change.
                return participantStatsItem.id == participantStatsItem2.id;
            case 2:
                ItemPair itemPair = (ItemPair) oldItem;
                ItemPair itemPair2 = (ItemPair) newItem;
                // ItemPair rows are keyed by the id of their inner item.
                return itemPair.item.getId() == itemPair2.item.getId();
            case 3:
                // Two Strings are never the same row, even when equal, so String rows are always
                // removed and reinserted and never reach areContentsTheSame.
                if ((oldItem instanceof String) && (newItem instanceof String)) {
                    return false;
                }
                if ((oldItem instanceof Participant) && (newItem instanceof Participant)) {
                    return ((Participant) oldItem).getId() == ((Participant) newItem).getId();
                }
                return oldItem.getClass() == newItem.getClass();
            case 4:
                ListShortcut listShortcut = (ListShortcut) oldItem;
                ListShortcut listShortcut2 = (ListShortcut) newItem;
                // Kinds 4 and 8 share this id rule for ListShortcut.
                return listShortcut.getId() == listShortcut2.getId();
            case 5:
                Sponsor sponsor = (Sponsor) oldItem;
                Sponsor sponsor2 = (Sponsor) newItem;
                // Sponsors are keyed by image URL through equals; an old sponsor with a null URL
                // would throw NullPointerException here.
                return sponsor.getImageUrl().equals(sponsor2.getImageUrl());
            case 6:
                SponsorCategory sponsorCategory = (SponsorCategory) oldItem;
                SponsorCategory sponsorCategory2 = (SponsorCategory) newItem;
                return sponsorCategory.getId() == sponsorCategory2.getId();
            case 7:
                // Profiles and Participants match by id within their own type; a mixed pair falls
                // to the class check below.
                if ((oldItem instanceof Profile) && (newItem instanceof Profile)) {
                    return ((Profile) oldItem).getId() == ((Profile) newItem).getId();
                }
                if ((oldItem instanceof Participant) && (newItem instanceof Participant)) {
                    return ((Participant) oldItem).getId() == ((Participant) newItem).getId();
                }
                return oldItem.getClass() == newItem.getClass();
            case 8:
                ListShortcut listShortcut3 = (ListShortcut) oldItem;
                ListShortcut listShortcut4 = (ListShortcut) newItem;
                return listShortcut3.getId() == listShortcut4.getId();
            case 9:
                Sponsor sponsor3 = (Sponsor) oldItem;
                Sponsor sponsor4 = (Sponsor) newItem;
                return sponsor3.getImageUrl().equals(sponsor4.getImageUrl());
            case 10:
                // Same rule as kind 3 without the Participant branch: Strings never match, and
                // anything else matches by class.
                return ((oldItem instanceof String) && (newItem instanceof String)) ? false : oldItem.getClass() == newItem.getClass();
            case 11:
                TimelineHeaderComponent timelineHeaderComponent = (TimelineHeaderComponent) oldItem;
                TimelineHeaderComponent timelineHeaderComponent2 = (TimelineHeaderComponent) newItem;
                // One row per header subclass: two components of the same subclass are the same
                // row whatever their data.
                return timelineHeaderComponent.getClass() == timelineHeaderComponent2.getClass();
            case 12:
                if ((oldItem instanceof SelectableParticipantWithColor) && (newItem instanceof SelectableParticipantWithColor)) {
                    // Selectable participants match by the id of the wrapped participant's item,
                    // so any other difference counts as a content change.
                    return ((SelectableParticipantWithColor) oldItem).getParticipant().item.getId() == ((SelectableParticipantWithColor) newItem).getParticipant().item.getId();
                }
                return oldItem.getClass() == newItem.getClass();
            case 13:
                ReplayPassing replayPassing = (ReplayPassing) oldItem;
                ReplayPassing replayPassing2 = (ReplayPassing) newItem;
                return replayPassing.getId() == replayPassing2.getId();
            case 14:
                // Identity uses full equality, so an edited timetable item shows as a remove and
                // insert, and matched pairs always pass the content check.
                return ((TimetableItem) oldItem).equals((TimetableItem) newItem);
            case 15:
                // Matches by the class of the wrapped item, not by the wrapper's own class.
                return ((ItemWrapper) oldItem).item.getClass() == ((ItemWrapper) newItem).item.getClass();
            case 16:
                if ((oldItem instanceof IdentifiableItem) && (newItem instanceof IdentifiableItem)) {
                    return ((IdentifiableItem) oldItem).getId() == ((IdentifiableItem) newItem).getId();
                }
                // Country counts are keyed by country through equals; IdentifiableItem is tested
                // first, so it wins for items that are both.
                return (!(oldItem instanceof CountryCount) || !(newItem instanceof CountryCount)) ? oldItem.getClass() == newItem.getClass() : ((CountryCount) oldItem).getCountry().equals(((CountryCount) newItem).getCountry());
            case 17:
                Race race = (Race) oldItem;
                Race race2 = (Race) newItem;
                // Kinds 17 and 21 both key races by id.
                return race.getId() == race2.getId();
            case 18:
                // Presets are matched by the class of the preset they hold, so two presets of one
                // class are the same row.
                return ((SelectableEventFilterPreset) oldItem).getPreset().getClass() == ((SelectableEventFilterPreset) newItem).getPreset().getClass();
            case 19:
                DateFilterItem dateFilterItem = (DateFilterItem) oldItem;
                DateFilterItem dateFilterItem2 = (DateFilterItem) newItem;
                return dateFilterItem.value == dateFilterItem2.value;
            case 20:
                if ((oldItem instanceof String) && (newItem instanceof String)) {
                    return false;
                }
                if ((oldItem instanceof Event) && (newItem instanceof Event)) {
                    return ((Event) oldItem).getId() == ((Event) newItem).getId();
                }
                return oldItem.getClass() == newItem.getClass();
            case 21:
                Race race3 = (Race) oldItem;
                Race race4 = (Race) newItem;
                return race3.getId() == race4.getId();
            case 22:
                if ((oldItem instanceof List) && (newItem instanceof List)) {
                    // Two lists count as the same row when their sizes agree: sizes 3 and 3 match,
                    // while 3 and 4 do not. Their elements are left to equals in
                    // areContentsTheSame.
                    return ((List) oldItem).size() == ((List) newItem).size();
                }
                if ((oldItem instanceof EventCategoryCollection) && (newItem instanceof EventCategoryCollection)) {
                    // A section keeps its slot; its content is compared separately.
                    return oldItem.getClass() == newItem.getClass();
                }
                return oldItem.getClass() == newItem.getClass();
            case 23:
                if ((oldItem instanceof Event) && (newItem instanceof Event)) {
                    // Kind 23 keys Events by id like kind 20, but it lets two Strings match, since
                    // they fall to the class check.
                    return ((Event) oldItem).getId() == ((Event) newItem).getId();
                }
                return oldItem.getClass() == newItem.getClass();
            case 24:
                SportCount sportCount = (SportCount) oldItem;
                SportCount sportCount2 = (SportCount) newItem;
                return sportCount.getKey() == sportCount2.getKey();
            case 25:
                SportCount sportCount3 = (SportCount) oldItem;
                SportCount sportCount4 = (SportCount) newItem;
                return sportCount3.getKey() == sportCount4.getKey();
            case 26:
                return ((ItemWrapper) oldItem).item.getClass() == ((ItemWrapper) newItem).item.getClass();
            case 27:
                ItemHolder itemHolder = (ItemHolder) oldItem;
                ItemHolder itemHolder2 = (ItemHolder) newItem;
                // Matches only when both holders wrap the same item as compared by ==; for object
                // values that means one instance, not equal contents.
                return itemHolder.getWrapper().item == itemHolder2.getWrapper().item;
            case 28:
                if ((oldItem instanceof String) && (newItem instanceof String)) {
                    return false;
                }
                if ((oldItem instanceof Participant) && (newItem instanceof Participant)) {
                    return ((Participant) oldItem).getId() == ((Participant) newItem).getId();
                }
                return oldItem.getClass() == newItem.getClass();
            default:
                // Fallback for every kind not listed above, including negative values; items that
                // are not ExploreHeaderComponent throw ClassCastException.
                ExploreHeaderComponent exploreHeaderComponent = (ExploreHeaderComponent) oldItem;
                ExploreHeaderComponent exploreHeaderComponent2 = (ExploreHeaderComponent) newItem;
                return exploreHeaderComponent.getClass() == exploreHeaderComponent2.getClass();
        }
    }

    @Override
    public final boolean areContentsTheSame(T oldItem, T newItem) {
        // Reached only for pairs that areItemsTheSame accepted; every kind returns equals, so a
        // false here makes DiffUtil report the row as changed.
        switch (this.kind) {
            case 0:
                // Uses the runtime equals of the old item, so the result depends on what the old
                // item's class defines as equal.
                return oldItem.equals(newItem);
            case 1:
                // The casts come first, so a wrong element type fails with ClassCastException
                // rather than being compared as unrelated objects.
                return ((ParticipantStatsItem) oldItem).equals((ParticipantStatsItem) newItem);
            case 2:
                return ((ItemPair) oldItem).equals((ItemPair) newItem);
            case 3:
                return oldItem.equals(newItem);
            case 4:
                return ((ListShortcut) oldItem).equals((ListShortcut) newItem);
            case 5:
                return ((Sponsor) oldItem).equals((Sponsor) newItem);
            case 6:
                return ((SponsorCategory) oldItem).equals((SponsorCategory) newItem);
            case 7:
                return oldItem.equals(newItem);
            case 8:
                return ((ListShortcut) oldItem).equals((ListShortcut) newItem);
            case 9:
                return ((Sponsor) oldItem).equals((Sponsor) newItem);
            case 10:
                return oldItem.equals(newItem);
            case 11:
                return ((TimelineHeaderComponent) oldItem).equals((TimelineHeaderComponent) newItem);
            case 12:
                return oldItem.equals(newItem);
            case 13:
                return ((ReplayPassing) oldItem).equals((ReplayPassing) newItem);
            case 14:
                return ((TimetableItem) oldItem).equals((TimetableItem) newItem);
            case 15:
                return ((ItemWrapper) oldItem).equals((ItemWrapper) newItem);
            case 16:
                return oldItem.equals(newItem);
            case 17:
                return ((Race) oldItem).equals((Race) newItem);
            case 18:
                return ((SelectableEventFilterPreset) oldItem).equals((SelectableEventFilterPreset) newItem);
            case 19:
                return ((DateFilterItem) oldItem).equals((DateFilterItem) newItem);
            case 20:
                return oldItem.equals(newItem);
            case 21:
                return ((Race) oldItem).equals((Race) newItem);
            case 22:
                return oldItem.equals(newItem);
            case 23:
                return oldItem.equals(newItem);
            case 24:
                return ((SportCount) oldItem).equals((SportCount) newItem);
            case 25:
                return ((SportCount) oldItem).equals((SportCount) newItem);
            case 26:
                return ((ItemWrapper) oldItem).equals((ItemWrapper) newItem);
            case 27:
                return ((ItemHolder) oldItem).equals((ItemHolder) newItem);
            case 28:
                return oldItem.equals(newItem);
            default:
                return ((ExploreHeaderComponent) oldItem).equals((ExploreHeaderComponent) newItem);
        }
    }
}
