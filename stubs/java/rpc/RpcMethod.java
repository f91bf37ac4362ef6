/*
 * Smallest stand-in so that the first commit's uncalled SDK pieces (app/vkey, app/errorlog: the Alipay
 * security SDK's RPC interfaces) compile: the RPC method marker. Nothing calls it.
 */
package rpc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RpcMethod {
    String value();
}
