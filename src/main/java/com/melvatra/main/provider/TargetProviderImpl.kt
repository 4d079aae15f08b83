/*
 * Exposes a target request under the ARouter path /main/target. For a logged-in user it enqueues a
 * getTarget call, and the data of a successful response is broadcast on the default EventBus as a
 * TargetBeanEvent.
 */
package com.melvatra.main.provider

import com.alibaba.android.arouter.facade.annotation.Route
import com.melvatra.provider.event.TargetBeanEvent
import com.melvatra.provider.service.TargetProvider
import com.dorraria.comm.bean.HomeTargetBean
import com.dorraria.comm.httpclient.HttpClient
import com.dorraria.comm.httpclient.HttpResponse
import com.dorraria.comm.httpclient.ResponseCallback
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.UserManager
import org.greenrobot.eventbus.EventBus

@Route(path = "/main/target")
public class TargetProviderImpl: TargetProvider {

    override fun requestTarget() {
        Logger.debug("requestTarget() called")
        // Logged-out users trigger no request and so no event.
        if (!UserManager.getInstance().isLogin){
            return
        }
        HttpClient.getInstance().createService(TargetRequest::class.java)
            .getTarget()
            .enqueue(TargetCallback())
    }

    class TargetCallback: ResponseCallback<HttpResponse<HomeTargetBean>>(){
        override fun onSuccess(response: HttpResponse<HomeTargetBean>){
            // A response without data posts nothing.
            val b = response.data ?: return
            EventBus.getDefault().post(TargetBeanEvent(b))
        }

        /**
         * Failures are ignored, so subscribers receive nothing.
         */
        override fun onException(code: Int, msg: String){
        }
    }

}
