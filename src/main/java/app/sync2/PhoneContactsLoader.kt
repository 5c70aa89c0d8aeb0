/*
 * Builds a map from normalized phone number to contact out of the device's phone rows, using the
 * app user's country code. Each call returns a new map. That map is also stored in
 * phoneContactsByNumber, but only when a country code is known; otherwise the empty map is
 * returned and the stored one is kept.
 */
package app.sync2

import android.app.Application
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone

import com.garnoro.close.model.transfer.PhoneContact
import types.PhoneNumberType

import java.util.HashMap
import java.util.regex.Pattern

class PhoneContactsLoader(
        val application: Application,
        val appUserService: AppUserService
) {

    /**
     * Null until a load with a known country code completes.
     */
    var phoneContactsByNumber: HashMap<String, PhoneContact>? = null

    fun loadPhoneContacts(): HashMap<String, PhoneContact> {
        val phoneContactsByNumber = HashMap<String, PhoneContact>()
        appUserService.appUser?.countryCode?.also { countryCode ->
            val contentResolver = application.contentResolver
            val cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf<String>("_id", "display_name", "data1", "data2", "account_type"),
                    "account_type <> 'google' ", null, null)
            if (cursor != null) {
                try {
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val id = cursor.getString(cursor.getColumnIndex("_id"))
                        val name = cursor.getString(cursor.getColumnIndex("display_name"))
                        val phoneNumberOnDevice = cursor.getString(cursor.getColumnIndex("data1"))
                        val phoneContactType = when (cursor.getInt(cursor.getColumnIndex("data2"))) {
                            Phone.TYPE_HOME -> PhoneNumberType.HOME
                            Phone.TYPE_MOBILE -> PhoneNumberType.MOBILE
                            Phone.TYPE_WORK -> PhoneNumberType.WORK
                            else -> PhoneNumberType.OTHER
                        }
                        // With countryCode 44, "0044 (0)20 1234" becomes "00440201234", then
                        // "+440201234", then "+44201234". "020 1234" and "201234" reach the same
                        // key through the branches below.
                        var phoneNumberWithoutCountry = Pattern.compile("[^0-9+]")     // chop everything except digits or +
                                .matcher(phoneNumberOnDevice)
                                .replaceAll("")
                        phoneNumberWithoutCountry = Pattern.compile("^00")     // replace leading 00 with +
                                .matcher(phoneNumberWithoutCountry)
                                .replaceAll("+")
                        // countryCode is inserted as raw regex text, and 0+ removes every zero
                        // right after it, so "+4400201" becomes "+44201".
                        phoneNumberWithoutCountry = Pattern.compile("^\\+$countryCode" + "0+")     // chop leading +XX0
                                .matcher(phoneNumberWithoutCountry)
                                .replaceAll("+$countryCode")
                        // A single leading 0 is swapped for +countryCode, and a number starting
                        // with 1-9 gets +countryCode prefixed; a number already starting with + is
                        // kept as it is.
                        phoneNumberWithoutCountry = if (Pattern.compile("^0").matcher(phoneNumberWithoutCountry).find()) {
                            val phoneNumberWithoutLeadingZeros = Pattern.compile("^0").matcher(phoneNumberWithoutCountry).replaceAll("")
                            "+$countryCode$phoneNumberWithoutLeadingZeros"
                        } else {
                            if (Pattern.compile("^[1-9]").matcher(phoneNumberWithoutCountry).find()) {
                                phoneNumberWithoutCountry = "+${countryCode}$phoneNumberWithoutCountry"
                            }
                            phoneNumberWithoutCountry
                        }
                        // Rows that normalize to the same key overwrite each other, so only the
                        // last one read is kept.
                        phoneContactsByNumber[phoneNumberWithoutCountry] = PhoneContact(id, name, phoneNumberWithoutCountry, phoneNumberOnDevice, phoneContactType)
                    }
                }
                } finally {
                    cursor.close()
                }
            }
            this.phoneContactsByNumber = phoneContactsByNumber
        }
        return phoneContactsByNumber
    }
}
