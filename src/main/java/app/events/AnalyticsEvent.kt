/*
 * Names each tracked event twice, as a camelCase eventName and a snake_case firebaseName, and
 * gives it two log levels. Every constant here passes only the two names, so debugLogLevel and
 * firebaseLogLevel are 2 for all of them. A new constant must also pass both names, because
 * nothing derives one from the other.
 */
package app.events

/**
 * The chat screens' analytics events: the name used in debug logs, the name sent to Firebase, and
 * the level of each (2 = logged there).
 */
enum class AnalyticsEvent(
    val eventName: String,
    val firebaseName: String,
    val debugLogLevel: Int = 2,
    val firebaseLogLevel: Int = 2,
) {
    /**
     * Each Firebase name is the eventName split at its capitals, lower-cased and joined by
     * underscores; for example, videoStart becomes video_start.
     */
    VIDEO_START("videoStart", "video_start"),
    PURCHASES_OPEN("purchasesOpen", "purchases_open"),
    PURCHASE_OPEN("purchaseOpen", "purchase_open"),
    SURVEY_VALUE_CHANGE("surveyValueChange", "survey_value_change"),
    SCREEN_SECTION_OPEN("screenSectionOpen", "screen_section_open"),
    IN_APP_NOTIFICATION_OPEN("inAppNotificationOpen", "in_app_notification_open"),
    PUSH_NOTIFICATION_OPEN("pushNotificationOpen", "push_notification_open"),
    CAROUSEL_ITEM_DISPLAYED("carouselItemDisplayed", "carousel_item_displayed"),
    INFO_ITEM_DISPLAYED("infoItemDisplayed", "info_item_displayed"),
    SHOP_PRODUCT_BUY_FAIL("shopProductBuyFail", "shop_product_buy_fail"),
    CHAT_SHARE_LINK_SUCC("chatShareLinkSucc", "chat_share_link_succ"),
    CHAT_SHARE_LINK_CANC("chatShareLinkCanc", "chat_share_link_canc"),
    CHAT_START("chatStart", "chat_start"),
    SCREEN_VIEW("screenView", "screen_view"),
    SURVEY_VALUE_SUBMIT("surveyValueSubmit", "survey_value_submit"),
    SURVEY_SUBMIT("surveySubmit", "survey_submit"),
    IMAGE_FULLSCREEN_OPEN("imageFullscreenOpen", "image_fullscreen_open"),
    VIDEO_OPEN("videoOpen", "video_open"),
    MESSAGE_RECEIVE("messageReceive", "message_receive"),
    /**
     * All names stay within Firebase's 40-character event-name limit; the longest,
     * shop_product_value_change, has 25.
     */
    SHOP_PRODUCT_VALUE_CHANGE("shopProductValueChange", "shop_product_value_change"),
    SHOP_PRODUCT_BUY_SUCC("shopProductBuySucc", "shop_product_buy_succ"),
}
