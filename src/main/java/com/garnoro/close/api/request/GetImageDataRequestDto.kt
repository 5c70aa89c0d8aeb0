/*
 * Pairs a required image type with three nullable keys: an id, a uuid and a number.
 */
package com.garnoro.close.api.request

data class GetImageDataRequestDto (
    val type: TypeEnum,

    val id: Long?,
    val uuid: String?,
    val number: Long?
) {
    /**
     * Lists the ten kinds of image that the type field can name.
     */
    enum class TypeEnum {
        USER_PROFILE,
        SHOW_BACKGROUND,
        SHOW_COVER,
        SHOW_SCENE_EVENT,
        CHAT_MESSAGE,
        PRELOADED_CHAT_MESSAGE,
        PHOTO_FILTER,
        PURCHASED_ITEM,
        SHOP_PRODUCT,
        TICKET
    }
}
