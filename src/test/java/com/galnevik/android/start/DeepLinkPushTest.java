package com.galnevik.android.start;

import static com.galnevik.android.start.StartSupport.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.compose.ui.semantics.SemanticsProperties;

import com.galnevik.android.objects.services.TrackingMessagingService;
import com.galnevik.android.views.MainActivity;
import com.galnevik.android.views.ProductDetailActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;
import java.util.Map;

/**
 * A category deep link opens its list (the store's web link as well; one the store lacks its list with no loader, which back leaves), a search one the list its query finds, which back leaves, a product one its detail, an unknown one leaves the
 * home, an unknown product's closes to the home, which says why; a Marketing Cloud push handed to the
 * messaging service shows its notification, whose intent
 * opens the product it links,
 * and one opened from the system tray (its data as the launcher's extras) opens its open-direct link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeepLinkPushTest {
    @Test
    public void linksAndPushOpenTheirScreens() throws Exception {
        Application app = prepare();
        launch(launcherIntent(app));
        assertTrue(tap("Colombia", 3000));

        link("galnevik://co/c/celulares");
        draw();
        settle(200);
        assertTrue(top() instanceof MainActivity);
        assertNotNull("the category's list", node("Celulares"));
        assertNotNull(node("Teléfono Nortia N5 128 GB"));

        link("galnevik://co/search?q=orbis");
        draw();
        settle(200);
        assertNotNull("the search link's query heads its list", node("orbis"));
        assertNotNull("and lists what it finds", node("Celular Orbis A1"));
        top().onBackPressed();
        settle(1000);
        assertNull("back leaves its list for the screen before the link, as a category link's", node("orbis"));

        link("https://www.galnevik.example/co/c/calzado");
        draw();
        settle(200);
        assertNotNull("the store's web link opens its list as the app's link does", node("Botas Nortia Trail"));

        link("galnevik://co/c/juguetes");
        draw();
        settle(200);
        assertTrue("a category the store lacks leaves its list with no loader spinning", nodes().stream().noneMatch(n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getProgressBarRangeInfo())));
        top().onBackPressed();
        settle(1000);
        assertNotNull("back returns to the screen before", node("Botas Nortia Trail"));

        link("galnevik://co/zz/nada");
        assertTrue("an unknown link stays on the home", top() instanceof MainActivity);

        link("galnevik://co/p/producto-que-no-existe");
        assertTrue("an unknown product's detail closes", top() instanceof MainActivity);
        assertNotNull("and the home says why", find("not found: product producto-que-no-existe"));

        link("galnevik://co/p/telefono-nortia-n5");
        assertTrue(top() instanceof ProductDetailActivity);
        assertEquals("Teléfono Nortia N5 128 GB", CartTest.text(top().getWindow().getDecorView(), "tvHeaderProductDetailTitle"));
        top().finish();
        settle(500);
        assertTrue("a link is handled once: the product left stays closed", top() instanceof MainActivity);

        TrackingMessagingService service = Robolectric.setupService(TrackingMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Map.of("_sid", "SFMC", "_m", "m-1", "title", "Oferta del día",
                "alert", "Audífonos Velox Air con envío gratis", "_od", "galnevik://co/p/audifonos-velox-air"), null));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Oferta del día", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        notification.contentIntent.send();
        settle(2000);
        assertTrue(top() instanceof ProductDetailActivity);
        assertEquals("Audífonos inalámbricos Velox Air", CartTest.text(top().getWindow().getDecorView(), "tvHeaderProductDetailTitle"));
        top().finish();
        settle(500);

        // A push shown by the system tray opens the launcher with the message's data as extras.
        launch(launcherIntent(app).putExtra("_sid", "SFMC").putExtra("_m", "m-2")
                .putExtra("_od", "https://www.galnevik.example/co/p/bocina-velox-mini"));
        settle(2000);
        assertTrue(top() instanceof ProductDetailActivity);
        assertEquals("Bocina portátil Velox Mini", CartTest.text(top().getWindow().getDecorView(), "tvHeaderProductDetailTitle"));
    }
}
