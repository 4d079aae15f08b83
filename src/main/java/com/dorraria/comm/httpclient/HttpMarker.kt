package com.dorraria.comm.httpclient

// 目前只作为一种marker特征
interface HttpMarker {

}
