package app.vkey;

import rpc.RpcMethod;
import request.StaticDataRequest;
import response.AppListResponse;
import response.ReportResponse;

/**
 * vkey-DFP-RPC-API.
 */
public interface VkeyDfpApi {
    /*
     * 上报静态采集参数.
     */
    @RpcMethod(value = "alipay.security.vkeyDFP.staticData.report")
    ReportResponse reportStaticData(StaticDataRequest request);

    /**
     * 获取APP列表.
     */
    @RpcMethod(value = "alipay.security.vkeyDFP.appList.get")
    AppListResponse getAppList(String request);

}
