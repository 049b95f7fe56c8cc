// Stand-in for NoHttp's RequestMethod (NoHttp is not served by the registry here).
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
