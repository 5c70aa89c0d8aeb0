/*
 * Lists the kinds of image that can be uploaded. Each kind carries five string resource ids: a
 * title and a description, each in plain and selected forms, plus a submit label.
 */
package nu.veldezo.sportid.image

import androidx.annotation.StringRes
import nu.veldezo.sportid.R

/**
 * submit is read by both image fragments to label their submit button.
 */
enum class `ImageViewModel$Type`(
    @StringRes val title: Int,
    @StringRes val selectedTitle: Int,
    @StringRes val description: Int,
    @StringRes val selectedDescription: Int,
    @StringRes val submit: Int
) {

    ACCOUNT(
        R.string.imageType_account_title,
        R.string.imageType_account_selected_title,
        R.string.imageType_account_description,
        R.string.imageType_account_selected_description,
        R.string.imageType_account_submit
    ),
    LOCATION(
        R.string.imageType_location_title,
        R.string.imageType_location_selected_title,
        R.string.imageType_location_description,
        R.string.imageType_location_selected_description,
        R.string.imageType_location_submit
    )

}
