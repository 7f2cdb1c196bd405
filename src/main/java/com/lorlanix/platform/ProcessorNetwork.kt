package com.lorlanix.platform

/**
 * The fixed processor network [fixed] ("192.168.0", "192.168.1") that the scan and the default
 * processor IPs use. The JVM system property `lorlanix.processorNet` replaces its leading
 * "192.168" (e.g. `-Dlorlanix.processorNet=127.0` turns 192.168.0 into 127.0.0, this machine);
 * without it the network stays as written.
 */
fun processorNetwork(fixed: String): String =
    System.getProperty("lorlanix.processorNet")?.let { fixed.replaceFirst("192.168", it) } ?: fixed
