// Library internals that R8 merged into ActionClickListener in the first commit: Carbon
// (FloatingActionButton menu toggle, InputLayout clear-text button).
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's ActionClickListener.kt; its app code (built, as rewritten,
// in ActionClickListener.kt) is left out where "// ..." stands.

package carbon.widget

// ... app code, see ActionClickListener.kt ...
/**
 * Runs one of many click actions chosen by the action code. target must be the type the chosen
 * branch casts it to, or the click throws ClassCastException.
 */
class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> (target as FloatingActionButton).R_2.c()
            1 -> {
                InputLayout.l0
                (target as EditText).setText("")
            }
            // ... app code, see ActionClickListener.kt ...
        }
    }
}
