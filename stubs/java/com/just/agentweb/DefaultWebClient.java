// Stand-in for AgentWeb's DefaultWebClient: only its OpenOtherPageWays setting, which says what
// a link to another app (a non-web scheme) does.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        /** Open the other app at once. */
        DERECT,
        /** Ask the user first. */
        ASK,
        /** Never leave the page. */
        DISALLOW
    }
}
