/*
 * Runs an embedded Ktor CIO server inside an Android service. onStartCommand stores the password
 * from every start intent but creates the server only on the first one. onDestroy stops the server
 * and clears the reference, so a later start builds a new one. Application.fileServer installs
 * JSON conversion, the error pages and basic authentication, and passes the service to the
 * FileServerRoutes handlers.
 */
package com.calbedor.mobileprinter.features.files.common

import android.app.Service
import android.content.Intent
import android.os.IBinder
import files.model.FileServerRoutes
import files.model.FileServerRoutes.initRoutes
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.gson.gson
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.auth.Authentication
import io.ktor.server.auth.authenticate
import io.ktor.server.auth.basic
import io.ktor.server.cio.CIO
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.plugins.statuspages.StatusPages
import io.ktor.server.routing.routing
import java.io.File

/**
 * The Wi-Fi file server: while started it serves the app's transfer folder over HTTP on the port
 * of its start intent, to the password of its start intent.
 */
class FileServerService : Service() {

    private var server: ApplicationEngine? = null
    /**
     * Replaced on every start command, even while the server is already running, so a later start
     * changes the password without a restart. It is null if the intent has none.
     */
    private var password: String? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        password = intent?.getStringExtra(EXTRA_PASSWORD)
        if (server == null) {
            // The port is read only when the server is created; a later start with another port
            // keeps the running one. Without an intent or a port extra, 8080 is used.
            val port = intent?.getIntExtra(EXTRA_PORT, DEFAULT_PORT) ?: DEFAULT_PORT
            // start() returns right away, so the server does not block the main thread.
            server = embeddedServer(CIO, port = port) { fileServer(this@FileServerService) }.start()
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Gives requests a 500 ms grace period and a 1000 ms hard limit to finish.
        server?.stop(500, 1000)
        server = null
        super.onDestroy()
    }

    fun isRunning(): Boolean = server != null

    /**
     * Plain string equality against the stored password. While none is stored, no password
     * matches.
     */
    fun isAllowed(password: String): Boolean = password == this.password

    /**
     * Creates the folder on first use. Later calls find it already there.
     */
    fun getServerDirectory(): File = File(filesDir, "transfer").apply { mkdirs() }

    /**
     * An upload sends the same in-app broadcast as any other change.
     */
    fun onFileUploaded() = notifyFilesChanged()

    /** Tells the app's screens that the served folder changed. */
    fun notifyFilesChanged() = sendBroadcast(Intent(ACTION_FILES_CHANGED).setPackage(packageName))

    companion object {
        const val EXTRA_PASSWORD = "password"
        const val EXTRA_PORT = "port"
        const val DEFAULT_PORT = 8080
        const val ACTION_FILES_CHANGED = "com.calbedor.mobileprinter.FILES_CHANGED"
    }
}

/** The server's application: JSON answers, error pages, the password check and the routes. */
fun Application.fileServer(service: FileServerService) {
    install(ContentNegotiation) { gson() }
    install(StatusPages) {
        // Uncaught exceptions and 404 responses are answered by the FileServerRoutes handlers.
        exception<Throwable> { call, cause -> FileServerRoutes.InternalErrorHandler().handleError(call, cause) }
        status(HttpStatusCode.NotFound) { call, status -> FileServerRoutes.NotFoundHandler().handleNotFound(call, status) }
    }
    install(Authentication) {
        // Every basic-auth attempt is validated by the availability handler, which receives the
        // service.
        basic { validate { FileServerRoutes.ServiceAvailabilityHandler(service).respondIfRunning(this, it) } }
    }
    // All routes sit under authenticate, so each request passes the basic check first.
    routing { authenticate { initRoutes(service) } }
}
