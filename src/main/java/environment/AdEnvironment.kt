package environment

/**
 * The app state the ad code reads (AdUtils implements it): a running clicker, a remove-ads
 * purchase, a recently watched reward video, and unfinished first-run guides.
 */
interface AdEnvironment {
    fun isClickerRunning(): Boolean
    val isRemoveAdUser: Boolean
    fun isWatchVideoRecently(): Boolean
    val isGuideIncomplete: Boolean
}
