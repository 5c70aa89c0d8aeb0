/*
 * Exposes the repository's contact info as LiveData and, on construction, launches a coroutine
 * that loads contacts. The analytics tracker is held next to the repository.
 */
package nu.veldezo.event_core.feature.contact;

import androidx.lifecycle.u1_2;

import base.BaseViewModel;

import bf.q0_2;

import contact.LoadContactCoroutine;

import androidx.lifecycle.LiveData;

import app.repository.ContactRepository;

import editprofile.ScreenTracker;

import rf.j_2;

public final class ContactViewModel extends BaseViewModel {

    public final ContactRepository contactRepository;

    public final ScreenTracker analytics;

    public final LiveData contacts;

    public ContactViewModel(ContactRepository contactRepository, ScreenTracker analytics) {
        j_2.o("contactRepository", contactRepository);
        this.contactRepository = contactRepository;
        this.analytics = analytics;
        // contacts are taken from the repository before the load is launched.
        this.contacts = contactRepository.getContactInfo();
        // The coroutine receives this view model, so it can reach the repository and the contacts
        // field assigned above.
        q0_2.w(u1_2.f(this), null, null, new LoadContactCoroutine(this, null), 3);
    }
}
