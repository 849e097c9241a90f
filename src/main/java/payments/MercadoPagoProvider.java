package payments;

import com.galnevik.android.utils.GalnevikApplication;
import com.mercadopago.core.MercadoPago;

/**
 * The MercadoPago client that card payments create their card tokens with.
 */
public final class MercadoPagoProvider {

    private MercadoPagoProvider() {
    }

    public static MercadoPago getClient() {
        return new MercadoPago.Builder().setContext(GalnevikApplication.appContext).build();
    }
}
