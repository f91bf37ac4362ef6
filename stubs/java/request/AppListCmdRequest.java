/*
 * Smallest stand-in so that the first commit's uncalled SDK pieces (app/vkey, app/errorlog: the Alipay
 * security SDK's RPC interfaces) compile: an empty AppListCmdRequest. Nothing calls it.
 */
package request;

public class AppListCmdRequest {
}
