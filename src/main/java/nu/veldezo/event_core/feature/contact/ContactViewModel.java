package nu.veldezo.event_core.feature.contact;

import androidx.lifecycle.u1_2;

import base.BaseViewModel;

import bf.q0_2;

import contact.ContactForm;
import contact.LoadContactCoroutine;

import androidx.lifecycle.LiveData;

import app.repository.ContactRepository;

import rf.j_2;

public final class ContactViewModel extends BaseViewModel {

    public final ContactRepository contactRepository;

    public final ContactForm contactForm;

    public final LiveData contactInfo;

    public ContactViewModel(ContactRepository contactRepository, ContactForm contactForm) {
        j_2.o("contactRepository", contactRepository);
        this.contactRepository = contactRepository;
        this.contactForm = contactForm;
        // contactInfo is taken from the repository before the load is launched.
        this.contactInfo = contactRepository.getContactInfo();
        // Launched once per instance, in this view model's scope.
        q0_2.w(u1_2.f(this), null, null, new LoadContactCoroutine(this, null), 3);
    }
}
