package wheel

import com.ga.speed.automatictap.autoclicker.clicker.views.LuckyPanelView

/**
 * Runs the lucky wheel on its own thread: the light steps every panel.speed ms while the panel is
 * running. After stopping is set, each step is 20 ms slower, and from 400 ms on the wheel stops as
 * soon as the light reaches the target cell.
 */
class PanelSpinTask(private val panel: LuckyPanelView) : Runnable {
    override fun run() {
        while (panel.running) {
            try {
                Thread.sleep(panel.speed.toLong())
            } catch (e: InterruptedException) {
                panel.running = false
                return
            }
            panel.step()
            if (panel.stopping) {
                if (panel.speed >= 400 && panel.currentIndex == panel.targetIndex) {
                    panel.running = false
                    panel.stopping = false
                } else if (panel.speed < 400) {
                    panel.speed += 20
                }
            }
        }
    }
}
