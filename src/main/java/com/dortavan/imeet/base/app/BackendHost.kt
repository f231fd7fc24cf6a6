package com.dortavan.imeet.base.app

/**
 * The system property imeet.backend (a base URL such as http://127.0.0.1:18090/) points every backend
 * host of the app at one server, e.g. the backend stand-in; unset, each host keeps its own value.
 */
object BackendHost {
    @JvmStatic
    fun url(host: String): String = System.getProperty("imeet.backend") ?: host
}
