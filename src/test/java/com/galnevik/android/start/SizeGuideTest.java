package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Job 9: a product sized by size shows its size-chart row, which opens the size guide with its man and woman tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SizeGuideTest {
    @Test
    public void sizeChartRowOpensTheSizeGuide() throws Exception {
        launch(launcherIntent(prepare()));
        assertTrue(tap("Colombia", 3000));
        DeepLinkPushTest.link("galnevik://co/p/tenis-velox-run");
        settle(3000);
        assertTrue(tap("llListNavChartItemContainer", 2000));
        assertEquals("Size guide", ((TextView) find("tvHeaderGeneralTitle")).getText().toString());
        TabLayout tabs = (TabLayout) find("tblChartSize");
        assertEquals(2, tabs.getTabCount());
        assertEquals("MAN", tabs.getTabAt(0).getText().toString());
        assertEquals("WOMAN", tabs.getTabAt(1).getText().toString());
    }
}
