package app.session

import app.network.ApiClient
import io.socket.client.IO
import io.socket.client.Socket

/**
 * The session's socket.io channel to the server, opened with the stored token.
 */
object SocketManager {
    var token: String = ""
    lateinit var socket: Socket

    /** Sets up the socket for the current token; it is connected by the caller. */
    fun connect() {
        val options = IO.Options()
        options.query = "token=$token"
        options.forceNew = true
        socket = IO.socket(ApiClient.baseUrl, options)
    }

    fun createSocket(): Socket = socket
}
