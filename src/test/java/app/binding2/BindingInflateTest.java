package app.binding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.RecordFunDescInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void bindingInflatesItsLayoutAndFindsViewsByGeneratedIds() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ScrollTextBinding binding = RecordFunDescInflater.INSTANCE.invoke(inflater);
        assertEquals("Got it", binding.contentText.getText().toString());
        assertEquals(R.id.tvClose, binding.contentText.getId());
        assertNotNull(binding.getRoot().findViewById(R.id.lineSysRecent));
        // the pinned id of the R$layout table is the one aapt gave the layout
        assertEquals(2131558596, R.layout.dialog_record_fun_desc);
    }
}
