package com.ga.speed.automatictap.autoclicker.clicker.model

import android.graphics.drawable.Drawable
import com.ga.speed.automatictap.autoclicker.clicker.ProgrammeType

/**
 * An installed app as listed by the app manager, with the config it opens. Saved as JSON under the
 * preference "AppManagerModel"; the icon is loaded again from the package manager and not saved.
 */
class AppManagerModel {
    var packageName: String = ""
    var appName: String = ""
    /** The launcher activity of the app (the start-app step of a recording opens it). */
    var className: String = ""
    var programmeType: ProgrammeType = ProgrammeType.NULL
    var configId: Long? = null
    @Transient
    var icon: Drawable? = null
    @Transient
    var isSelected: Boolean = false
}
