package com.velnevik.renlemex.cmp.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ToggleButton;

import com.renrirex.commerceonline.R;
import com.velnevik.renlemex.cmp.mine.activity.SoundSetingActivity;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The sound and vibration switches under mine are saved as soon as they are flipped, and a screen opened
 * afterwards (as after a restart) shows them as they were left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundSettingTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ICContext.getInstance().setAndroidContext(app);
        CacheUtil.getInstance().init(app);
    }

    @Test
    public void switchesHoldAfterReopening() {
        ActivityController<SoundSetingActivity> first = Robolectric.buildActivity(SoundSetingActivity.class).setup();
        ToggleButton sound = (ToggleButton) first.get().findViewById(R.id.sound_toggle);
        ToggleButton vibration = (ToggleButton) first.get().findViewById(R.id.vibration_toggle);
        assertTrue(sound.isChecked());
        assertTrue(vibration.isChecked());
        sound.performClick();
        first.pause().stop().destroy();

        SoundSetingActivity second = Robolectric.buildActivity(SoundSetingActivity.class).setup().get();
        assertFalse(((ToggleButton) second.findViewById(R.id.sound_toggle)).isChecked());
        ToggleButton vibration2 = (ToggleButton) second.findViewById(R.id.vibration_toggle);
        assertTrue(vibration2.isChecked());
        vibration2.performClick();

        SoundSetingActivity third = Robolectric.buildActivity(SoundSetingActivity.class).setup().get();
        assertFalse(((ToggleButton) third.findViewById(R.id.sound_toggle)).isChecked());
        assertFalse(((ToggleButton) third.findViewById(R.id.vibration_toggle)).isChecked());
    }
}
