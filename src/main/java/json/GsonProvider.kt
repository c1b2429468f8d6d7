package json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializer
import com.lorrofen.okauto.model.Param

/**
 * The one Gson instance used for the database columns, config export/import and saved lists.
 * An action's Param is written with its subclass's fields and its `type` tag, and read back as the
 * subclass that tag names (Param is sealed, so Gson could not create it on its own).
 */
object GsonProvider {
    @JvmStatic
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Param::class.java, JsonSerializer<Param> { src, _, context -> context.serialize(src, src.javaClass) })
        .registerTypeAdapter(Param::class.java, JsonDeserializer { json, _, context ->
            val subclass = when (json.asJsonObject.get("type")?.asString) {
                "keyAction" -> Param.KeyAction::class.java
                "page" -> Param.Page::class.java
                "view" -> Param.View::class.java
                "screenSwipe" -> Param.ScreenSwipe::class.java
                "screenGesture" -> Param.ScreenGesture::class.java
                else -> Param.ScreenClick::class.java // "screenClick"
            }
            context.deserialize<Param>(json, subclass)
        })
        .create()
}
