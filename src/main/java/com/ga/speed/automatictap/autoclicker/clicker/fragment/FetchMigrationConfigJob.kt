/*
 * Downloads a JSON migration config with an HTTP GET and stores the parsed MigrationConfig in
 * FragmentHolder.instance. Only a 200 response is parsed. Other response codes and any exception
 * leave the stored instance as it was.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import com.blankj.utilcode.util.GsonUtils
import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.URL

class FetchMigrationConfigJob {

    suspend operator fun invoke() {
        var connection: HttpURLConnection? = null
        try {
            val url = URL("https://migration.example/app-migration.json")

            connection = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
            }

            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val reader = BufferedReader(connection.inputStream.reader())
                reader.use {
                    val resultJson = it.readText()
                    FragmentHolder.instance = GsonUtils.getGson().fromJson(resultJson, MigrationConfig::class.java)
                }
            }

        } catch (ignored: Exception) {
        } finally {
            // This runs on every path, including after a caught exception, so the connection is
            // always released.
            connection?.disconnect()
        }
    }
}
