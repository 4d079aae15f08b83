/*
 * Declares the Retrofit suspend calls of the V3 home; each one POSTs to a path from ApiEndpoints
 * and returns the decoded bean wrapped in HttpResponse. All but targetGet send their parameters as
 * a string map in the request body, and targetGet sends no body.
 */
package com.melvatra.main.feature.homev3

import app.api.ApiEndpoints
import com.melvatra.main.bean.AppendUnitBeanV3
import com.melvatra.main.bean.HomeMenuBean
import com.melvatra.main.bean.PartBeanV3
import com.melvatra.main.bean.PartInfoV3
import com.melvatra.main.bean.ScoreBean
import com.melvatra.main.bean.TargetProgressBean
import com.melvatra.main.bean.TodayClockBean
import com.melvatra.main.bean.UnitInfoV3
import com.melvatra.main.bean.WhaleInfo
import com.dorraria.comm.bean.HomeTargetBean
import com.dorraria.comm.httpclient.HttpResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service of the V3 home (HomeViewModelV3).
 */
interface HomeApi {

    @POST(ApiEndpoints.getAddedUnitsPath)
    suspend fun appendUnit(@Body params: Map<String, String>): HttpResponse<AppendUnitBeanV3>

    @POST(ApiEndpoints.getMainMenuListPath)
    suspend fun menuList(@Body params: Map<String, String>): HttpResponse<HomeMenuBean>

    @POST(ApiEndpoints.getChapterDetailsPath)
    suspend fun partDetail(@Body params: Map<String, String>): HttpResponse<PartInfoV3>

    /**
     * The returned PartBeanV3 carries the chapter list plus currentPartId, which HomeFragmentV3
     * uses to pick the pager page to show first.
     */
    @POST(ApiEndpoints.getChapterInfosPath)
    suspend fun partList(@Body params: Map<String, String>): HttpResponse<PartBeanV3>

    /**
     * Only the server fields of each TargetProgressInfo are filled here; HomeFragmentV3 sets the
     * local flags from list positions before display.
     */
    @POST(ApiEndpoints.getTopProgressPath)
    suspend fun progress(@Body params: Map<String, String>): HttpResponse<TargetProgressBean>

    @POST(ApiEndpoints.getScoreInfoListPath)
    suspend fun score(@Body params: Map<String, String>): HttpResponse<ScoreBean>

    @POST(ApiEndpoints.getUserTargetInfoPath)
    suspend fun targetGet(): HttpResponse<HomeTargetBean>

    @POST(ApiEndpoints.getPunchInfoPopupPath)
    suspend fun todayClock(@Body params: Map<String, String>): HttpResponse<TodayClockBean>

    /**
     * Returns a single UnitInfoV3, used to re-read one unit's state after it was opened for study.
     */
    @POST(ApiEndpoints.getUnitInfoPath)
    suspend fun unitOne(@Body params: Map<String, String>): HttpResponse<UnitInfoV3>

    @POST(ApiEndpoints.getWhaleInfoPath)
    suspend fun whaleInfo(@Body params: Map<String, String>): HttpResponse<WhaleInfo>
}
