/*
 * Starts a FileServerService under Robolectric with a password and port in its start intent, then
 * mounts that same service's routes into Ktor's in-process test application through
 * fileServer(service), so requests reach the routes without a real socket. setUp seeds the served
 * directory with a.txt before each test, and tearDown destroys the service afterwards. Each test
 * runs inside serve, which builds a fresh test application for that call. The tests check the
 * listing, download, zip, upload and delete routes with the right credentials, refusal with a
 * wrong or absent password, and refusal of names that climb out of the folder.
 */
package com.calbedor.mobileprinter

import android.content.Intent
import com.calbedor.mobileprinter.features.files.common.FileServerService
import com.calbedor.mobileprinter.features.files.common.fileServer
import io.ktor.client.request.basicAuth
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.readBytes
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.testing.ApplicationTestBuilder
import io.ktor.server.testing.testApplication
import java.io.File
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The Wi-Fi file server's routes, as FileServerService serves them, through Ktor's test host. */
@RunWith(RobolectricTestRunner::class)
class FileServerTest {
    /**
     * Built in setUp and destroyed in tearDown, so each test gets its own started service.
     */
    private lateinit var controller: ServiceController<FileServerService>
    private lateinit var service: FileServerService
    private lateinit var dir: File

    @Before
    fun setUp() {
        // Every basicAuth call below sends "secret" to match this password; the port extra is
        // never connected to, because requests go through Ktor's test host instead.
        val start = Intent().putExtra(FileServerService.EXTRA_PASSWORD, "secret").putExtra(FileServerService.EXTRA_PORT, 0)
        // create() runs onCreate and startCommand(0, 1) delivers the intent with flags 0 and start
        // id 1, so the service has read its extras before the routes are mounted.
        controller = Robolectric.buildService(FileServerService::class.java, start).create().startCommand(0, 1)
        service = controller.get()
        // The tests write and read this directory directly to see each route's effect on disk.
        dir = service.getServerDirectory()
        File(dir, "a.txt").writeText("alpha")
    }

    @After
    fun tearDown() {
        // Destroying the service here keeps it from outliving the test.
        controller.destroy()
    }

    /**
     * The application block installs the service's routes on the test host, then block runs with a
     * client bound to that app.
     */
    private fun serve(block: suspend ApplicationTestBuilder.() -> Unit) = testApplication {
        application { fileServer(service) }
        block()
    }

    @Test
    fun eachRouteServesTheFolder() = serve {
        // The started command left the service reporting itself as running.
        assertTrue(service.isRunning())
        assertEquals("pong", client.get("/ping") { basicAuth("pc", "secret") }.bodyAsText())
        // The JSON listing is checked by substring: each entry's download URL is built from the
        // file name.
        assertTrue(client.get("/api/files") { basicAuth("pc", "secret") }.bodyAsText().contains("\"downloadUrl\":\"/api/download/a.txt\""))
        assertEquals("alpha", client.get("/api/download/a.txt") { basicAuth("pc", "secret") }.bodyAsText())
        assertTrue(client.get("/files/list-root") { basicAuth("pc", "secret") }.bodyAsText().contains("\"name\":\"a.txt\""))
        assertEquals("alpha", client.get("/files/info/a.txt") { basicAuth("pc", "secret") }.bodyAsText())
        assertEquals("alpha", client.get("/files/download/a.txt") { basicAuth("pc", "secret") }.bodyAsText())
        // At this point a.txt is the only file, since the uploads come later, so it must be the
        // archive's first entry.
        val zip = ZipInputStream(client.get("/files/zip-all") { basicAuth("pc", "secret") }.readBytes().inputStream())
        assertEquals("a.txt", zip.nextEntry!!.name)
        assertEquals("alpha", zip.readBytes().decodeToString())
        // No index.html in the app's assets: the page answers not found
        assertEquals(HttpStatusCode.NotFound, client.get("/") { basicAuth("pc", "secret") }.status)

        // A multipart upload: the stored name comes from the part's Content-Disposition header,
        // not from the form field name.
        val upload = client.submitFormWithBinaryData("/files/upload", formData {
            append("file", "beta".toByteArray(), Headers.build { append(HttpHeaders.ContentDisposition, "filename=\"b.txt\"") })
        }) { basicAuth("pc", "secret") }
        assertEquals("Successfully uploaded: b.txt", upload.bodyAsText())
        assertEquals("beta", File(dir, "b.txt").readText())
        // A raw PUT body saved under the name in the path is answered with 201 Created.
        assertEquals(HttpStatusCode.Created, client.put("/api/upload/c.txt") { basicAuth("pc", "secret"); setBody("gamma") }.status)
        assertEquals("gamma", File(dir, "c.txt").readText())
        // Delete takes a JSON body naming the file rather than a path segment.
        assertEquals(HttpStatusCode.OK, client.post("/api/delete") { basicAuth("pc", "secret"); setBody("{\"filename\":\"a.txt\"}") }.status)
        assertFalse(File(dir, "a.txt").exists())
        // At least one broadcast with ACTION_FILES_CHANGED went out on the app context after the
        // changes above.
        assertTrue(shadowOf(service.application).broadcastIntents.any { it.action == FileServerService.ACTION_FILES_CHANGED })
    }

    @Test
    fun aWrongPasswordIsRefused() = serve {
        // The right user name with the wrong password is refused.
        assertEquals(HttpStatusCode.Unauthorized, client.get("/ping") { basicAuth("pc", "guess") }.status)
        // A request with no credentials at all is refused too.
        assertEquals(HttpStatusCode.Unauthorized, client.get("/files/list-root").status)
    }

    @Test
    fun namesOutsideTheFolderAreRefused() = serve {
        // The file sits in the parent of the served directory, outside the folder.
        File(dir.parentFile, "secret.txt").writeText("private")
        // %2F encodes the slash, so "../secret.txt" arrives as a single path segment and the route
        // must reject the name itself with 400.
        assertEquals(HttpStatusCode.BadRequest, client.get("/files/info/..%2Fsecret.txt") { basicAuth("pc", "secret") }.status)
        assertEquals(HttpStatusCode.BadRequest, client.post("/api/delete") { basicAuth("pc", "secret"); setBody("{\"filename\":\"../secret.txt\"}") }.status)
        assertEquals(HttpStatusCode.BadRequest, client.put("/api/upload/..%2Fsecret.txt") { basicAuth("pc", "secret"); setBody("x") }.status)
        // The file is unchanged, so neither the delete nor the upload reached it.
        assertEquals("private", File(dir.parentFile, "secret.txt").readText())
    }
}
