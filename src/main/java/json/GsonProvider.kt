package json

import com.google.gson.Gson

/**
 * The one Gson instance used for the database columns, config export/import and saved lists.
 */
object GsonProvider {
    @JvmStatic
    val gson: Gson = Gson()
}
