package com.dortavan.imeet.app.exception

/**
 * Unchecked exception whose message is the given string, which is also kept as e.
 */
class DownloadException(val e:String):RuntimeException(e)
