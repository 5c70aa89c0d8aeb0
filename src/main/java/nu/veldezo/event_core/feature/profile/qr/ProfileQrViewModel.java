package nu.veldezo.event_core.feature.profile.qr;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.List;

import event.state.EventState;
import nu.veldezo.event_core.data.model.Event;

import com.squareup.moshi.Moshi;

import editprofile.ScreenTracker;

import base.BaseViewModel;

public final class ProfileQrViewModel extends BaseViewModel {
    public final Moshi moshi;
    public final ScreenTracker analytics;
    public final MutableLiveData qrCode;
    public final MutableLiveData qrCodeOutput;

    /**
     * qrCode and qrCodeOutput hold one shared instance, so a value set through either field is
     * seen through the other.
     */
    public ProfileQrViewModel(Moshi moshi, ScreenTracker analytics) {
        this.moshi = moshi;
        this.analytics = analytics;
        MutableLiveData qrCodeData = new MutableLiveData();
        this.qrCode = qrCodeData;
        this.qrCodeOutput = qrCodeData;
    }

    /** The events the QR code is valid for: the open event, while there is one. */
    public final MutableLiveData<List<Event>> eventsLiveData = new MutableLiveData<>(currentEvents());

    /** Shows the QR code even without an event (set by screens that open it on purpose). */
    public boolean isForcedTo = false;

    private static List<Event> currentEvents() {
        Event event = EventState.INSTANCE.getEventFlow().getValue();
        return event == null ? Collections.<Event>emptyList() : Collections.singletonList(event);
    }

    /** Makes the QR code of this payload the current one; its image is drawn from qrCode. */
    public void generateQrCode(String payload) {
        qrCode.postValue(payload);
    }

    /** Shares the QR payload as a contact card, through the apps that take text. */
    public void exportQrContact(Context context) {
        if (qrCode.getValue() == null) return;
        share(context, "BEGIN:VCARD\nVERSION:3.0\nNOTE:" + qrCode.getValue() + "\nEND:VCARD");
    }

    /** Shares the QR payload so it can be printed or stored. */
    public void exportQrPdf(Context context) {
        if (qrCode.getValue() == null) return;
        share(context, String.valueOf(qrCode.getValue()));
    }

    private static void share(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
