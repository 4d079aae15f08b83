/*
 * Holds the server path constants and works out the active base URL each time it is read. baseUrl
 * reads a domain saved in KeyValueStore and falls back to production when none is saved.
 * buildApiUrl joins that base, apiPrefix and a relative path. isOnlineUrl and isQAUrl compare the
 * same value against the fixed base URLs to choose portal hosts and report test mode. Nothing is
 * cached, so a changed setting takes effect on the next call.
 */
package app.api

import android.text.TextUtils
import androidx.annotation.Keep
import com.dorraria.comm.util.KeyValueStore

object ApiEndpoints {
    /**
     * Each environment root ends in a slash, so buildApiUrl can append apiPrefix directly.
     */
    const val productionBaseUrl = "https://api.example/"
    const val betaBaseUrl = "https://beta-api.example/"
    const val testBaseUrl = "http://test-api.example/"

    /**
     * Inserted between the base URL and every relative path below; its trailing slash means those
     * paths start without one.
     */
    const val apiPrefix = "appApi/"
    /**
     * These are absolute URLs, so passing them to buildApiUrl would wrongly prefix them with the
     * base URL.
     */
    const val userAgreementUrl = "https://content.example/user-agreement.html"
    const val privacyUrl = "https://content.example/privacy.html"
    const val childPrivacyUrl = "https://content.example/child.html"

    /**
     * A complete URI, not a path under apiPrefix.
     */
    const val blankPagePath = "about:blank"
    const val updateBubbleStatusPath = "home/updateBubbleStatus"
    const val weChatLoginPath = "login/weChatLogin"
    const val shanyanLoginPath = "login/shanyanLogin"
    const val sendVerificationCodePath = "login/sendVerificationCode"
    const val loginPassportPath = "login/loginPassport"
    const val passwordLoginPath = "login/passwordLogin"
    const val invokingAfterLoginPath = "login/invokingAfterLogin"
    const val getUserInfoPath = "user/getUserInfo"
    const val updateUserInfoPath = "user/updateUserInfo"
    const val getHomeTopDataPath = "home/getHomeTopData"
    const val getIpInfoListPath = "home/getIpInfoList"
    const val getBubbleExplainPath = "home/getBubbleExplain"
    const val getScoreInfoListPath = "home/new/getScoreInfoList"
    const val popUpCommentPath = "user/popUpComment"
    const val getHomeSummaryPopUpPath = "home/getHomeSummaryPopUp"
    const val updateHomeSummaryPopUpPath = "home/updateHomeSummaryPopUp"
    const val queryChapterAndUnitListPath = "home/new/queryChapterAndUnitList"
    const val addToUnitPath = "home/v2_2/addToUnit"
    const val displayReviewAndIntensifyUnitPath = "home/v2_2/displayReviewAndIntensifyUnit"
    const val queryOneUnitInfoPath = "home/new/queryOneUnitInfo"
    const val queryOneUnitInfoV2Path = "home/v2_2/queryOneUnitInfo"
    const val stageJointInfoPath = "home/new/stageJointInfo"
    const val queryChapterAndUnitListV2Path = "home/v2_2/queryChapterAndUnitList"
    const val studyInTodayOrTomorrowPath = "home/v2_2/studyInTodayOrTomorrow"
    const val getChapterInfoPath = "home/v2_2/getChapterInfo"
    const val getStsTokenPath = "oss/getStsToken"

    const val addVersionGrayUpdateRecordPath = "version/android/addVersionGrayUpdateRecord"
    /**
     * Private and reachable only through versionUrl.
     */
    private const val checkAppVersionPath = "version/android/checkAppVersion"
    const val batchGetQuestionsPath = "question/batchGetQuestions"

    const val requireQuestionPath = "question/requireQuestion"
    const val batchCheckResultPath = "question/batchCheckResult"
    const val addVersionUidPermissionPath = "version/addVersionUidPermission"
    const val addFeedAppFeedBackPath = "feedback/addFeedAppFeedBack"
    const val getAnotherSecondaryUnitInfoPath = "home/new/getAnotherSecondaryUnitInfo"

    const val spreadControlConfigPath = "common/spreadControlConfig"
    const val checkCaptchaPath = "account/checkCaptcha"

    const val addSpreadRecordPath = "feedback/addSpreadRecord"

    const val appEventReportPath = "event/appEventReport"
    const val appDynamicTabPath = "common/appDynamicTab"
    const val logReportPath = "logCollect/logReport"
    const val getOfflineFileInfoPath = "offlineFile/getOfflineFileInfo"
    const val addRecommendPath = "common/addRecommend"
    const val commonConfigPath = "common/commonConfig"

    const val unsubscribePath = "login/unsubscribe"
    const val logoutPath = "login/logout"

    const val newDbPath = "offline/newDB"
    const val targetVersionCheckAndUpdatePath = "home/target/targetVersionCheckAndUpdate"
    const val newFontPath = "offline/newFont"
    const val getUserTargetInfoPath = "home/new/getUserTargetInfo"

    const val queryStagesListPath = "home/new/queryStagesList"
    /**
     * The object-storage values are absolute and are never combined with baseUrl.
     */
    const val ossEndpoint = "https://oss-cn-beijing.aliyuncs.com"
    const val ossBucketName = "example-bucket"
    const val ossBaseUrl = "https://example-bucket.oss.example/"
    const val updateStudyPlanPath = "mine/updateStudyPlan"

    const val getNewWordInletConfigPath = "activity/getNewWordInletConfig"
    const val getCountryCodePath = "login/getCountryCode"
    const val getHomeTopDataV3Path = "home/v3.0/getHomeTopData"
    const val getChapterInfosPath = "home/v3.0/getChapterInfos"
    const val getChapterDetailsPath = "home/v3.0/getChapterDetails"
    const val getTopProgressPath = "home/v3.0/getTopProgress"
    const val getMainMenuListPath = "home/v3.0/getMainMenuList"
    const val getUnitInfoPath = "home/v3.0/getUnitInfo"
    const val getWhaleInfoPath = "home/v3.0/getWhaleInfo"
    const val getAddedUnitsPath = "home/v3.0/getAddedUnits"
    const val getPunchInfoPopupPath = "home/v3.0/getPunchInfoPopup"

    /**
     * The domain saved in the settings (setting/domdeve) when one is set, else productionBaseUrl.
     */
    val baseUrl: String
        /**
         * takeUnless treats a missing key (null) and a saved empty string alike, so both fall back
         * to production. JvmName renames the generated getter because its default name would clash
         * with the explicit getBaseUrl() function.
         */
        @JvmName("baseUrlValue") get() = KeyValueStore.getString("setting", "domdeve", null).takeUnless { it.isNullOrEmpty() } ?: productionBaseUrl

    fun getBaseUrl(): String = baseUrl

    /**
     * Only an exact production base picks the live portal; beta, test and any custom saved domain
     * all get the test portal.
     */
    fun getZijinBaseUrl(): String {
        return if (isOnlineUrl) "https://portal.example" else "https://test-portal.example"
    }

    /**
     * Plain string equality, so a saved domain without the trailing slash does not count as
     * production.
     */
    private val isOnlineUrl: Boolean
        get() = TextUtils.equals(baseUrl, productionBaseUrl)

    /**
     * Like isOnlineUrl, this is true only when the saved domain exactly equals testBaseUrl.
     */
    val isQAUrl: Boolean
        get() = TextUtils.equals(baseUrl, testBaseUrl)

    fun isTestUrl(): Boolean = isQAUrl

    /**
     * No separators are added, so the result is correct only if path has no leading slash.
     */
    fun buildApiUrl(path: String): String {
        return "${baseUrl}${apiPrefix}${path}"
    }

    /**
     * Keep stops the getter from being removed by shrinking, and JvmStatic exposes it as a static
     * member to Java callers.
     */
    @get:Keep
    @JvmStatic
    val versionUrl: String
        get() = buildApiUrl(checkAppVersionPath)
}
