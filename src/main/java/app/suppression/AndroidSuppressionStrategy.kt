package app.suppression

import platform.SuppressionStrategy

open class AndroidSuppressionStrategy : SuppressionStrategy() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Levels 1..18 use the superclass path; null (off Android) or 19+ call
        // Throwable.addSuppressed, which rejects suppressing cause itself.
        if (SdkVersion.sdkInt in 1..18) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersion {

        // Read via reflection so the class also loads outside Android; null when unavailable or not positive.
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = versionClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (ignore: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
