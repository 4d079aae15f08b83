package api

import app.api.ApiEndpoints
import com.melvatra.provider.bean.SplashConfigInfo
import com.dorraria.comm.httpclient.HttpResponse
import retrofit2.http.POST

/**
 * Retrofit service of the splash configuration (SplashViewModel).
 */
interface SplashApi {

    @POST(ApiEndpoints.spreadControlConfigPath)
    suspend fun getConfig(): HttpResponse<SplashConfigInfo>
}
