package app.errorlog;

import rpc.RpcMethod;

/**
 * 日志上报
 */
public interface ErrorLogApi {

    /**
     * 日志参数上报.
     */
    @RpcMethod(value = "alipay.security.errorLog.collect")
    String collect(String request);
}
