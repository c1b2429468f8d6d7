package app.adapters;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import app.adapter.SkinAdapter;

import com.ga.speed.automatictap.autoclicker.clicker.UnlockType;
import com.ga.speed.automatictap.autoclicker.clicker.fragment.FloatTargetThemeFragment;
import com.ga.speed.automatictap.autoclicker.clicker.model.SkinModel;

/**
 * Activity result callback; kind selects the behaviour and target is the object it works on.
 * Kind 3: the skin page came back from the purchase screen, so members' skins are unlocked.
 */
public final class CallbackAdapter implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            case 3:
                FloatTargetThemeFragment fragment = (FloatTargetThemeFragment) this.target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    SkinAdapter skinAdapter = fragment.getSkinAdapter();
                    if (skinAdapter != null) {
                        List<SkinModel> items = skinAdapter.getItems();
                        // Every skin that members unlock is marked unlocked and its row redrawn.
                        for (int i = 0; i < items.size(); i++) {
                            SkinModel model = items.get(i);
                            if (model.getUnlockType() == UnlockType.MEMBER) {
                                model.setUnlock(true);
                                skinAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
                break;
            default:
                // The config export result is handled by TabConfigFragment's exportARLauncher.
                break;
        }
    }
}
