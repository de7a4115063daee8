/*
 * Robolectric test of multi-image selection. With a limit of two and one path preselected, a third
 * pick is refused, deselecting frees a slot, and commit returns RESULT_OK with the selection in
 * the order it was picked.
 */
package com.common.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.common.core.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

    @Test
    public void selectionStopsAtMaxCountAndIsReturnedInOrder() {
        // Image access is granted before the activity starts, so it opens with permission already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("max_select_count", 2)
                .putExtra("default_list", new ArrayList<>(Arrays.asList("/a.jpg")));
        MultiImageSelectorActivity activity = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();

        // Trace: /a.jpg is preselected, so adding /b.jpg fills both slots and /c.jpg is refused.
        // Toggling /a.jpg removes it, and /c.jpg then fits, which leaves /b.jpg followed by
        // /c.jpg.
        assertTrue(activity.toggle("/b.jpg"));
        assertFalse(activity.toggle("/c.jpg"));
        assertTrue(activity.toggle("/a.jpg"));
        assertTrue(activity.toggle("/c.jpg"));
        activity.findViewById(R.id.core_commit).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("/b.jpg", "/c.jpg"), shadowOf(activity).getResultIntent().getSerializableExtra("select_result"));
    }
}
