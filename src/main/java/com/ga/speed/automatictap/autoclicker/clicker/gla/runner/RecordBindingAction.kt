package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import app.task.FloatWindow2
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.record.RecordView
import databinding.RunnerRecordBinding

/**
 * Binds the buttons of the record menu (runner_record) that floats above the recorder: undo the
 * last step, add Home/Back/Recents/app steps, add a click, open the action picker, and leave the
 * recorder: its listener closes recordWindow, the exit button this menu's window, and the control
 * panels come back.
 */
class RecordBindingAction(
    private val runner: ActionRunner,
    private val recordView: RecordView,
    private val recordWindow: FloatWindow2
) : (Any, FloatWindow2) -> Unit {

    override fun invoke(binding: Any, window: FloatWindow2) {
        val bind = binding as RunnerRecordBinding
        bind.ivRecordUndo.setOnClickListener(RecordClickListener(runner, recordView, 0))
        bind.ivRecordHome.setOnClickListener(RecordClickListener(runner, recordView, 1))
        bind.ivRecordBack.setOnClickListener(RecordClickListener(runner, recordView, 2))
        bind.ivRecordApp.setOnClickListener(RecordClickListener(runner, recordView, 3))
        bind.ivRecordRecents.setOnClickListener(RecordClickListener2(runner, recordView, 0))
        bind.ivRecordMore.setOnClickListener(RecordClickListener2(runner, recordView, 1))
        bind.ivRecordAddClick.setOnClickListener(RecordClickListener2(runner, recordView, 2))
        bind.ivRecordExit.setOnClickListener(RecordCancelClickListener(runner, recordView, window))
    }
}
