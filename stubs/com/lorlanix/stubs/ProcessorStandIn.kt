// Stand-in for the LED video processors the Live tab watches and controls (livemonitor/): each
// one is a small HTTP server on its own loopback address, port 80, that plays one processor.
//  - Brompton: GET /api/ answers the whole tree; a write is GET /api/<path>?set=<value>.
//  - Helios: GET /api/v1/public answers the dev/sys tree; PATCH /api/v1/public merges the JSON
//    body into it and answers the merged tree.
// Writes change the state that the next poll reads back, and raiseAlarm() raises an alarm.
// Only the paths the app's clients (BromptonClient, HeliosNetClient) call are served.
package com.lorlanix.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class ProcessorStandIn private constructor(
    val ip: String,
    val brand: String,
    private var state: JsonObject,
) {
    private var server: HttpServer? = null

    /** Starts serving on [ip] port 80; returns this. */
    fun start(): ProcessorStandIn {
        val s = HttpServer.create(InetSocketAddress(ip, 80), 0)
        s.createContext("/") { ex -> ex.use { handle(it) } }
        s.start()
        server = s
        return this
    }

    /** Stops serving: the processor is then unreachable. */
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The value at [path] of the device's tree (Brompton: below "api"). */
    @Synchronized
    fun value(vararg path: String): JsonElement? =
        path.fold(state as JsonElement?) { node, key -> (node as? JsonObject)?.get(key) }

    /** Raises an alarm: a panel in error (Brompton), a critical alert (Helios). */
    @Synchronized
    fun raiseAlarm() {
        state = if (brand == BROMPTON) {
            withValue(state, listOf("devices", "statistics", "error-count"), JsonPrimitive(1))
        } else {
            withValue(state, listOf("sys", "alerts", "tileLink"),
                Json.parseToJsonElement("""{"brief":"Tile link lost","severity":2}"""))
        }
    }

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.trim('/').split('/').filter { it.isNotEmpty() }
        val query = ex.requestURI.rawQuery
        when {
            brand == BROMPTON && ex.requestMethod == "GET" && path == listOf("api") && query == null ->
                reply(ex, 200, state.toString())
            brand == BROMPTON && ex.requestMethod == "GET" && path.firstOrNull() == "api" &&
                query?.startsWith("set=") == true -> {
                val text = URLDecoder.decode(query.removePrefix("set="), "UTF-8")
                state = withValue(state, path.drop(1), typed(text))
                reply(ex, 200, "{}")
            }
            brand == HELIOS && path == listOf("api", "v1", "public") && ex.requestMethod == "GET" ->
                reply(ex, 200, state.toString())
            brand == HELIOS && path == listOf("api", "v1", "public") && ex.requestMethod == "PATCH" -> {
                val body = ex.requestBody.readBytes().decodeToString()
                state = merged(state, Json.parseToJsonElement(body) as JsonObject)
                reply(ex, 200, state.toString())
            }
            else -> reply(ex, 404, "")
        }
    }

    private fun reply(ex: HttpExchange, status: Int, body: String) {
        val bytes = body.encodeToByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    companion object {
        const val BROMPTON = "Brompton"
        const val HELIOS = "Helios"

        /** A Brompton processor named [name] at [ip]. */
        fun brompton(ip: String, name: String) = ProcessorStandIn(ip, BROMPTON, Json.parseToJsonElement("""
            {"system":{"processor-name":"$name","processor-type":"LED processor","serial-number":"B-0001",
                       "software-version":"1.0","uptime":3600,"temperature":{"cpu":45}},
             "project":{"name":"Stand-in"},
             "devices":{"statistics":{"online-count":12,"associated-count":12,"error-count":0}},
             "output":{"global-colour":{"brightness":1000,"colour-temperature":6500,"gamma":2.2,
                       "gains":{"intensity":100,"red":100,"green":100,"blue":100}}},
             "override":{"blackout":{"enabled":false},"freeze":{"enabled":false},
                         "test-pattern":{"enabled":false,"type":"white"}},
             "presets":{"active":{"number":1,"name":"Show"}},
             "input":{"active":{"source":{"port-type":"hdmi","port-number":"1"}},
                      "ports":{"hdmi":{"0":{"meta-data":{"resolution":{"width":1920,"height":1080},"refresh-rate":60}}}}}}
        """) as JsonObject)

        /** A Helios processor named [name] at [ip]. */
        fun helios(ip: String, name: String) = ProcessorStandIn(ip, HELIOS, Json.parseToJsonElement("""
            {"dev":{"display":{"brightness":80,"cct":6500,"gamma":2.2,"blackout":false,"freeze":false,
                               "tilesCount":12,"redundancy":{"mode":"none","state":"inactive"}},
                    "ingest":{"input":"dp","testPattern":{"enabled":false,"type":"white"},
                              "info":{"version":{"firmware":"1.0"}}},
                    "receivers":{"1":{"info":{"connected":true}}}},
             "sys":{"description":"$name","info":{"serial":"H-0001","version":{"app":"1.0"}},"alerts":{}}}
        """) as JsonObject)

        /** A `?set=` text as the JSON value it stands for: a boolean, a number or a string. */
        private fun typed(text: String): JsonElement = when {
            text == "true" || text == "false" -> JsonPrimitive(text.toBoolean())
            text.toLongOrNull() != null -> JsonPrimitive(text.toLong())
            text.toDoubleOrNull() != null -> JsonPrimitive(text.toDouble())
            else -> JsonPrimitive(text)
        }

        private fun withValue(root: JsonObject, path: List<String>, value: JsonElement): JsonObject {
            if (path.isEmpty()) return root
            val child = if (path.size == 1) value
                else withValue(root[path[0]] as? JsonObject ?: JsonObject(emptyMap()), path.drop(1), value)
            return JsonObject(root + (path[0] to child))
        }

        private fun merged(root: JsonObject, patch: JsonObject): JsonObject =
            JsonObject(root + patch.mapValues { (k, v) ->
                val old = root[k]
                if (v is JsonObject && old is JsonObject) merged(old, v) else v
            })

        /** Brompton and Helios stand-ins of the start runner (127.0.0.2 and 127.0.0.3). */
        private val running = LinkedHashMap<String, ProcessorStandIn>()

        /**
         * One command of the start runner: "start" plays a Brompton at 127.0.0.2 and a Helios at
         * 127.0.0.3; "alarm IP" raises an alarm there; "stop IP" stops that one; "stop" stops all.
         */
        fun command(line: String) {
            val (verb, ip) = line.trim().split(' ', limit = 2).let { it[0] to it.getOrNull(1)?.trim() }
            when (verb) {
                "start" -> listOf(brompton("127.0.0.2", "Left Wall"), helios("127.0.0.3", "Right Wall"))
                    .forEach { running[it.ip]?.stop(); running[it.ip] = it.start() }
                "alarm" -> running.getValue(ip!!).raiseAlarm()
                "stop" -> if (ip == null) running.values.forEach { it.stop() } else running.getValue(ip).stop()
                else -> error("unknown stand-in command: $line")
            }
        }
    }
}
